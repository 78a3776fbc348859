/*
 * Splash screen that shows a loading image, keeps a copy of the QR logo on storage and, after 2000
 * ms, runs SplashLoginCheckTask. login posts a login request with this activity as listener; the
 * HTTP callbacks then either save the returned user and open the main tabs or send the user to the
 * login screen, prefilled with the phone or, if that is empty, the position field, plus the
 * server's message when the server rejected the login.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.ImageUtil;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMLogingParam;
import com.pelvivik.app.http.request.MMLogingRequest;

import java.io.File;

/**
 * 启动画面
 */
public class MMSplashActivity extends BaseActivity {

	/**
	 * Shows the loading overlay, then posts the user id, password type 1 and the stored signature
	 * as token; results arrive in the HTTP callbacks below.
	 */
	void login(String loginName) {
		findViewById(R.id.ll_loading_view).setVisibility(View.VISIBLE);
		MMLogingParam param = new MMLogingParam();
		param.setUser_id(loginName);
		param.setPwd_type("1");
		param.setToken(MMApplication.getInstance().getCurrentUser()
				.getSignature());
		MMLogingRequest request = new MMLogingRequest();
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	public void initViews() {
		AppUtils.cleanMemory(getApplicationContext());
		try {
			// An OutOfMemoryError while loading the image is swallowed, so the splash carries on
			// without it.
			ImageView loadingImage = (ImageView) findViewById(R.id.image_loading);
			loadingImage.setImageDrawable(getResources().getDrawable(
					R.drawable.loading));
		} catch (OutOfMemoryError e) {
		}

		// 本地没有logo图片且空间足够时保存一份
		String logPath = String.format("%s%s%s", AppUrls.rootDir, "files/",
				"MMlog.png");
		// The copy is written to files/MMlog.png under rootDir only when absent and more than 20
		// is reported free; the result of the write is ignored.
		if (!new File(logPath).exists() && (AppUtils.getSdcardAvailableMb() > 20) ) {
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.qr_logo)).getBitmap();
			ImageUtil.saveBitmapToFile(bitmap, logPath, false);
		}

		// The check task runs on this thread's looper two seconds after the views are set up.
		new Handler().postDelayed(new SplashLoginCheckTask(this), 2000);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void onFailureHttpRequest(HttpRequestHandler httpRequestHandler,
			Throwable error) {
		super.onFailureHttpRequest(httpRequestHandler, error);
		// A network failure falls back to the login screen; phone is preferred as the prefilled
		// name and position is used when phone is empty.
		String name = MMApplication.getInstance().getCurrentUser().getPhone();
		if (TextUtils.isEmpty(name)) {
			name = MMApplication.getInstance().getCurrentUser().getPosition();
		}
		startActivity(new Intent(MMSplashActivity.this,
				MMLogingActivity.class).putExtra("name", name));
		finish();
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler httpRequestHandler) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 屏蔽返回键
			// Back is swallowed so the splash cannot be left while the check runs.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Tells JPush about each pause and resume of this screen.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler httpRequestHandler) {
	}

	@Override
	public void onSuccessHttpRequest(HttpRequestHandler httpRequestHandler,
			BaseResponse baseResponse) {

		MMBaseResponseAnalysis dto = (MMBaseResponseAnalysis) baseResponse;
		// isSuccess decides the path; on success the response is cast to the user-info type and
		// stored before the main tabs open.
		if (dto.isSuccess()) {
			MMApplication.getInstance().registerPushAlias();
			MMUserInfoResponseAnalysis responseDto = (MMUserInfoResponseAnalysis) baseResponse;
			MMApplication.getInstance().saveCurrentUser(
					responseDto.getUserInfo());
			startActivity(new Intent(this, MMMainTabActivity.class));
			// Unlike both failure paths, success does not finish the splash; it is registered as
			// the application's top activity instead.
			MMApplication.getInstance().setTopActivity(this);
		} else {
			String name = MMApplication.getInstance().getCurrentUser()
					.getPhone();
			if (TextUtils.isEmpty(name)) {
				name = MMApplication.getInstance().getCurrentUser()
						.getPosition();
			}
			startActivity(new Intent(this, MMLogingActivity.class).putExtra(
					"name", name).putExtra("msg", dto.getMessageContent()));
			finish();
		}
	}

}
