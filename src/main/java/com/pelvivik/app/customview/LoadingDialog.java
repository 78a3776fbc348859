/*
 * Builds a centred waiting dialog with an animated image and an optional message. create must be
 * called first. It replaces the single static instance, and setMessage and onWindowFocusChanged
 * both act on that instance rather than on this, so they affect the dialog created last.
 */
package com.pelvivik.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivik.app.R;

/**
 * 等待对话框
 * 
 *
 */
public class LoadingDialog extends Dialog {
	private static LoadingDialog dialog = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context activity) {
		dialog = new LoadingDialog(activity, R.style.loading_dialog);
		dialog.setContentView(R.layout.loading_dialog_layout);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	public LoadingDialog setMessage(String msg) {
		TextView show = (TextView) dialog.findViewById(R.id.text);
		// A null or empty message hides the text line entirely instead of showing blank text.
		if (TextUtils.isEmpty(msg)) {
			show.setVisibility(View.GONE);
		} else {
			show.setVisibility(View.VISIBLE);
			show.setText(msg);
		}
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The frame animation starts once the window gains focus. The progress image's background
		// must be an AnimationDrawable, or the cast fails.
		if (dialog != null) {
			ImageView progreeBar = (ImageView) dialog
					.findViewById(R.id.progressBar);
			AnimationDrawable animationUp = (AnimationDrawable) progreeBar
					.getBackground();
			animationUp.start();
		}
	}
}
