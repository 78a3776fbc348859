/*
 * Lists strings with a check mark shown only on the row whose position equals the index given at
 * construction. No method changes that index, so it stays fixed for the adapter's life.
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

import java.util.ArrayList;
import java.util.List;

public class SelectableStringAdapter extends BaseAdapter {

	private List<String> items;
	private int selectedIndex;
	private LayoutInflater inflater;

	public SelectableStringAdapter(Context context, List<String> data, int selectIndex) {

		items = data;
		selectedIndex = selectIndex;

		// A null list becomes an empty one, so getCount returns 0.
		if (data == null)
			items = new ArrayList<String>();

		inflater = LayoutInflater.from(context);
	}

	public int getCount() {

		return items.size();
	}

	public Object getItem(int position) {

		return items.get(position);
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		SelectableStringHolder holder;

		if (convertView == null) {

			holder = new SelectableStringHolder();
			convertView = inflater.inflate(R.layout.select_checked_views, null);

			holder.textView = (TextView) convertView.findViewById(R.id.TV_selectSelectItem);
			holder.checkView = (ImageView) convertView.findViewById(R.id.IV_selectSelectItem);

			convertView.setTag(holder);

		} else {
			holder = (SelectableStringHolder) convertView.getTag();
		}

		// INVISIBLE keeps the mark's space, so the text lines up on every row. An index outside
		// the list, such as -1, marks no row.
		if (position != selectedIndex) {
			holder.checkView.setVisibility(View.INVISIBLE);
		} else {
			holder.checkView.setVisibility(View.VISIBLE);
		}

		holder.textView.setText(items.get(position));

		return convertView;
	}

}
