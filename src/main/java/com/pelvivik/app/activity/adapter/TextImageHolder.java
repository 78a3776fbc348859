/*
 * Caches the text and image views of a ListTextAdapter row.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {
	TextView textView;
	ImageView imageView;

}
