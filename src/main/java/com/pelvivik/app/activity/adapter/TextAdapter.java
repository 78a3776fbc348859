/*
 * Lists Province names as single text rows in the view_popup_item layout, with a TextViewHolder
 * caching the text view in each row's tag; updateData swaps the list and refreshes the view.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.model.Province;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<Province> items;

	/**
	 * A null list becomes an empty one, so the adapter shows no rows instead of failing.
	 */
	public TextAdapter(Context context, List<Province> items)
	{
		this.inflater = LayoutInflater.from(context);
		if (items == null)
		{
			this.items = new ArrayList<Province>();
		}
		else
		{
			this.items = items;
		}
	}

	public void updateData(List<Province> items)
	{
		if (items == null)
		{
			this.items = new ArrayList<Province>();
		}
		else
		{
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		TextViewHolder holder = null;
		if (convertView == null)
		{
			holder = new TextViewHolder(this);
			// Inflated without a parent, so the inflater does not apply the layout parameters set
			// on the layout's root element.
			convertView = inflater.inflate(R.layout.view_popup_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.text_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TextViewHolder) convertView.getTag();
		}

		// Only the name is shown; getItem returns the whole Province for callers that need more.
		holder.text.setText(items.get(position).getName());

		return convertView;
	}
}
