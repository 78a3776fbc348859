/*
 * Caches a rule row's divider view and title view.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

class SeparatedTextHolder {

	TextView dividerView;
	TextView titleView;

}
