/*
 * Lets the user submit a new investment intention for one project or update an existing one.
 * initViews picks the path: with an MMProjectEntity extra it fetches the current user's investor
 * info, otherwise it fetches the user's record for the projectId extra. handleResponse stores the
 * result and calls fillForm, which sets requestType, projectId or recordId and minAmount for
 * submitInvestment to send later. Investor info lives in informationsEntity and is replaced by
 * MMInvestEditUserInfoActivity through request code 1000, opened either from the info row or from
 * warning dialog 100 raised by a failed submit. A successful submit sets RESULT_OK and finishes,
 * first opening MMInvestInfoActivity when no record id was known.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.http.analysis.MMInformationsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMInformationsRequest;
import com.pelvivik.app.http.request.MMRecordRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;
import com.pelvivik.app.model.Informations;
import com.pelvivik.app.model.ProjectItem;

import java.util.HashMap;
import java.util.Map;

public class MMInvestEditActivity extends SwipeBackBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	EditText investAmountEdit;
	private EditText resourcesEdit;

	private Button attentionButton;
    private Intent intent;

	/*********************参数*********************/
	private ProjectItem projectEntity;
    private Informations informationsEntity;
    private String projectId, recordId;
    private AttentionRecord recordEntity;
    /**
     * Lower bound for the amount, in the same 万 unit shown in the hint; it stays 20 when the
     * project's minimum is missing or not an integer.
     */
    private int minAmount = 20;

	/**
	 * Passed to request() on submit; fillForm sets it to project_intention or update_attention,
	 * and it stays empty if fillForm has not run.
	 */
	private String requestType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_attention);
    }

	@Override
	public void initViews() {//初始化视图
		intent = getIntent();
		projectEntity = (ProjectItem) intent.getSerializableExtra("MMProjectEntity");

		findViewById(R.id.title_tv).setOnClickListener(this);
		findViewById(R.id.left_title_button).setOnClickListener(this);
		findViewById(R.id.sure_btn).setOnClickListener(this);
		findViewById(R.id.user_info_lay).setOnClickListener(this);

		investAmountEdit = (EditText) findViewById(R.id.invest_number_edit);
		resourcesEdit = (EditText) findViewById(R.id.invest_resource_edit);
		attentionButton = (Button) findViewById(R.id.reg_check_button);
		attentionButton.setOnClickListener(this);
		// The tag carries this button's checked state, starting as true; the click handler and
		// submitInvestment read the tag rather than any CompoundButton state.
		attentionButton.setTag(Boolean.valueOf(true));

		investAmountEdit.addTextChangedListener(new InvestEditWatcher(this));

		// Which request is sent here decides which branch fillForm takes once the response
		// arrives.
		if (projectEntity != null) {
			requestInformations();
		} else {
			requestInvestedList();
		}
	}

	/**
	* @description [投资记录详情]
	*/
	private void requestInvestedList() {
		projectId = intent.getStringExtra("projectId");
		// Without a project id nothing is requested, so the form stays empty and only the loading
		// toast is shown.
		if (TextUtils.isEmpty(projectId)) {
			showToast(getString(R.string.loading_datas));
		} else {
			MMRecordRequest request = new MMRecordRequest();
			request.setRequestListener(this);
			MMRecordParam param = new MMRecordParam();
			param.setProject_id(projectId);
			param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
			getHttpClient().post(request.getUrl("invested_list"), param, request);
		}
	}

	/**
	* @description [投资记录项目信息]
	 */
	private void requestInformations() {
		MMInformationsRequest request = new MMInformationsRequest();
		request.setRequestListener(this);
		MMRecordParam param = new MMRecordParam();
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), param, request);
	}

	/**
	* @description [设置界面数据]
	*/
	private void fillForm() {
		// This branch relies on handleResponse having set recordEntity from the record list before
		// calling fillForm.
		if (projectEntity == null) {//表示已有投资记录覆盖操作
			requestType = "update_attention";
			projectEntity = recordEntity.getProject();
			// is_show "1" shows the box unchecked and any other value shows it checked, matching
			// the value submitInvestment sends for each state.
			if("1".equals(recordEntity.getIsShow())){//是否显示
				attentionButton.setBackgroundResource(R.drawable.icon_uncheck);
				attentionButton.setTag(Boolean.valueOf(false));
			}else{
				attentionButton.setTag(Boolean.valueOf(true));
				attentionButton.setBackgroundResource(R.drawable.icon_check);
			}
			investAmountEdit.setText(recordEntity.getInvestAmount());
			resourcesEdit.setText(recordEntity.getInvestResources());
			
			recordId = recordEntity.getRecordId();
		} else {//新投资项目，未提交过
			requestType = "project_intention";
			projectId = projectEntity.getProjectId();

		}
		// A parse failure leaves minAmount at its previous value, 20 by default.
		try {
			minAmount = Integer.parseInt(projectEntity.getMinInvestAmount());
		} catch (Exception e) {
		}

		((TextView) findViewById(R.id.project_name_tv)).setText(projectEntity.getProjectName());
		// Example: a project minimum of "50" gives the hint text followed by 50万.
		investAmountEdit.setHint(getString(R.string.invest_amount_edit_hint) + minAmount + "万");

		showUserInfo();
	}

	/**
	* 显示投资人信息
	 */
	private void showUserInfo() {
		// Null here means the informations response carried no object or the loaded record had
		// none.
		if (informationsEntity == null) {
			showToast(getString(R.string.loading_datas));
		} else {
			
			TextView userInfoTV = (TextView) findViewById(R.id.user_info_tv);
			// The address row is only made visible here; an empty address leaves it as the layout
			// or an earlier call set it.
			if (!TextUtils.isEmpty(informationsEntity.getAddress())) {// 通讯地址
				TextView info3TV = (TextView) findViewById(R.id.user_info_tv3);
				info3TV.setVisibility(View.VISIBLE);
				info3TV.setText(informationsEntity.getAddress());
			}

			String mobile = informationsEntity.getMobile();
			// Mobile is preferred; the email is shown only when the mobile is empty.
			String contact = TextUtils.isEmpty(mobile)?informationsEntity.getEmail() : mobile;
			userInfoTV.setText(informationsEntity.getInvestorName() + "\t" + contact);

			findViewById(R.id.edit_user_info).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {//所有子控件的点击事件都要考虑双击最少处理
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
			case R.id.left_title_button:
				finish();
				overrideExitAnimation();
				break;

			// Flips the tag and swaps the icon: a true tag becomes false with icon_uncheck, and
			// the next tap returns it to true with icon_check.
			case R.id.reg_check_button:
				boolean checkStatus = ((Boolean) v.getTag()).booleanValue();
				if (checkStatus) {
					attentionButton.setBackgroundResource(R.drawable.icon_uncheck);
				} else {
					attentionButton.setBackgroundResource(R.drawable.icon_check);
				}
				v.setTag(Boolean.valueOf(!checkStatus));
				break;

			case R.id.title_tv:
				startActivity(new Intent(this, MMFXServiceMsgActivity.class));
				overrideEnterAnimation();
				break;

			case R.id.sure_btn:
				submitInvestment();
				break;
				
			case R.id.user_info_lay:
				if (informationsEntity == null) {// not loaded (yet): the editor starts blank
					informationsEntity = new Informations();
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("MMInformationsEntity", informationsEntity);
				Intent intent = new Intent(this, MMInvestEditUserInfoActivity.class);
				intent.putExtras(bundle);
				// Request code 1000 is what onActivityResult checks to take back the edited info.
				startActivityForResult(intent, 1000);
				break;

			default:
				break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (isChecked) {
			findViewById(R.id.sure_btn).setEnabled(true);
		} else {
			findViewById(R.id.sure_btn).setEnabled(false);
		}
	}

	/**
	* @description [提交投资意向]
	*/
	private void submitInvestment() {
		String number = investAmountEdit.getText().toString();
		int num = 0;
		// Non-numeric or empty input leaves num at 0, so it fails the minimum check below; with a
		// minimum of 20, "15" and "abc" are rejected and "20" passes.
		try {
			num = Integer.parseInt(number);
		} catch (Exception e) {
		}
		if (num < minAmount) {
			showToast("投资金额不得低于" + minAmount + "万元");
			return;
		}
		
		// These are the same checks, in the same order, as
		// MMInvestEditUserInfoActivity.saveUserInfo. Both mobile and email are required, and the
		// address must have at least 8 characters.
		// Investor info that has not arrived counts as empty, so the dialog offers the editor.
		if (informationsEntity == null) {
			informationsEntity = new Informations();
		}
		String user = this.informationsEntity.getInvestorName();
		String mobile = this.informationsEntity.getMobile();
		String email = this.informationsEntity.getEmail();
		String address = this.informationsEntity.getAddress();
		String errorInfo = null;
		if (TextUtils.isEmpty(user)) {
			errorInfo = getString(R.string.error_reg_input_username);
		} else if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)) {
			errorInfo = getString(R.string.error_reg_input_mobile_email);
		} else if (!AppUtils.isEmail(email)) {
			errorInfo = getString(R.string.error_reg_mobile_style);
		} else if (!AppUtils.isPhoneNumber(mobile)) {
			errorInfo = getString(R.string.error_reg_phone_style);
		} else if (TextUtils.isEmpty(address) || address.length() < 8) {
			errorInfo = getString(R.string.error_reg_input_company);
		}

		if (!TextUtils.isEmpty(errorInfo)) {
			// Dialog id 100 makes onNegative open the investor info editor with the current
			// object.
			showWarningDialog(null, "您的 '投资信息' 内容不完整：\n" + errorInfo, 100);
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		// Checked (tag true) sends is_show "0", unchecked sends "1".
		boolean checkStatus = ((Boolean) attentionButton.getTag()).booleanValue();
		// recordId is null for a new intention and holds the existing record's id on the update
		// path.
		params.put("record_id", recordId);
		params.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		params.put("project_id", projectId);
		params.put("email", informationsEntity.getEmail());
		params.put("mobile", informationsEntity.getMobile());
		params.put("address", informationsEntity.getAddress());
		params.put("hetou_investor", this.informationsEntity.getInvestorName());
		params.put("is_show", checkStatus?"0":"1");
		// The raw text of the amount field is sent, not the parsed number, so it is not trimmed.
		params.put("investor_count", number);
		params.put("resources", resourcesEdit.getText().toString().trim());
		params.put("device", AppUrls.platformName);
		request(requestType, params);
	}

	@Override
	public void onSuccess(String responseStr) {
		super.onSuccess(responseStr);
		MMBaseResponseAnalysis responseAnalysis = new InvestEditAnalysis(this, responseStr);
		if (responseAnalysis.isSuccess()) {
			showToast(getString(R.string.sure_success));
			setResultActivity(null);
			setResult(RESULT_OK);
			// recordId is set only on the update path, so null here means a first submission;
			// startType and hindDel make the detail page show the project name without a link and
			// hide its delete button.
			if (recordId == null) {//第一次投资跳到详情页面
				Intent investIntent = new Intent(this, MMInvestInfoActivity.class);
				investIntent.putExtra("startType", "project");
				investIntent.putExtra("projectId", projectId);
				investIntent.putExtra("hindDel", true);
				startActivity(investIntent);
				overrideEnterAnimation();
			}
			finish();
		} else {
			// Id -1 matches no case in onNegative, so closing this dialog does nothing more.
			showWarningDialog(null, responseAnalysis.getMessageContent(), -1);
		}
	}

	@Override
	public void onFailed() {
		super.onFailed();
	}

	@Override
	public void onNegative(DialogHelper helper, int dlgId) {
		super.onNegative(helper, dlgId);
		// 100 is the incomplete-info warning raised by submitInvestment, which has already made
		// informationsEntity non-null.
		if (dlgId == 100) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("MMInformationsEntity", informationsEntity);
			Intent intent = new Intent(this, MMInvestEditUserInfoActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1000);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			// A cancelled editor returns no data, so the current info is kept.
			if (resultCode == RESULT_OK && data != null) {
				informationsEntity = (Informations) data.getSerializableExtra("MMInformationsEntity");
				showUserInfo();
			}
		}
	}

	@Override
	protected void handleResponse(HttpRequestHandler httpRequestHandler, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(httpRequestHandler, responseAnalysis);

		if (responseAnalysis instanceof MMRecordResponseAnalysis) {
			MMRecordResponseAnalysis analysis = ((MMRecordResponseAnalysis) responseAnalysis);
			// A missing or empty record list leaves the form untouched.
			if (analysis.getListRecord() != null && analysis.getListRecord().size() > 0) {
				recordEntity = analysis.getListRecord().get(0);
				// A record without a project cannot fill the form, since fillForm reads the
				// project's name and minimum.
				if (recordEntity == null || recordEntity.getProject() == null) {
					showToast("数据错误");
				} else {
					informationsEntity = recordEntity.getInformations();
					fillForm();
				}
			}
		} else if (responseAnalysis instanceof MMInformationsResponseAnalysis) {
			MMInformationsResponseAnalysis analysis = ((MMInformationsResponseAnalysis) responseAnalysis);
			// Project path: projectEntity came from the intent, so fillForm takes the
			// new-intention branch.
			informationsEntity = analysis.getInformationsE();
			fillForm();
		}
	}
}
