/*
 * Builds list rows for NewsDetail items. Each row shows one main card and, when the item has a
 * category, a second extra card filled from other fields of the same item. Child views are found
 * once per created row and kept in an ItemCardHolder stored as the row's tag. In mode "1", rows
 * without a category show an action icon. Tapping it sends the item's code, title and one-based
 * position to the OnCardActionListener given to setListener.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.model.NewsDetail;
import com.pelvivik.app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemCardAdapter extends BaseAdapter implements View.OnClickListener {

	private List<NewsDetail> items;
	/**
	 * Compared with "1" in getView, but only for rows with an empty category. For those rows it
	 * must not be null.
	 */
	private String mode;

	private LayoutInflater inflater;
	private OnCardActionListener listener;

	public ItemCardAdapter(Context context, List<NewsDetail> data, String flag) {

		inflater = LayoutInflater.from(context);
		mode = flag;

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<NewsDetail>();
		else
			items = data;

	}

	public void setListener(OnCardActionListener l) {
		listener = l;
	}

	/**
	 * Replaces both the list and the mode, then redraws, so a mode change reaches every visible
	 * row.
	 */
	public void setItemsAndMode(List<NewsDetail> data, String flag) {
		mode = flag;
		if (data == null)
			items = new ArrayList<NewsDetail>();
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

		ItemCardHolder holder;

		if (convertView == null) {

			holder = new ItemCardHolder();

			convertView = inflater.inflate(R.layout.layout_item_card, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.TV_TripsTitle);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.TV_TripsSubtitle);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.TV_TripsPrice);
			holder.coverView = (MMAsynDownLoadcImageView) convertView
					.findViewById(R.id.IV_Trips);

			// This image setup does not depend on the item, so it runs once when the row is
			// created.
			holder.coverView.setFlgRound(true);
			holder.coverView.setFlgStroke(false);
			holder.coverView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);

			holder.extraRow = (RelativeLayout) convertView
					.findViewById(R.id.RL_ExtraTripsRow);

			holder.extraTitleView = (TextView) convertView
					.findViewById(R.id.TV_ExtraTripsTitle);
			holder.extraSubtitleView = (TextView) convertView
					.findViewById(R.id.TV_ExtraTripsSubtitle);
			holder.extraPriceView = (TextView) convertView
					.findViewById(R.id.TV_ExtraTripsPrice);
			holder.actionView = (ImageView) convertView.findViewById(R.id.IV);
			holder.extraCoverView = (MMAsynDownLoadcImageView) convertView
					.findViewById(R.id.IV_ExtraTrips);

			holder.extraCoverView.setFlgRound(true);
			holder.extraCoverView.setFlgStroke(false);
			holder.extraCoverView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);

			convertView.setTag(holder);

		} else {

			holder = (ItemCardHolder) convertView.getTag();
		}

		NewsDetail item = items.get(position);

		// The main card shows author, title and date, and loads its image from getSource.
		holder.titleView.setText(item.getAuthor());
		holder.subtitleView.setText(item.getTitle());
		holder.priceView.setText(item.getDate());
		holder.coverView.setDefaultImage(R.drawable.default_listview);
		holder.coverView.setImageUrl(item.getSource());

		// Every branch sets the visibility of both the extra row and the action icon, so a
		// recycled row never keeps the previous item's state.
		if (TextUtils.isEmpty(item.getCategory())) {

			holder.extraRow.setVisibility(View.GONE);

			if (mode.equals("1")) {

				holder.actionView.setVisibility(View.VISIBLE);
				// One listener, the adapter, serves every row, so the keyed tags below carry this
				// row's data to onClick.
				holder.actionView.setOnClickListener(this);
				holder.actionView.setTag(convertView);
				holder.actionView.setTag(R.id.TAG_CODE, item.getCode());
				holder.actionView.setTag(R.id.TAG_TITLE, item.getTitle());
				// The zero-based position is stored here, and onClick adds one to it.
				holder.actionView.setTag(R.id.TAG_POSITION, position);

			} else {

				holder.actionView.setVisibility(View.GONE);
			}
		} else {

			holder.actionView.setVisibility(View.GONE);

			holder.extraRow.setVisibility(View.VISIBLE);
			// The extra card takes region, city and category, and loads its image from
			// getDistrict.
			holder.extraTitleView.setText(item.getRegion());
			holder.extraSubtitleView.setText(item.getCity());
			holder.extraPriceView.setText(item.getCategory());
			holder.extraCoverView.setDefaultImage(R.drawable.default_listview);
			holder.extraCoverView.setImageUrl(item.getDistrict());
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

		// Taps that AppUtils.isClickTooFast flags are dropped.
		if (AppUtils.isClickTooFast())
			return;

		String code = (String) v.getTag(R.id.TAG_CODE);
		String title = (String) v.getTag(R.id.TAG_TITLE);
		// The reported position is one-based: the row at index 0 arrives as 1.
		int position = (Integer) v.getTag(R.id.TAG_POSITION) + 1;

		if (listener != null) {
			listener.onAction(code, title, position);
		}
	}

}
