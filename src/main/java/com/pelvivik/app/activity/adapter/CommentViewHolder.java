/*
 * Caches the views of one comment row, so CommentAdapter.getView looks them up once at inflation
 * and reuses them when the row is recycled; the adapter stores it as the row's tag.
 */
package com.pelvivik.app.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.customview.MMAsynDownLoadcImageView;

class CommentViewHolder
{

	LinearLayout topLayout;
	TextView divider;
	TextView commentText;
	TextView titleText;
	TextView subtitleText;
	MMAsynDownLoadcImageView avatarImage;

	RelativeLayout replyLayout;
	TextView replyCountText;
	TextView replyTitleText;
	TextView replyContentText;

	ImageView replyButton;

	// 回复者头像
	MMAsynDownLoadcImageView replyAvatarImage;

	final CommentAdapter adapter;

	CommentViewHolder(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}
}
