/*
 * Caches the five child views of a system message row.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SysMessageHolder {
	TextView titleView;
	TextView summaryView;
	TextView dividerView;
	TextView dateView;
	RelativeLayout rowLayout;

}
