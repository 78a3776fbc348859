/*
 * Caches the single text view of a TextAdapter row.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

class TextViewHolder
{
	TextView text;
	final TextAdapter adapter;

	TextViewHolder(TextAdapter adapter)
	{
		this.adapter = adapter;
	}
}
