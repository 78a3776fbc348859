/*
 * Caches the ten child views of one card row, so ItemCardAdapter looks them up once per created
 * row and not on every bind.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;

class ItemCardHolder {
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	MMAsynDownLoadcImageView coverView;
	RelativeLayout extraRow;
	TextView extraTitleView;
	TextView extraSubtitleView;
	TextView extraPriceView;
	ImageView actionView;
	MMAsynDownLoadcImageView extraCoverView;

}
