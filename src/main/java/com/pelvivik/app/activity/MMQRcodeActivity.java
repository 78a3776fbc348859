/*
 * Renders the link extra as a QR image through MMShareUserActivity.createQrCode and shows the
 * content extra as text. The back button closes the screen.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;

/**
 * @类描述 分享用二维码：把 link 画成二维码，下面显示 content
 */
public class MMQRcodeActivity extends SwipeBackBaseActivity implements
		View.OnClickListener {

	@Override
	public void initViews() {
		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		((TextView) findViewById(R.id.qrCode_Content)).setText(getIntent().getStringExtra("content"));
		// If encoding throws WriterException, the trace is printed and the image is left unset,
		// while the text stays shown.
		try {
			((ImageView) findViewById(R.id.qrCode_Img)).setImageBitmap(
					MMShareUserActivity.createQrCode(this, getIntent().getStringExtra("link")));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener, so every click closes the screen.
		finish();
		overrideExitAnimation();
	}
}
