/*
 * Collects feedback text and sends it to the server together with device details. initViews
 * focuses the input field, and the send button calls submitSuggestion, which checks the text,
 * builds the parameters and posts the request. handleResponse then shows a dialog, and its
 * negative action closes the screen.
 */
package com.pelvivik.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMSuggestParam;
import com.pelvivik.app.http.request.MMSuggestRequest;
import com.pelvivik.app.image.AppUtils;

public class MMSuggestActivity extends SwipeBackBaseActivity implements OnClickListener {
	EditText contentInput;

	@Override
	public void initViews() {
		findViewById(R.id.btn_suggest_back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		contentInput = (EditText) findViewById(R.id.input_content);

		// The field is made focusable and given focus so the user can type as soon as the screen
		// opens.
		contentInput.setFocusable(true);
		contentInput.setFocusableInTouchMode(true);
		contentInput.requestFocusFromTouch();
		contentInput.requestFocus();
	}

	@Override
	public void onNegative(DialogHelper dialogHelper, int action) {
		super.onNegative(dialogHelper, action);
		// The screen closes only through the dialog that handleResponse raises, not directly after
		// sending.
		finish();
		overrideExitAnimation();
	}

	@Override
	protected void handleResponse(HttpRequestHandler target, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(target, responseAnalysis);
		// Any response routed here raises the confirmation dialog, using action code 0.
		showWarningDialog(getString(R.string.dialog_title_suggest), getString(R.string.dialog_msg_suggest), 0);
	}

	public void submitSuggestion() {
		String content = contentInput.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and no request
		// is sent.
		if (TextUtils.isEmpty(content)) {
			showToast(getString(R.string.toast_content_empty));
		} else {
			// deviceInfo collects four lines joined by CRLF: app version, phone model, OS release
			// and the device UID from MMApplication.
			String deviceInfo = new StringBuilder().append("APP版本：").append(AppUrls.appVersion).toString();

			deviceInfo = new StringBuilder().append(deviceInfo).append("\r\n手机型号：").append(Build.MODEL).toString();
			deviceInfo = new StringBuilder().append(deviceInfo).append("\r\n手机版本：").append(Build.VERSION.RELEASE)
					.toString();
			deviceInfo = new StringBuilder().append(deviceInfo).append("\r\n手机编码：")
					.append(MMApplication.getInstance().getDeviceUid()).toString();
			MMSuggestParam param = new MMSuggestParam();
			param.setContent(content);
			param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
			param.setEmail(MMApplication.getInstance().getCurrentUser().getEmail());
			param.setDevice_info(deviceInfo);
			MMSuggestRequest request = new MMSuggestRequest();
			request.setRequestListener(this);
			getHttpClient().post(request.getURL(), param, request);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive too quickly after the previous one are dropped, which keeps a double
		// tap from sending twice.
		if (AppUtils.isClickTooFast()) {
			return;
		}

		switch (v.getId()) {
		case R.id.btn_suggest_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.btn_send:
			submitSuggestion();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_suggestion);
		super.onCreate(savedInstanceState);
	}
}
