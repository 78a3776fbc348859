/*
 * Renders ProductItem rows with image, name, price and detail, and passes a row tap to an
 * OnProductClickListener. Each row's ProductHolder is kept as the row view's tag and also holds
 * the item last bound to that row. onClick therefore reads the item from the tapped view instead
 * of looking it up by position.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.model.ProductItem;
import com.pelvivik.app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<ProductItem> items;
	private OnProductClickListener listener;

	public ProductAdapter(Context context, List<ProductItem> data) {

		inflater = LayoutInflater.from(context);

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<ProductItem>();
		else
			items = data;

	}

	public void setListener(OnProductClickListener l) {
		listener = l;
	}

	/**
	 * Replaces the list, or uses an empty one for null, and redraws attached views.
	 */
	public void setItems(List<ProductItem> data) {

		if (data == null)
			items = new ArrayList<ProductItem>();
		else
			items = data;
		notifyDataSetChanged();
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {

		return items.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ProductHolder holder;

		if (convertView == null) {

			holder = new ProductHolder();

			convertView = inflater.inflate(R.layout.produce_item, null);

			holder.imageView = (MMAsynDownLoadcImageView) convertView
					.findViewById(R.id.IV_ItemProduct);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.TV_ItemProductPrice);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.TV_ItemProductName);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.TV_ItemProductDetail);

			convertView.setTag(holder);

		} else {

			holder = (ProductHolder) convertView.getTag();
		}

		ProductItem item = items.get(position);

		// Scale type and default image are applied on every bind, not only when the row is
		// created.
		holder.imageView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
		holder.imageView.setDefaultImage(R.drawable.wakuang);
		holder.imageView.setImageUrl(item.getImageUrl());
		holder.nameView.setText(item.getName());
		holder.priceView.setText(item.getPrice());
		holder.detailView.setText(item.getDetail());
		// Storing the item here keeps taps in step with recycling, because a reused row view
		// carries the item of its current position.
		holder.setItem(item);

		// The whole row is clickable, and the adapter is the single listener for every row.
		convertView.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {

		// Taps that AppUtils.isClickTooFast flags are ignored.
		if (AppUtils.isClickTooFast())
			return;

		if (listener != null) {
			// The listener sits on convertView itself, so its plain tag is the ProductHolder set
			// in getView.
			ProductHolder holder = (ProductHolder) v.getTag();
			listener.onProductClick(holder.getItem());
		}
	}

}
