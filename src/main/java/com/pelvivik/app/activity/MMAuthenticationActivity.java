/*
 * Lets the current user fill in and submit identity verification, either as a person (userType 2)
 * or as a company (userType 4). initViews wires the views, loads the income options and requests
 * any saved verification record. handleResponse fills the form from that record and, unless the
 * user's auth state is "1", turns off swipe-back so leaving goes through confirmExit. submitAuth
 * checks the fields in a fixed order, stops at the first failure with a toast, then sends them
 * under the save_auth action. asyncTaskSuccess shows a result dialog, and its flag decides what
 * onNegative does next.
 */
package com.pelvivik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMAuthenticationUserResponseAnalysis;
import com.pelvivik.app.http.analysis.MMPublicSuccessResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMUserInfoParam;
import com.pelvivik.app.http.request.MMAuthendcationUserRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.IdCardValidator;
import com.pelvivik.app.model.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证页面
 * 
 * 
 */
public class MMAuthenticationActivity extends SwipeBackBaseActivity implements DialogInterface.OnClickListener, View.OnClickListener {

	private Button personalButton, companyButton;
	private EditText nameInput, idCardInput, addressInput, phoneInput, emailInput;
	private TextView incomeText, focusHolder;
	/**
	 * userType is 2 for the personal tab and 4 for the company tab. incomeIndex is a zero-based
	 * position in incomeOptions, and -1 means no income has been chosen yet.
	 */
	private int userType = 2, incomeIndex = -1;
	private List<String> incomeOptions;
	/**
	 * Saved verification record from the server; it stays null until a response with a record
	 * arrives.
	 */
	private Project authEntity;
	private boolean dirty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_authentication_layout);
	}

	@Override
	public void initViews() {
		// Hidden view that takes focus in onResume, so no input field holds it.
		focusHolder = (TextView) findViewById(R.id.mine_authentication_focusholder);
		findViewById(R.id.mine_authentication_submit).setOnClickListener(this);
		findViewById(R.id.mine_authentication_goback).setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.mine_authentication_name);
		idCardInput = (EditText) findViewById(R.id.mine_authentication_idcardinput);
		addressInput = (EditText) findViewById(R.id.mine_authentication_addressinput);
		phoneInput = (EditText) findViewById(R.id.mine_authentication_phoneinput);
		emailInput = (EditText) findViewById(R.id.mine_authentication_emailinput);
		incomeText = (TextView) findViewById(R.id.mine_authentication_income);
		incomeText.setOnClickListener(this);
		personalButton = (Button) findViewById(R.id.authentication_personal_button);
		personalButton.setOnClickListener(this);
		companyButton = (Button) findViewById(R.id.authentication_company_button);
		companyButton.setOnClickListener(this);
		incomeOptions = new ArrayList<String>();
		// Position i in this list matches income code i + 1 on the server; fillForm and submitAuth
		// convert between the two.
		incomeOptions = Arrays.asList(getResources().getStringArray(R.array.mine_authentication_income_values));
		// Called last because fillForm, which runs from the response, writes into the views found
		// above.
		requestAuthInfo();
	}

	@Override
	public void onNegative(DialogHelper dialog, int flag) {
		super.onNegative(dialog, flag);
		if (flag == 10) {
			// After a successful submission the local user's auth state is set to "0" before the
			// page closes with RESULT_OK.
			MMApplication.getInstance().getCurrentUser().setAuthState("0");
			setResult(RESULT_OK);
			finish();
			overrideExitAnimation();
		} else if (flag == 20) {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Making the holder focusable in touch mode lets it take focus away from the EditTexts
		// each time the page comes back.
		focusHolder.setFocusable(true);
		focusHolder.setFocusableInTouchMode(true);
		focusHolder.requestFocus();
		focusHolder.requestFocusFromTouch();
	}

	/**
	 * 填充表单内容
	 */
	private void fillForm() {
		userType = authEntity.getType();
		// Any type from the server other than 2 or 4 falls back to the personal tab.
		if (userType != 2 && userType != 4) {
			userType = 2;
		}
		updateTabs();
		nameInput.setText(authEntity.getRealName());
		idCardInput.setText(authEntity.getIdCard());
		addressInput.setText(authEntity.getAddress());
		emailInput.setText(authEntity.getEmail());
		phoneInput.setText(authEntity.getPhone());
		// Server income codes start at 1, so code 3 becomes index 2. Code 0 gives -1, and the
		// income label is left as it is.
		incomeIndex = authEntity.getIncome() - 1;
		// Income is shown only for personal verification.
		if (incomeIndex >= 0 && userType == 2) {
			incomeText.setText(incomeOptions.get(incomeIndex));
		}
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis responseModel) {
		super.handleResponse(handler, responseModel);
		// Only the saved-record response is handled here.
		if (responseModel instanceof MMAuthenticationUserResponseAnalysis) {
			authEntity = ((MMAuthenticationUserResponseAnalysis) responseModel).getAuthEntity();
			if (authEntity != null) {
				fillForm();
			}
			// Unless the user is in auth state "1", swipe-back is turned off. The back key and the
			// go-back view both call confirmExit.
			if (!"1".equals(MMApplication.getInstance().getCurrentUser().getAuthState())) {
				setSwipeBackEnable(false);
			}
		}
	}

	/**
	 * 获取认证信息
	 */
	private void requestAuthInfo() {
		// Posts the current user id with this activity set as the request listener.
		showDefaultProgress();
		MMAuthendcationUserRequest authendcationUserRequest = new MMAuthendcationUserRequest();
		authendcationUserRequest.setRequestListener(this);
		MMUserInfoParam userInfoParam = new MMUserInfoParam();
		userInfoParam.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(authendcationUserRequest.getURL(), userInfoParam, authendcationUserRequest);
	}

	@Override
	public void asyncTaskFailure(String JsonStr) {
		super.asyncTaskFailure(JsonStr);
	}

	@Override
	public void asyncTaskSuccess(String JsonStr) {
		super.asyncTaskSuccess(JsonStr);
		// Parses the raw reply into a success flag and a message.
		MMPublicSuccessResponseAnalysis responseAnalysis = new MMPublicSuccessResponseAnalysis(JsonStr);
		if (responseAnalysis.isSuccess()) {
			// Flag 10 makes onNegative mark the user and close with RESULT_OK.
			showWarningDialog(null, getResources().getString(R.string.mine_authentication_submit_success_tips), 10);
		} else {
			// Flag 1 shows the server's message, and onNegative adds nothing for it.
			showWarningDialog(null, responseAnalysis.getMessageContent(), 1);
		}
	}

	/**
	 * 提交认证信息
	 */
	private void submitAuth() {
		// Each check shows a toast and returns at its first failure, so nothing is sent until
		// every field passes.
		String realName = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(realName)) {
			showToast(getString(R.string.mine_authentication_name_empty));
			return;
		}
		String idCard = idCardInput.getText().toString().trim();
		// Personal ID numbers are upper-cased before validation and before sending.
		if (userType == 2) {
			idCard = idCard.toUpperCase();
		}
		IdCardValidator v = new IdCardValidator();
		if (userType == 2 && !v.isValid(idCard)) {
			showToast(getString(R.string.mine_authentication_idcard_error));
			return;
		}
		// Company codes must be exactly 9 characters; no other format check is made on them.
		if (userType == 4 && (TextUtils.isEmpty(idCard) || idCard.length() != 9)) {
			showToast(getString(R.string.mine_authentication_company_idcard_error));
			return;
		}

		String address = addressInput.getText().toString().trim();
		// The trimmed address must be at least 8 characters: 7 fails and 8 passes.
		if (TextUtils.isEmpty(address) || address.length() < 8) {
			showToast(getString(R.string.mine_authentication_address_error));
			return;
		}

		// Email and phone are checked without trimming, unlike the name, ID and address.
		String email = emailInput.getText().toString();
		if (!AppUtils.isEmail(email)) {
			showToast(getString(R.string.mine_authentication_email_error));
			return;
		}

		String talklable = phoneInput.getText().toString();
		if (!AppUtils.isPhoneNumber(talklable)) {
			showToast(getString(R.string.mine_authentication_phone_error));
			return;
		}

		// Income is required only for personal verification.
		if (userType == 2 && incomeIndex == -1) {
			showToast(getString(R.string.mine_authentication_income_empty));
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		params.put("type", userType + "");
		params.put("realname", realName);
		params.put("idcard", idCard);
		params.put("address", address);
		params.put("phone", talklable);
		params.put("email", email);
		if (userType == 2) {
			// Converted back to the server's code: index 2 is sent as 3. Company submissions leave
			// income out.
			params.put("income", (incomeIndex + 1) + "");
		}
		requestAsync("save_auth", params, null, true);
	}

	public void confirmExit() {
		// Confirmation is asked only when the user is not in auth state "1" and the ID field is
		// not empty or dirty is set. Answering with the negative button (flag 20) then closes the
		// page in onNegative.
		if (!MMApplication.getInstance().getCurrentUser().getAuthState().equals("1") && (!TextUtils.isEmpty(idCardInput.getText().toString()) || dirty)) {
			showConfirmDialog(null, "您的认证信息尚未提交审核，是否继续退出？", 20);
		} else {
			finish();
			overrideExitAnimation();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Callback for the income list dialog. which is the chosen position, so it is stored as
		// the zero-based incomeIndex, and the label gets a trailing tab.
		incomeText.setText(incomeOptions.get(which) + "\t");
		incomeIndex = which;
	}

	@Override
	public void onClick(View v) {
		// Clicks that AppUtils.isClickTooFast reports as too soon after the last one are ignored.
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.authentication_register_button:
				Intent intent = new Intent(this, MMRegisterActivity.class);
				intent.putExtra("type", AppUrls.codeOne);
				startActivityForResult(intent, 1000);
				overrideEnterAnimation();
				break;
			case R.id.mine_authentication_submit:
				submitAuth();// 提交审核
				break;
			case R.id.mine_authentication_goback:
				confirmExit();
				break;
			case R.id.mine_authentication_income:
				// The current incomeIndex is passed so the dialog can mark the current choice.
				showListDialog(getString(R.string.mine_authentication_income), incomeOptions, incomeIndex, this);
				break;
			case R.id.authentication_personal_button:
				// Switching tabs changes only userType and the layouts; text already typed stays
				// in the shared fields.
				userType = 2;
				updateTabs();
				break;
			case R.id.authentication_company_button:
				userType = 4;
				updateTabs();
				break;
			default:
				break;
			}
		}
	}

	private void updateTabs() {
		// Personal labels are the defaults. For a userType other than 2 or 4 only these are set,
		// and visibility is left as it is.
		String name = getString(R.string.mine_authentication_personal_name);
		String idcard = getString(R.string.mine_authentication_idcard);
		if (userType == 2) {
			personalButton.setTextColor(getResources().getColor(R.color.text_orange));
			companyButton.setTextColor(getResources().getColor(R.color.text_black_blue));

			findViewById(R.id.authentication_personal_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.mine_authentication_income_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.authentication_company_layout).setVisibility(View.INVISIBLE);
		} else if (userType == 4) {
			companyButton.setTextColor(getResources().getColor(R.color.text_orange));
			personalButton.setTextColor(getResources().getColor(R.color.text_black_blue));
			idcard = getString(R.string.mine_authentication_company_idcard);
			name = getString(R.string.mine_authentication_company_name);
			// The income row is GONE for companies so it takes no space, while the personal and
			// company layouts are INVISIBLE and keep theirs.
			findViewById(R.id.mine_authentication_income_layout).setVisibility(View.GONE);
			findViewById(R.id.authentication_personal_layout).setVisibility(View.INVISIBLE);
			findViewById(R.id.authentication_company_layout).setVisibility(View.VISIBLE);
		}
		((TextView) findViewById(R.id.mine_authentication_idcard_tips)).setText(idcard);
		((TextView) findViewById(R.id.authentication_id_name)).setText(name);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back, confirmExit decides whether to close, and super.onKeyDown is not called, so
		// the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
