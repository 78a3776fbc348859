/*
 * Inflates a header row into itself and fills its name, amount and round avatar views from an
 * AuthorEntity. Both constructors run init, which caches the three child views, so setGenTou works
 * on any constructed instance. Each setGenTou call overwrites the texts and gives the avatar view
 * a new image URL.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.model.AuthorEntity;

public class AuthorHeaderView extends RelativeLayout {

	private TextView nameText;
	private TextView amountText;
	private MMAsynDownLoadcImageView avatarView;

	public AuthorHeaderView(Context context) {
		this(context, null);
	}
	public AuthorHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View head = layoutInflater.inflate(R.layout.item_my_gentou, this);
		nameText = (TextView) head.findViewById(R.id.genTou_name);
		amountText = (TextView) head.findViewById(R.id.genTou_amount);
		avatarView = (MMAsynDownLoadcImageView) head.findViewById(R.id.genTou_avatar);
		// Round mode makes ImageDownloadTask pass each downloaded bitmap through toCircleBitmap
		// before it is shown or saved.
		avatarView.setDefaultImage(R.drawable.head);
		avatarView.setFlgRound(true);
		avatarView.setFlgStroke(false);
	}

	public void setGenTou(AuthorEntity entity) {
		String name = entity.getName();
		// "0" means the name is masked down to its first character
		if (entity.getPublicFlag().equals("0") && !TextUtils.isEmpty(name)) {
			// For example, the name "abc" with flag "0" becomes "a * *". TextUtils.isEmpty keeps
			// an empty or null name away from substring.
			name = new StringBuilder(name.substring(0, 1)).append(" * *").toString();
		}
		nameText.setText(name);
		// The amount is turned into text with String.valueOf and the 万 suffix is added, so an
		// amount of 12 shows "12万".
		amountText.setText(new StringBuilder(String.valueOf(entity.getAmount())).append("万").toString());
		avatarView.setImageUrl(entity.getAvatarUrl());
	}
}
