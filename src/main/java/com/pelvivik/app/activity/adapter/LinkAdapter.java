/*
 * Lists NewsInfo entries as rows with an optional icon, a title and a subtitle, and opens a tapped
 * entry's detail page in MMWebviewActivity. getView stores each entry on its row's content layout,
 * and the single onClick shared by every row reads it back to build the detail URL.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMWebviewActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkAdapter extends BaseAdapter implements OnClickListener
{

	private List<NewsInfo> items;

	private LayoutInflater inflater;

	/**
	 * Kept so a tap can build the Intent, read the screen title string and start the activity.
	 */
	private Context context;

	public LinkAdapter(Context context, List<NewsInfo> items)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		if (items == null)
		{
			this.items = new ArrayList<NewsInfo>();
		}
		else
		{
			this.items = items;
		}
	}

	public void updateData(List<NewsInfo> items)
	{
		if (items == null)
		{
			this.items = new ArrayList<NewsInfo>();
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
		LinkViewHolder holder = null;
		if (convertView == null)
		{
			holder = new LinkViewHolder(this);
			// Inflated without a parent, so the inflater does not apply the layout parameters set
			// on the layout's root element.
			convertView = inflater.inflate(R.layout.item_link, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
			holder.image = (MMAsynDownLoadcImageView) convertView.findViewById(R.id.icon_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.news_title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.news_subtitle_text);

			// The default image and scale type are set once at inflation because they are the same
			// for every row.
			holder.image.setDefaultImage(R.drawable.aioslc);
			holder.image.setImageViewScaleType(ScaleType.FIT_XY);

			convertView.setTag(holder);
		}
		else
		{
			holder = (LinkViewHolder) convertView.getTag();
		}

		NewsInfo item = items.get(position);
		// An empty or null image URL hides the icon; otherwise the icon is shown again, since a
		// recycled row may have hidden it, and the URL is loaded.
		if (TextUtils.isEmpty(item.getImageUrl()))
		{
			holder.image.setVisibility(View.GONE);
		}
		else
		{
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setImageUrl(item.getImageUrl());
		}

		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getSubtitle());

		// The entry itself is the tag, so onClick needs no position lookup; every row gets this
		// same adapter as its listener.
		holder.layout.setTag(item);
		holder.layout.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		// Taps that come too quickly are ignored.
		if (AppUtils.isClickTooFast())
		{
			return;
		}

		NewsInfo item = (NewsInfo) v.getTag();

		// Extras are the detail URL built from the entry's id, the entry title as the share title,
		// and a fixed screen title from resources.
		String url = AppUrls.newsDetailUrl(item.getId());
		Intent intent = new Intent(context, MMWebviewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("shareTitle", item.getTitle());
		intent.putExtra("title", context.getString(R.string.attention_title));
		context.startActivity(intent);
		// Called after startActivity on whatever activity the application reports as live, to
		// apply its enter transition.
		MMApplication.getInstance().getLiveActivity().overrideEnterAnimation();
	}

}
