/*
 * Holds the divider, label and value views of one ItemTextAdapter row so they can be reused.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.TextView;

class ItemTextViewHolder
{

	TextView divider;
	TextView value;
	TextView label;

	final ItemTextAdapter adapter;

	ItemTextViewHolder(ItemTextAdapter adapter)
	{
		this.adapter = adapter;
	}
}
