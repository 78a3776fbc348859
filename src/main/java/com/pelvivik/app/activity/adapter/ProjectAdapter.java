/*
 * Builds project rows showing a progress bar, a price and a total in a fixed currency format, the
 * remaining days, a status icon chosen by tag id, an image and a title. Rows are inflated once
 * into a ProjectHolder stored as the tag and rebound on every call. The row's size and margins are
 * set only when it is created. The context is kept to load the status icon drawables.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.customview.MMProgressView;
import com.pelvivik.app.model.ProjectItem;
import com.pelvivik.app.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ProjectItem> items;

	public ProjectAdapter(Context context, List<ProjectItem> data) {

		this.context = context;
		inflater = LayoutInflater.from(context);

		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (data == null)
			items = new ArrayList<ProjectItem>();
		else
			items = data;
	}

	/**
	 * Replaces the list, or uses an empty one for null, and redraws attached views.
	 */
	public void setItems(List<ProjectItem> data) {
		if (data == null)
			items = new ArrayList<ProjectItem>();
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

		ProjectHolder holder;

		if (convertView == null) {

			holder = new ProjectHolder();

			// Passing the parent with false uses its layout parameters without attaching the view,
			// since the list attaches rows itself.
			convertView = inflater
					.inflate(R.layout.project_item, parent, false);

			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.RL_ProjectItem);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.TV_ProjectItemTitle);
			holder.daysView = (TextView) convertView
					.findViewById(R.id.TV_ProjectItemDays);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.TV_ProjectItemPrice);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.TV_ProjectItemTotal);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.IV_ProjectItemStatus);
			holder.progressView = (MMProgressView) convertView
					.findViewById(R.id.MPV);
			holder.imageView = (MMAsynDownLoadcImageView) convertView
					.findViewById(R.id.IV_ProjectItem);

			// Row height comes from AppUtils.getProjectCardHeight. It is set only when the row is
			// created; recycled rows keep it.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getProjectCardHeight());

			// Margins on LayoutParams are in pixels, here 10 on every side.
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.topMargin = 10;
			layoutParams.bottomMargin = 10;

			holder.rowLayout.setLayoutParams(layoutParams);

			convertView.setTag(holder);

		} else {
			holder = (ProjectHolder) convertView.getTag();
		}

		ProjectItem item = items.get(position);

		holder.progressView.updateProgress(item.getProgress(),
				item.getProgressText());
		// Price and total get the same prefix and suffix, so a price of "12" shows as "￥12万".
		holder.priceView.setText("￥" + item.getPrice() + "万");
		holder.totalView.setText("￥" + item.getTotal() + "万");

		// The check is a string comparison: "0" gets the fixed finished label, and anything else
		// gets the day suffix, so "5" shows "5天". getRemainingDays must not return null here.
		if (item.getRemainingDays().equals("0")) {
			holder.daysView.setText("已完成");
		} else {
			holder.daysView.setText(item.getRemainingDays() + "天");
		}

		// Tag ids are compared as strings, and only "178" and "179" set an icon.
		holder.statusIcon.setImageDrawable(null); // a recycled row keeps no earlier icon
		if ("178".equals(item.getTagId())) {

			holder.statusIcon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.project_icon_finished));

		} else if ("179".equals(item.getTagId())) {

			holder.statusIcon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.project_icon_repaid));
		}

		// Image scale and default image are reapplied on every bind before the URL is set.
		holder.imageView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
		holder.imageView.setDefaultImage(R.drawable.default_feature);
		holder.imageView.setImageUrl(item.getImageUrl());

		holder.titleView.setText(item.getTitle());

		return convertView;
	}

}
