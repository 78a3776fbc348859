/*
 * Caches the views of one ProjectAdapter2 row, covering both the invest block and the meeting
 * block, and also carries the record last bound to it. The adapter stores it as the row's tag, so
 * a row tap can recover that record through getItem.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.model.AttentionRecord;

class ProjectViewHolder
{

	LinearLayout remarkLayout;

	LinearLayout actionLayout;
	TextView titleText;
	TextView dateText;
	TextView amountText;
	TextView statusText;
	Button investButton;
	Button needButton;
	Button attentionButton;

	LinearLayout investLayout;

	LinearLayout meetLayout;

	MMAsynDownLoadcImageView image;

	TextView cityText;
	TextView nameText;
	TextView typeText;

	TextView stageText;

	AttentionRecord item;

	final ProjectAdapter2 adapter;

	ProjectViewHolder(ProjectAdapter2 adapter)
	{
		this.adapter = adapter;
	}

	public AttentionRecord getItem()
	{
		return item;
	}

	public void setItem(AttentionRecord item)
	{
		this.item = item;
	}
}
