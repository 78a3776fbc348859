/*
 * Verifies a phone number by SMS code before the register, password-reset or phone-check flow
 * continues. Get-code checks the network and the number, remembers the number and asks SMSSDK to
 * send a code. Submit sends the typed code together with that remembered number. SmsEventHandler
 * is registered with SMSSDK in initViews. Leaving through the back button or the back key stops
 * the countdown timer, unregisters that handler and closes the screen.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMPublicSuccessResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.image.AppUtils;

import java.util.Timer;

/**
 * @类描述 短信验证码界面。type 为 codeZero（注册）、codeTwo（找回密码）时验证后进入设置密码，
 * codeOne 时把验证过的手机号返回给调用方。之后的流程由 RegisterHandler 处理。
 */
public class MMRegisterActivity extends SwipeBackBaseActivity implements
		View.OnClickListener {

	Handler handler = new RegisterHandler(this);
	int countdownSeconds = 40;
	Timer countdownTimer;
	TextView hintView;
	String promptMessage;
	String type;
	/**
	 * The number a code was requested for. Submit uses it instead of rereading the field, so
	 * editing the field after requesting a code does not change which number is verified.
	 */
	String phone;

	private EventHandler eventHandler;

	@Override
	public void initViews() {
		type = getIntent().getStringExtra("type");
		promptMessage = getString(R.string.register_countdown);

		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.titlebar_title);
		// Any other type, such as codeZero, keeps the title from the layout.
		if (AppUrls.codeTwo.equals(type)) {
			title.setText("找回密码");
		} else if (AppUrls.codeOne.equals(type)) {
			title.setText("验证手机号");
		}
		findViewById(R.id.register_get_code).setOnClickListener(this);
		findViewById(R.id.register_submit).setOnClickListener(this);
		hintView = (TextView) findViewById(R.id.register_hint);
		setClickableText((TextView) findViewById(R.id.register_agreement),
				getString(R.string.register_agreement),
				getString(R.string.register_agreement_link),
				getResources().getColor(R.color.bluetext));

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		eventHandler = new SmsEventHandler(this);
		// Registered on every initViews call; both cancelAndExit and onDestroy unregister it.
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	}

	/**
	 * 在 text 后接上带 AgreementSpan 的 linkText
	 */
	void setClickableText(TextView textView, String text, String linkText, int color) {
		SpannableString link = new SpannableString(linkText);
		// The span covers all of linkText. It is appended after text, and the setText call
		// replaces anything already in the view.
		link.setSpan(new AgreementSpan(this, color), 0, linkText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(text);
		textView.append(link);
		// LinkMovementMethod routes taps inside the text to clickable spans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 停止倒计时，注销短信回调并关闭界面
	 */
	void cancelAndExit() {
		if (countdownTimer != null) {
			// countdownTimer is null until a countdown has been started, so it is cancelled only
			// when one exists.
			countdownTimer.cancel();
		}
		SMSSDK.unregisterEventHandler(eventHandler);
		hideProgress();
		finish();
	}

	@Override
	protected void handleResponse(HttpRequestHandler request,
			MMBaseResponseAnalysis analysis) {
		// 语音验证码（AgreementSpan 发出的 phonecode1）
		if (analysis instanceof MMPublicSuccessResponseAnalysis) {
			// The toast is shown before the base handling runs, for every response of this type.
			showToast("语音验证码已发送，请注意接听来电");
		}
		super.handleResponse(request, analysis);
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.titlebar_button_back:
			cancelAndExit();
			overrideExitAnimation();
			break;
		case R.id.register_get_code:
			// The checks run in order: network first, then number format. Either failure shows a
			// toast and leaves phone unchanged.
			if (!AppUtils.isNetworkAvailable()) {
				showToast("当前网络不可用");
				return;
			}
			String number = ((EditText) findViewById(R.id.register_phone)).getText().toString().trim();
			if (!AppUtils.isPhoneNumber(number)) {
				showToast(getString(R.string.error_reg_phone_style));
				return;
			}
			phone = number;
			showDefaultProgress();
			SMSSDK.getVerificationCode("86", phone);
			break;
		case R.id.register_submit:
			String code = ((EditText) findViewById(R.id.register_code)).getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				showToast("请输入验证码");
				return;
			}
			showDefaultProgress();
			// Uses the same zone argument as the request and the remembered phone, so the code is
			// checked against the number it was sent to.
			SMSSDK.submitVerificationCode("86", phone, code);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeated key events fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			cancelAndExit();
			overrideExitAnimation();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// 侧滑关闭时也不再接收短信回调
		SMSSDK.unregisterEventHandler(eventHandler);
		super.onDestroy();
	}
}
