/*
 * Caches the single text view of a string row.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

class StringListHolder {
	TextView textView;

}
