/*
 * Caches a selectable row's text view and check mark view.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectableStringHolder {
	TextView textView;
	ImageView checkView;
}
