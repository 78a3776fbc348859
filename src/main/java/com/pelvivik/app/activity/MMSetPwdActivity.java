/*
 * Final step of registration or password recovery. The user enters a new password twice, and it is
 * sent for the phone number passed in. The "type" extra picks the flow: it sets the title, the
 * leave-dialog text, and whether "register" or "recover_phone_password" is requested. On success
 * the phone joins the stored list of logged-in numbers, the user is saved as current and the main
 * tab screen opens. The submit button is hidden while a request runs.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.GsonUtils;
import com.pelvivik.app.image.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMSetPwdActivity extends SwipeBackBaseActivity implements OnClickListener {

	/**
	 * Both come from the intent. type is compared with AppUrls.codeZero for registration and
	 * codeTwo for recovery; any other value leaves the title unset and sends no request.
	 */
	private String phone, type;

	@Override
	public void initViews() {
		phone = getIntent().getStringExtra("phone");
		type = getIntent().getStringExtra("type");

		findViewById(R.id.setPwdBackBtn).setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		TextView phoneText = (TextView) findViewById(R.id.setpwd_phone);
		phoneText.setText("+86 " + phone);

		TextView title = (TextView) findViewById(R.id.rightText);
		if (type.equals(AppUrls.codeZero)) {
			title.setText(getString(R.string.setpwd));
		} else if (type.equals(AppUrls.codeTwo)) {
			title.setText(getString(R.string.chongzhipwd));
		}

		String pwdTipStr = getString(R.string.pwd_tip);
		SpannableStringBuilder style = new SpannableStringBuilder(pwdTipStr);
		// Colors characters 8 through 15 of the tip text green; setSpan throws if the tip string
		// is shorter than 16 characters.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 8, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView pwdTip = (TextView) findViewById(R.id.pwd_tip);
		pwdTip.setText(style);
	}

	/**
	 * 显示放弃注册dialog
	 */
	private void showAbandonDialog() {
		if (type.equals(AppUrls.codeZero)) {
			showConfirmDialog(null, "注册尚未完成，仅需此一步即可，是否要放弃？", 0);
		} else if (type.equals(AppUrls.codeTwo)) {
			showConfirmDialog(null, "您还没设置新密码，仅需此一步即可，是否要放弃？", 0);
		}
	}

	/**
	 * 提交密码
	 */
	private void submitPassword() {
		if (!AppUtils.isNetworkAvailable()) {
			showNetworkError();
			return;
		} else {
			String pwd = ((EditText) findViewById(R.id.pwd)).getText().toString().trim();
			String pwdAgain = ((EditText) findViewById(R.id.pwdAgain)).getText().toString().trim();
			// Length is checked after trimming and must be 6 to 18 characters.
			if (TextUtils.isEmpty(pwd) || pwd.length() > 18 || pwd.length() < 6) {
				showToast(getString(R.string.error_password));
				return;
			} else if (!pwd.equals(pwdAgain)) {
				showToast(getString(R.string.error_re_password));
				return;
			} else {
				Map<String, String> map = new HashMap<String, String>();
				map.put("phone", phone);
				map.put("pwd_type", "1");
				map.put("password", AppUtils.scrambleText(pwd));
				if (type.equals(AppUrls.codeZero)) {
					map.put("device", AppUrls.platformName);
					request("register", map);
				} else if (type.equals(AppUrls.codeTwo)) {
					request("recover_phone_password", map);
				}
				// Hidden while the request runs; onFailed and a failed reply show it again.
				findViewById(R.id.rightBtn).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.rightBtn:
				submitPassword();
				break;
			case R.id.setPwdBackBtn:
				showAbandonDialog();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pwd);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		MMUserInfoResponseAnalysis analysis = new MMUserInfoResponseAnalysis(result);
		if (analysis.isSuccess()) {
			// 存储已登录号码
			List<String> loginPhones = GsonUtils.parseStringList(SharedPrefsUtil.getString2(PrefKeys.loginPhonesKey));
			if (loginPhones == null) {
				loginPhones = new ArrayList<String>();
			}
			// True when the phone is not yet in the stored list; a known number leaves the list
			// unchanged.
			boolean isSave = true;
			for (int i = 0; i < loginPhones.size(); i++) {
				String p = loginPhones.get(i);
				if (phone.equals(p)) {
					isSave = false;
					break;
				}
			}
			if (isSave) {
				loginPhones.add(0, phone);
				// Keeps at most two numbers: [a, b] plus c becomes [c, a, b], which reaches 3, so
				// b is dropped, leaving [c, a].
				if (loginPhones.size() >= 3) {
					loginPhones.remove(loginPhones.size() - 1);
				}
				String loginPhonesJson = GsonUtils.toJsonList(loginPhones);
				SharedPrefsUtil.putString(PrefKeys.loginPhonesKey, loginPhonesJson);
			}
			MMApplication.getInstance().saveCurrentUser(analysis.getUserInfo());
			startActivity(new Intent(this, MMMainTabActivity.class));
			finish();
		} else {
			// For code 20008 the screen closes with a toast instead of showing the submit button
			// again.
			if (analysis.getMessageCode() == 20008) {// 号码已被注册
				showToast("该账号已经注册，请直接登录");
				finish();
			} else {
				showToast(analysis.getMessageContent());
				findViewById(R.id.rightBtn).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailed() {
		super.onFailed();
		findViewById(R.id.rightBtn).setVisibility(View.VISIBLE);
	}

	/**
	 * Runs when the confirm dialog's negative choice is picked and leaves the screen.
	 */
	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		// 放弃注册
		super.onNegative(helper, requestCode);
		finish();
		overrideExitAnimation();
	}

	/**
	 * The back key opens the leave dialog instead of reaching super, so it never closes the screen
	 * directly; other keys go to the base handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showAbandonDialog();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

}
