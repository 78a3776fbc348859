/*
 * Shows each Menu's name as a one-line row. The layout's image view is hidden when the row is
 * created and never shown again. Rows are recycled through a TextImageHolder kept as the view's
 * tag.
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
import com.pelvivik.app.model.Menu;

import java.util.ArrayList;
import java.util.List;

public class ListTextAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Menu> items;

	public ListTextAdapter(Context context, List<Menu> data) {

		inflater = LayoutInflater.from(context);

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<Menu>();
		else
			items = data;

	}

	/**
	 * Swaps in the new list, or an empty one for null, and asks attached list views to redraw.
	 */
	public void setItems(List<Menu> data) {
		if (data == null)
			items = new ArrayList<Menu>();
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

		TextImageHolder holder;

		if (convertView == null) {

			holder = new TextImageHolder();

			convertView = inflater.inflate(R.layout.text_image, null);

			holder.textView = (TextView) convertView.findViewById(R.id.TV_KHDQ);
			holder.imageView = (ImageView) convertView.findViewById(R.id.IV_KHDQ);

			holder.imageView.setVisibility(View.GONE);

			convertView.setTag(holder);

		} else {
			holder = (TextImageHolder) convertView.getTag();
		}

		holder.textView.setText(items.get(position).getName());

		return convertView;
	}

}
