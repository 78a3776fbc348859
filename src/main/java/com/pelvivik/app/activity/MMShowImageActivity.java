/*
 * Shows a local image full screen: initViews decodes the file named by the imagePath extra,
 * rotates it 90 degrees and hands it to a zoomable view, which calls onComplete on each tap so
 * that two quick taps close the screen.
 */
package com.pelvivik.app.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.customview.ActionCallback;
import com.pelvivik.app.customview.MMPictureZoomView;
import com.pelvivik.app.image.BitmapUtils;

/**
 * 显示图片界面
 */
public class MMShowImageActivity extends BaseActivity implements ActionCallback {

	/**
	 * 上次点击屏幕的时间
	 */
	private long lastClickTime = 0;

	@Override
	public void initViews() {
		MMPictureZoomView pictureZoomView = (MMPictureZoomView) findViewById(R.id.image_view_picture_zoom);
		pictureZoomView.setOnPictureFinishListener(this);
		// 获取展示图片的路径
		String imagePath = getIntent().getStringExtra("imagePath");
		BitmapUtils bUtils = new BitmapUtils();
		Bitmap bitmap = bUtils.decodeFile(imagePath);
		if (bitmap == null) {
			showToast("图片下载错误，无法显示");
			finish();
		} else {
			Matrix matrix = new Matrix();
			// Rotates 90 degrees about the centre; createBitmap then yields a bitmap with width
			// and height swapped, filtered because filter is true.
			matrix.setRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
			Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			pictureZoomView.setImageBitmap(bitmap1);
		}
	}

	@Override
	public void onComplete() {
		// 两次点击间隔在10到200毫秒之间时关闭界面
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - lastClickTime;
		// Double tap: taps at 1000 and 1150 ms give 150 and close the screen; the initial 0 makes
		// the first interval huge, so a single tap never closes it.
		if (timeInterval > 10 && timeInterval < 200) {
			finish();
		}
		lastClickTime = currentTime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before the content view is set, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show);
	}

}
