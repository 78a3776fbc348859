/*
 * A row view inflated from a layout that holds a text, an icon and a badge. setContent sets the
 * text and the icon together. setBadgeVisible shows or removes the badge. Child views are looked
 * up by id on each call, so both methods work any time after construction.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivik.app.R;

/**
 * 发送消息提示界的布局
 * 
 *
 */
public class MessageView extends LinearLayout {

	public MessageView(Context context) {
		this(context, null);
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.message_item_layout, this);
	}

	public void setContent(String string, int reid) {
		TextView textView = (TextView) findViewById(R.id.message_text);
		ImageView imageView = (ImageView) findViewById(R.id.message_image);
		// An empty string hides the text view; a later non-empty call shows it again.
		if (TextUtils.isEmpty(string)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(string);
			textView.setVisibility(View.VISIBLE);
		}
		// reid is a drawable resource id, and it is applied on every call, even when the text is
		// hidden.
		imageView.setImageResource(reid);
	}

	/**
	 * The badge is set to GONE rather than INVISIBLE, so it takes no space in the row when hidden.
	 */
	public void setBadgeVisible(boolean yes) {
		final TextView badgeview = (TextView) findViewById(R.id.message_badge);
		if (yes) {
			badgeview.setVisibility(View.VISIBLE);
		} else {
			badgeview.setVisibility(View.GONE);
		}
	}

}
