/*
 * Shows each RuleItem's title in a row with a divider view, and hides the divider on the first
 * row. Row views are kept through a SeparatedTextHolder tag and reused.
 */
package com.pelvivik.app.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.model.RuleItem;

import java.util.ArrayList;
import java.util.List;

public class SeparatedTextAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<RuleItem> items;

    public SeparatedTextAdapter(BaseActivity context, List<RuleItem> data) {
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (data == null)
            items = new ArrayList<RuleItem>();
        else
            items = data;
    }

    /**
     * Replaces the list, or uses an empty one for null, and redraws attached views.
     */
    public void setItems(List<RuleItem> data) {
        if (data == null)
            items = new ArrayList<RuleItem>();
        else
            items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SeparatedTextHolder holder;

        if (convertView == null) {

            holder = new SeparatedTextHolder();

            // Passing the parent with false uses its layout parameters without attaching the view,
            // since the list attaches rows itself.
            convertView = inflater.inflate(R.layout.inflate_text_separated, parent, false);

            holder.dividerView = (TextView) convertView.findViewById(R.id.tv_divider);
            holder.titleView = (TextView) convertView.findViewById(R.id.list_item_title);

            convertView.setTag(holder);

        } else {
            holder = (SeparatedTextHolder) convertView.getTag();
        }

        RuleItem item = items.get(position);

        holder.titleView.setText(item.getTitle());

        // The reset comes first because a view recycled from position 0 would otherwise keep its
        // hidden divider at any other position.
        holder.dividerView.setVisibility(View.VISIBLE);

        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
