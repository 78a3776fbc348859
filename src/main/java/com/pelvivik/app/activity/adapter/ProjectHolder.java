/*
 * Holds the eight child views of one project row, so ProjectAdapter finds them once, when the row
 * is inflated.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.customview.MMProgressView;

class ProjectHolder {
	RelativeLayout rowLayout;
	TextView titleView;
	TextView daysView;
	TextView priceView;
	TextView totalView;
	ImageView statusIcon;
	MMProgressView progressView;
	MMAsynDownLoadcImageView imageView;
}
