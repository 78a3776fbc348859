/*
 * Shows a list of Demand entries as label-and-value text rows, recycling rows through an
 * ItemTextViewHolder kept in each row's tag; updateData swaps the list and refreshes the view.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.model.Demand;

import java.util.ArrayList;
import java.util.List;

public class ItemTextAdapter extends BaseAdapter
{

	private List<Demand> items;
	private LayoutInflater inflater;

	/**
	 * A null list is replaced by an empty one, so the adapter always has a list to count.
	 */
	public ItemTextAdapter(Context context, List<Demand> items)
	{
		this.inflater = LayoutInflater.from(context);
		if (items == null)
		{
			this.items = new ArrayList<Demand>();
		}
		else
		{
			this.items = items;
		}
	}

	public void updateData(List<Demand> items)
	{
		if (items == null)
		{
			this.items = new ArrayList<Demand>();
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
		ItemTextViewHolder holder = null;
		// New rows look up their three text views once; recycled rows get them back from the tag.
		if (convertView == null)
		{
			holder = new ItemTextViewHolder(this);
			convertView = inflater.inflate(R.layout.item_text, parent, false);
			holder.divider = (TextView) convertView.findViewById(R.id.text_divider);
			holder.label = (TextView) convertView.findViewById(R.id.label_text);
			holder.value = (TextView) convertView.findViewById(R.id.value_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemTextViewHolder) convertView.getTag();
		}

		// The divider is hidden on the first row and shown on every other one, and it is set on
		// each bind because rows are recycled; e.g. position 0 hides it and position 1 shows it.
		if (position == 0)
		{
			holder.divider.setVisibility(View.GONE);
		}
		else
		{
			holder.divider.setVisibility(View.VISIBLE);
		}

		Demand item = items.get(position);
		holder.value.setText(item.getValue());
		holder.label.setText(item.getLabel());

		return convertView;
	}

}
