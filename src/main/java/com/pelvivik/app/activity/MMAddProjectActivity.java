/*
 * Collects a new project (name, industry, region, phone, amount, share ratio and summary) and
 * posts it once every field passes. Region and industry are picked on other screens, both started
 * with request code 1000; onActivityResult tells them apart by which extra comes back and stores
 * the chosen code or id as the tag of the matching TextView. Both tags start as "", so an empty
 * tag means not chosen. A MMAddProjectResponseAnalysis reply opens a warning dialog with code 1,
 * and onNegative then returns RESULT_OK and closes.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.http.analysis.MMAddProjectResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMAddProjectParam;
import com.pelvivik.app.http.request.MMAddProjectRequest;
import com.pelvivik.app.image.AppUtils;

/**
 * 添加项目
 */
public class MMAddProjectActivity extends SwipeBackBaseActivity implements View.OnClickListener {

	private TextView addressView, industryView;
	private EditText nameEdit, phoneEdit, ratioEdit, summaryEdit;
	/**
	 * Package-private, unlike the other fields.
	 */
	EditText amountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_project);
	}

	@Override
	public void initViews() {

		addressView = (TextView) findViewById(R.id.address_text);
		industryView = (TextView) findViewById(R.id.industry_text);
		// Empty tags let submit and the industry click call toString without a null check, and the
		// empty string doubles as "nothing selected".
		addressView.setTag("");
		industryView.setTag("");

		findViewById(R.id.add_project_back).setOnClickListener(this);
		findViewById(R.id.add_project_submit).setOnClickListener(this);
		findViewById(R.id.address_view).setOnClickListener(this);
		findViewById(R.id.industry_view).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.title_edit);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		amountEdit = (EditText) findViewById(R.id.add_project_amount_edit);
		ratioEdit = (EditText) findViewById(R.id.ratio_edit);
		summaryEdit = (EditText) findViewById(R.id.summary_edit);

		// The phone field starts with the current user's number but can still be edited.
		String phone = MMApplication.getInstance().getCurrentUser().getPhone();
		phoneEdit.setText(phone);
		
		amountEdit.addTextChangedListener(new LeadingZeroTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.add_project_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.address_view:
			Intent intent = new Intent(this, MMCityActivity.class);
			intent.putExtra("backdata", true);
			// The region and industry screens share code 1000, so the result is told apart by its
			// extras, not by the code.
			startActivityForResult(intent, 1000);
			overrideEnterAnimation();
			break;
		case R.id.industry_view:
			String tag = industryView.getTag().toString();
			intent = new Intent(this, MMAddProjectIndustryActivity.class);
			// Passes the current industry id so the picker can pre-check it; on the first visit
			// this is "".
			intent.putExtra("selectId", tag+"");
			startActivityForResult(intent, 1000);
			overrideEnterAnimation();
			break;
		case R.id.add_project_submit:
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions are needed: a cancelled picker comes back without RESULT_OK and its data
		// may be absent.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			String industry = data.getStringExtra("industry");
			// A non-empty address wins; the industry extras are read only when no address came
			// back.
			if (!TextUtils.isEmpty(address)) {
				addressView.setText(address + "\t");
				addressView.setTag(data.getStringExtra("code"));
			} else if (!TextUtils.isEmpty(industry)) {
				industryView.setText(industry + "\t");
				industryView.setTag(data.getStringExtra("id"));
			}

		}
	}

	private void submit() {

		// The texts are not trimmed here, so input made only of spaces passes the emptiness
		// checks.
		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入项目名称");
			return;
		}
		String industryId = industryView.getTag().toString();
		if (TextUtils.isEmpty(industryId)) {
			showToast("请输入选择行业");
			return;
		}
		String districtCode = addressView.getTag().toString();
		if (TextUtils.isEmpty(districtCode)) {
			showToast("请输入选择地区");
			return;
		}
		String phone = phoneEdit.getText().toString();
		if (!AppUtils.isPhoneNumber(phone)) {
			showToast("请输入有效的手机号码");
			return;
		}
		String amount = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amount)) {
			showToast("请输入融资金额");
			return;
		}
		String ratio = ratioEdit.getText().toString();
		if (TextUtils.isEmpty(ratio)) {
			showToast("请输入出让股份");
			return;
		}
		String summary = summaryEdit.getText().toString();
		if (TextUtils.isEmpty(summary)) {
			showToast("请输入项目简介");
			return;
		}
		// A parse failure leaves 0, which the range check rejects: "abc" or "12.5" give 0 and the
		// range toast, "50" passes, and "099" parses to 99 and also passes.
		int ratioNum = 0;
		try {
			ratioNum = Integer.parseInt(ratio);
		} catch (Exception e) {
		}
		if (ratioNum > 99 || ratioNum < 1) {
			showToast("出让股份范围值：1-99");
			return;
		}
		
		MMAddProjectRequest request = new MMAddProjectRequest();
		request.setRequestListener(this);
		MMAddProjectParam param = new MMAddProjectParam();
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		param.setProject_name(name);
		param.setInd_id(industryId);
		param.setDistcode(districtCode);
		param.setPhone(phone);
		param.setAmount(amount);
		// The unparsed ratio text is sent, so "099" goes out as typed, not as 99.
		param.setTransfer_ratio(ratio);
		param.setSummary(summary);
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMAddProjectResponseAnalysis) {
			showWarningDialog(null, getString(R.string.input_success), 1);
		}
	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		// Code 1 is the success dialog; the result is set before finish so the caller receives
		// RESULT_OK.
		if (requestCode == 1) {
			setResult(RESULT_OK);
			setResultActivity(null);
			finish();
			overrideExitAnimation();
		}
		super.onNegative(helper, requestCode);
	}
}
