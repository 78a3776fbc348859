/*
 * Shows a list of strings, one per row. Each row's text view is cached in a StringListHolder tag,
 * so recycled rows are only relabelled.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivik.app.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> items;

	public StringListAdapter(Context context, List<String> data) {

		inflater = LayoutInflater.from(context);

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<String>();
		else
			items = data;

	}

	/**
	 * Replaces the list, or uses an empty one for null, and redraws attached views.
	 */
	public void setItems(List<String> data) {
		if (data == null)
			items = new ArrayList<String>();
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

		StringListHolder holder;

		if (convertView == null) {

			holder = new StringListHolder();

			convertView = inflater.inflate(R.layout.select_text_views, null);

			holder.textView = (TextView) convertView.findViewById(R.id.TV);

			convertView.setTag(holder);

		} else {
			holder = (StringListHolder) convertView.getTag();
		}

		holder.textView.setText(items.get(position));

		return convertView;
	}

}
