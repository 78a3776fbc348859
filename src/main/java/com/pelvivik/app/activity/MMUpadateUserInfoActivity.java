/*
 * Edits a single field of the current user, either name, alias, email or password, chosen by the
 * "type" extra. initViews shows the matching input, sets the title and wires the matching save
 * button. The save buttons call saveUserInfo or changePassword, which validate the input and post
 * a request. handleResponse stores the returned user, sets RESULT_OK and closes the screen.
 */
package com.pelvivik.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.http.analysis.MMUpdatePasswordResponseAnalysis;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMUpdatePasswordParam;
import com.pelvivik.app.http.param.MMUpdateUserInfoParam;
import com.pelvivik.app.http.request.MMUpdatePasswordRequest;
import com.pelvivik.app.http.request.MMUpdateUserInfoRequest;
import com.pelvivik.app.image.AppUtils;

public class MMUpadateUserInfoActivity extends SwipeBackBaseActivity implements OnClickListener {
	private EditText valueInput;
	/**
	 * fieldType starts empty and is replaced in initViews by the "type" extra, which is compared
	 * against the four type strings below.
	 */
	private String fieldType = "";
	private String inputValue;

	private String typePassword = "pwd";
	private String typeName = "name";
	private String typeAlias = "alias";
	private String typeEmail = "email";

	/**
	 * 保存个人信息到网络
	 */
	private void saveUserInfo() {
		// Without a network connection, only the error is shown and no input is read.
		if (!AppUtils.isNetworkAvailable()) {
			showNetworkError();
			return;
		}
		MMUpdateUserInfoRequest request = new MMUpdateUserInfoRequest();
		request.setRequestListener(this);

		MMUpdateUserInfoParam param = new MMUpdateUserInfoParam();
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());

		inputValue = valueInput.getText().toString().trim();
		// Empty trimmed input is rejected for every field, and email input must also pass
		// AppUtils.isEmail.
		if (TextUtils.isEmpty(inputValue)) {
			showToast(getString(R.string.input_empty));
			return;
		} else if (fieldType.equals(typeEmail)) {
			if (!AppUtils.isEmail(inputValue)) {
				showToast("邮箱格式错误");
				return;
			}
		}

		// Only the parameter matching fieldType is set; the other profile fields are left unset in
		// the request.
		if (fieldType.equals(typeName)) {
			param.setUsername(inputValue);
		} else if (fieldType.equals(typeAlias)) {
			param.setRealname(inputValue);
		} else if (fieldType.equals(typeEmail)) {
			param.setEmail(inputValue);
		}

		getHttpClient().post(request.getURL(), param, request);
	}

	/**
	 * 修改密码
	 */
	private void changePassword() {
		String oldPwd = new StringBuilder().append(((EditText) findViewById(R.id.input_old_password)).getText().toString()).toString();
		
		String newPwd = new StringBuilder().append(((EditText) findViewById(R.id.input_new_password)).getText().toString()).toString();
		String newPwdRepeat = new StringBuilder().append(((EditText) findViewById(R.id.input_new_password_again)).getText().toString())
				.toString();

		// Checks run in order, and only the first failure is reported. An old password such as
		// "abc" fails first even if the new ones differ; matching new passwords "12345" fail only
		// on the third check.
		if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 6) {
			showToast(getString(R.string.input_err_old_password));
		} else if (!newPwd.equals(newPwdRepeat)) {
			showToast(getString(R.string.input_different_password));
		} else if (newPwd.length() < 6) {
			showToast(getString(R.string.input_err_password));
		} else {
			MMUpdatePasswordRequest request = new MMUpdatePasswordRequest();
			request.setRequestListener(this);
			MMUpdatePasswordParam param = new MMUpdatePasswordParam();
			param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
			// Both passwords go through AppUtils.scrambleText before sending, and pwd_type is
			// fixed at "1".
			param.setOldpassword(AppUtils.scrambleText(oldPwd));
			param.setNewpassword(AppUtils.scrambleText(newPwd));
			param.setPwd_type("1");
			getHttpClient().post(request.getURL(), param, request);
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_user_info_back).setOnClickListener(this);
		fieldType = getIntent().getStringExtra("type");

		String title = "";

		// Name and alias are capped at 8 characters and email at 30 by a LengthFilter on the
		// shared input field.
		if (fieldType.equals(typeName) || fieldType.equals(typeAlias) || fieldType.equals(typeEmail)) {
			valueInput = (EditText) findViewById(R.id.input_value);

			if (fieldType.equals(typeName)) {
				title = getString(R.string.title_edit_username);
				valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			} else if (fieldType.equals(typeAlias)) {
				title = getString(R.string.title_edit_alias);
				valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
			} else if (fieldType.equals(typeEmail)) {
				title = getString(R.string.title_edit_email);
				valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			}
			// The field is prefilled with the trimmed "value" extra.
			inputValue = getIntent().getStringExtra("value").trim().toString();

			findViewById(R.id.btn_save_user_info).setOnClickListener(this);
			findViewById(R.id.btn_save_user_info).setVisibility(View.VISIBLE);
			valueInput.setVisibility(View.VISIBLE);
			valueInput.setText(inputValue);

			try {
				// Filters also apply to setText, so a 10-character name is cut to 8 and
				// setSelection(10) would throw; the empty catch lets setup continue.
				valueInput.setSelection(inputValue.length());
			} catch (Exception e) {
			}

			valueInput.setFocusable(true);
			valueInput.setFocusableInTouchMode(true);
			valueInput.requestFocus();
			valueInput.requestFocusFromTouch();
		} else if (fieldType.equals(typePassword)) {
			// Password mode shows the three-field password panel and its own save button instead
			// of the single input.
			title = getString(R.string.title_edit_password);
			findViewById(R.id.btn_save_new_password).setVisibility(View.VISIBLE);
			findViewById(R.id.pnl_change_password).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_save_new_password).setOnClickListener(this);
		}
		((TextView) findViewById(R.id.txt_user_info_title)).setText(title);
	}

	@Override
	protected void handleResponse(HttpRequestHandler target, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(target, responseAnalysis);

		// A profile update always replaces the stored user. A password change replaces it only if
		// the response carries user info, and then always reports success and closes.
		if (responseAnalysis instanceof MMUserInfoResponseAnalysis) {
			MMUserInfoResponseAnalysis userInfoResponseAnalysis = (MMUserInfoResponseAnalysis) responseAnalysis;
			MMApplication.getInstance().saveCurrentUser(userInfoResponseAnalysis.getUserInfo());
			setResult(Activity.RESULT_OK);
			finish();
			overrideExitAnimation();
		} else if (responseAnalysis instanceof MMUpdatePasswordResponseAnalysis) {
			MMUpdatePasswordResponseAnalysis updatePasswordResponseAnalysis = (MMUpdatePasswordResponseAnalysis) responseAnalysis;
			if (updatePasswordResponseAnalysis.getUserInfo() != null) {
				MMApplication.getInstance().saveCurrentUser(updatePasswordResponseAnalysis.getUserInfo());
			}
			showToast("密码修改成功，请牢记新密码");
			setResult(Activity.RESULT_OK);
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_user_info_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.btn_save_user_info:
			saveUserInfo();
			break;
		case R.id.btn_save_new_password:
			changePassword();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_username);
		super.onCreate(savedInstanceState);
	}
}
