/*
 * Caches the clickable content layout, the icon and the two text views of one LinkAdapter row, so
 * recycled rows skip the lookups.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;

class LinkViewHolder
{

	LinearLayout layout;
	MMAsynDownLoadcImageView image;
	TextView titleText;
	TextView subtitleText;

	final LinkAdapter adapter;

	LinkViewHolder(LinkAdapter adapter)
	{
		this.adapter = adapter;
	}
}
