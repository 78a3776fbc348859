/*
 * Feeds a list of NeedComment rows into an Android list, each showing a commenter's name, title,
 * subtitle and round avatar, plus either the existing reply or, in mode "1", a reply button.
 * getView recycles rows through a CommentViewHolder stored as the row's tag. The adapter itself
 * handles reply-button clicks: it reads the id, title and position back from keyed tags and passes
 * them to the CommentClickListener given to setListener. updateData swaps the backing list and the
 * mode together and refreshes the list.
 */
package com.pelvivik.app.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.NeedComment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter implements OnClickListener
{

	private List<NeedComment> items;
	private LayoutInflater inflater;

	private CommentClickListener listener;

	/**
	 * Mode string compared against "1" in getView; only that value lets rows without a reply show
	 * the reply button.
	 */
	private String type;

	/**
	 * A null list becomes an empty one so getCount and getView never need a null check; a non-null
	 * list is kept by reference, so later changes to it show after notifyDataSetChanged.
	 */
	public CommentAdapter(Context context, List<NeedComment> items, String type)
	{
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		if (items == null)
		{
			this.items = new ArrayList<NeedComment>();
		}
		else
		{
			this.items = items;
		}
	}

	public void setListener(CommentClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Replaces list and mode in one step, then calls notifyDataSetChanged so visible rows are
	 * rebound under the new mode as well.
	 */
	public void updateData(List<NeedComment> items, String type)
	{
		this.type = type;
		if (items == null)
		{
			this.items = new ArrayList<NeedComment>();
		}
		else
		{
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row index doubles as the id, so an id follows the position, not the comment, across
		// updateData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CommentViewHolder holder = null;
		// Only a freshly inflated row looks up its views and sets the avatar styling; a recycled
		// row reuses the holder from its tag, so every per-item setting below must be reset on
		// each bind.
		if (convertView == null)
		{
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.item_comment, parent, false);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.top_layout);
			holder.divider = (TextView) convertView.findViewById(R.id.content_divider);
			holder.commentText = (TextView) convertView.findViewById(R.id.comment_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle_text);
			holder.avatarImage = (MMAsynDownLoadcImageView) convertView.findViewById(R.id.avatar_image);
			holder.avatarImage.setFlgRound(true);
			holder.avatarImage.setFlgStroke(false);
			holder.avatarImage.setImageViewScaleType(ScaleType.FIT_XY);

			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.reply_layout);
			holder.replyCountText = (TextView) convertView.findViewById(R.id.reply_count_text);
			holder.replyTitleText = (TextView) convertView.findViewById(R.id.reply_title_text);
			holder.replyContentText = (TextView) convertView.findViewById(R.id.reply_content_text);

			holder.replyButton = (ImageView) convertView.findViewById(R.id.reply_button);
			// 回复者头像
			holder.replyAvatarImage = (MMAsynDownLoadcImageView) convertView.findViewById(R.id.reply_avatar_image);
			holder.replyAvatarImage.setFlgRound(true);
			holder.replyAvatarImage.setFlgStroke(false);
			holder.replyAvatarImage.setImageViewScaleType(ScaleType.FIT_XY);

			convertView.setTag(holder);
		}
		else
		{
			holder = (CommentViewHolder) convertView.getTag();
		}

		// The divider is hidden only under the last row; e.g. with 3 items, position 2 gets GONE
		// while positions 0 and 1 get VISIBLE.
		if (items.size() - 1 == position)
		{
			holder.divider.setVisibility(View.GONE);
		}
		else
		{
			holder.divider.setVisibility(View.VISIBLE);
		}

		// The top block appears only above the first row; every other row hides it, because a
		// recycled row may have shown it before.
		if (position == 0)
		{
			holder.topLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.topLayout.setVisibility(View.GONE);
		}

		final NeedComment item = items.get(position);
		holder.commentText.setText(item.getUserName() + "\t说");
		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getSubtitle());
		holder.avatarImage.setDefaultImage(R.drawable.headimageload);
		holder.avatarImage.setImageUrl(item.getAvatarUrl());

		// Empty or null reply content means no reply yet: the reply block is hidden and the button
		// depends on the mode; otherwise the reply is shown and the button is always hidden.
		if (TextUtils.isEmpty(item.getReplyContent()))
		{
			holder.replyLayout.setVisibility(View.GONE);
			if (type.equals("1"))
			{
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.replyButton.setOnClickListener(this);
				holder.replyButton.setTag(convertView);
				// The resource ids serve only as distinct tag keys; onClick reads these three
				// values back from the tapped button.
				holder.replyButton.setTag(R.string.reply_uid, item.getId());
				holder.replyButton.setTag(R.string.reply_name, item.getTitle());
				holder.replyButton.setTag(R.string.reply_position, position);
			}
			else
			{
				holder.replyButton.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.replyButton.setVisibility(View.GONE);
			holder.replyLayout.setVisibility(View.VISIBLE);

			holder.replyCountText.setText(item.getReplyUserName() + "\t回");
			holder.replyTitleText.setText(item.getReplyTitle());
			holder.replyContentText.setText(item.getReplyContent());

			// 回复者头像
			holder.replyAvatarImage.setDefaultImage(R.drawable.headimageload);
			holder.replyAvatarImage.setImageUrl(item.getReplyAvatarUrl());

		}
		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		// Taps that come too quickly are dropped before anything is read from the tags.
		if (AppUtils.isClickTooFast())
		{
			return;
		}
		String replyUid = (String) v.getTag(R.string.reply_uid);
		String replyName = (String) v.getTag(R.string.reply_name);
		// The position is reported one higher than the row index; e.g. a tap on row 0 passes 1 to
		// onReplyClick.
		int replyPosition = (Integer) v.getTag(R.string.reply_position) + 1;

		// With no listener set, the tap does nothing.
		if (listener != null)
		{
			listener.onReplyClick(replyUid, replyName, replyPosition);
		}
	}

}
