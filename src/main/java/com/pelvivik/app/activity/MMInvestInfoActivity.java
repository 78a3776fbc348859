/*
 * Shows the current user's investment record for the projectId extra and lets them open the
 * project, edit the record or delete it. loadInvestedRecords posts the invested_list request, and
 * handleResponse shows the first record through showProjectDetails, which also marks this screen's
 * result OK. Editing opens MMInvestEditActivity and the project link opens MMProjectInfoAtivity,
 * both under request code 1000, and a RESULT_OK from either reloads the record. Deleting goes
 * through confirm dialog 10 and, on success, finishes with a del_invest flag in the result.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppConstants;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.http.analysis.MMDelInvestorsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMIDelInvesterParam;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMDelInvesterRequest;
import com.pelvivik.app.http.request.MMRecordRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;
import com.pelvivik.app.model.Informations;
import com.pelvivik.app.model.ProjectItem;

/**
* @description [投资详情页面]
 */
public class MMInvestInfoActivity extends SwipeBackBaseActivity implements View.OnClickListener {
	private String projectId;
	/**
	 * Loaded from R.array.stage_array and indexed by stage plus one in showProjectDetails.
	 */
	private String[] stageNames;

	private TextView projectNameView;// 项目名称
	private MMAsynDownLoadcImageView logoImage;

	/**
	 * Null until the record list arrives; the edit and delete actions check it first.
	 */
	private AttentionRecord recordEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_info);
	}

	@Override
	public void initViews() {//初始化视图
		projectId = getIntent().getStringExtra("projectId");
		findViewById(R.id.info_back_button).setOnClickListener(this);
		findViewById(R.id.edit_check_button).setOnClickListener(this);
		findViewById(R.id.delet_btn).setOnClickListener(this);

		projectNameView = (TextView) findViewById(R.id.invest_project_name_tv);
		stageNames = getResources().getStringArray(R.array.stage_array);
		// Without a startType extra the project name becomes a link with an arrow;
		// MMInvestEditActivity passes "project", which keeps it plain text.
		if (TextUtils.isEmpty(getIntent().getStringExtra("startType"))) {
			projectNameView.setOnClickListener(this);
			projectNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
		}
		// hindDel hides the delete button, as MMInvestEditActivity requests after a first
		// submission.
		if (getIntent().getBooleanExtra("hindDel", false)) {
			findViewById(R.id.delet_btn).setVisibility(View.GONE);
		}
		loadInvestedRecords();
	}

	/**
	* @description [加载投资记录]
	 */
	private void loadInvestedRecords() {
		MMRecordRequest request = new MMRecordRequest();
		request.setRequestListener(this);
		MMRecordParam param = new MMRecordParam();
		param.setProject_id(projectId);
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getUrl("invested_list"), param, request);
	}

	/**
	* @description [显示投资详情]
	 */
	private void showProjectDetails() {
		findViewById(R.id.stage_lay).setVisibility(View.VISIBLE);
		findViewById(R.id.invest_user_info_lay).setVisibility(View.VISIBLE);
		ProjectItem entity = recordEntity.getProject();
		// The investor block is shown only when position, company, mobile and logo are all
		// non-empty, and logoImage and its click listener are set up only in that case.
		if (TextUtils.isEmpty(entity.getInvestorPosition()) || TextUtils.isEmpty(entity.getInvestorCompany()) || TextUtils.isEmpty(entity.getInvestorMobile()) || TextUtils.isEmpty(entity.getInvestorLogo())) {
			findViewById(R.id.invest_secret).setVisibility(View.GONE);
		} else {
			logoImage = (MMAsynDownLoadcImageView) findViewById(R.id.invest_logo_image);
			logoImage.setDefaultImage(0);
			logoImage.setOnClickListener(this);
			logoImage.setImageUrl(entity.getInvestorLogo());
			
			((TextView) findViewById(R.id.invest_name_tv)).setText(entity.getInvestorCompany());// 机构名称
			((TextView) findViewById(R.id.invest_position_tv)).setText(entity.getInvestorPosition());// 职务
			((TextView) findViewById(R.id.invest_mobile_tv)).setText(entity.getInvestorMobile());// 电话
		}

		entity.getViewCount();

		((TextView) findViewById(R.id.invest_project_name_tv)).setText(entity.getProjectName());// 项目名称

		((TextView) findViewById(R.id.invest_num_tv)).setText(entity.getInvestCount());

		((TextView) findViewById(R.id.invest_amount_tv)).setText(recordEntity.getInvestAmount() + "万元");// 投资金额
		// Stage is offset by one into stageNames: stage 0 reads stageNames[1] and stage -1 reads
		// stageNames[0].
		int stage = recordEntity.getStage();
		((TextView) findViewById(R.id.invest_stage_tv)).setText(stageNames[stage + 1]);// 投资阶段
		((TextView) findViewById(R.id.invest_time_tv)).setText(recordEntity.getInvestTime());// 投资时间

		Informations informationsE = recordEntity.getInformations();
		((TextView) findViewById(R.id.select_invest_tv1)).setText(informationsE.getInvestorName());// 投资人
		((TextView) findViewById(R.id.user_info_tv1)).setText(informationsE.getMobile());// 投资人电话
		((TextView) findViewById(R.id.user_info_tv2)).setText(informationsE.getAddress());// 地址

		String resources = recordEntity.getInvestResources();
		// A literal "null" string counts as no resources, just like an empty value.
		if(TextUtils.isEmpty(resources) || "null".equals(resources)) {
			resources = "暂无资源……";
		} 
		((TextView) findViewById(R.id.select_invest_tv2)).setText(resources);// 资源
		
		// Records whose stage is above AppConstants.maxCount get both the edit and delete buttons
		// disabled and greyed.
		if (recordEntity.getStage() > AppConstants.maxCount) {
			Button editButton = (Button) findViewById(R.id.edit_check_button);
			editButton.setEnabled(false);
			editButton.setTextColor(getResources().getColor(R.color.gray_666));
			Button deleteButton = (Button) findViewById(R.id.delet_btn);
			deleteButton.setEnabled(false);
			deleteButton.setTextColor(getResources().getColor(R.color.gray_666));
		}
		// Reached on every successful load, so leaving this screen afterwards reports RESULT_OK to
		// the caller.
		setResult(RESULT_OK);
		setResultActivity(null);
	}

	@Override
	public void onClick(View v) {//所有子控件的点击事件都要考虑双击最少处理
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
			case R.id.info_back_button:
				finish();
				overrideExitAnimation();
				break;

			case R.id.invest_logo_image:
				// logoImage is non-null here because its click listener is attached only where it
				// is assigned.
				if (logoImage.isFlgCheckImg()) {
					startActivity(new Intent(this, MMShowImageActivity.class).putExtra("imagePath", logoImage.getCachePath()));
				}
				break;
				
			case R.id.invest_project_name_tv:
				Intent intent = new Intent(this, MMProjectInfoAtivity.class);
				intent.putExtra("Enabled", "SeeInvest");
				intent.putExtra("projectId", projectId);// the record's project, also before it has loaded
				startActivityForResult(intent, 1000);
				overrideEnterAnimation();
				break;

			case R.id.edit_check_button:
				if (recordEntity != null) {
					// Sends the record's own project id and no MMProjectEntity, so
					// MMInvestEditActivity loads this record and takes its update path.
					intent = new Intent(this, MMInvestEditActivity.class);
					intent.putExtra("projectId", recordEntity.getProject().getProjectId());
					startActivityForResult(intent, 1000);
					overrideEnterAnimation();
				} else {
					showToast(getString(R.string.delete_edit_invested));
				}
				break;

			case R.id.delet_btn:
				// The deletion itself runs in onNegative when dialog 10 is answered.
				showConfirmDialog(null, getString(R.string.delete_invested), 10);
				break;

			default:
				break;
		}
	}

	@Override
	public void onNegative(DialogHelper helper, int dlgId) {
		super.onNegative(helper, dlgId);
		if (dlgId == 10) {
			// 删除投资意向
			if (recordEntity != null && !TextUtils.isEmpty(recordEntity.getRecordId())) {
				showDefaultProgress();
				MMDelInvesterRequest request = new MMDelInvesterRequest();
				request.setRequestListener(this);
				MMIDelInvesterParam investParam = new MMIDelInvesterParam();
				investParam.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
				investParam.setRecord_id(recordEntity.getRecordId());
				investParam.setProject_id(projectId);
				getHttpClient().post(request.getURL(), investParam, request);
			} else {
				showToast(getString(R.string.delete_error_invested));
			}
		}
	}

	@Override
	protected void handleResponse(HttpRequestHandler httpRequestHandler, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(httpRequestHandler, responseAnalysis);

		if (responseAnalysis instanceof MMRecordResponseAnalysis) {
			// A failed load shows the server message; an empty list shows nothing and leaves
			// recordEntity null for the edit and delete checks.
			if (responseAnalysis.isSuccess()) {
				MMRecordResponseAnalysis analysis = ((MMRecordResponseAnalysis) responseAnalysis);
				if (analysis.getListRecord() != null && analysis.getListRecord().size() > 0) {
					recordEntity = analysis.getListRecord().get(0);
					if (recordEntity != null) {
						showProjectDetails();
					}
				}
			} else {
				showToast(responseAnalysis.getMessageContent());
			}
		} else if (responseAnalysis instanceof MMDelInvestorsResponseAnalysis) {
			// The caller receives del_invest true along with RESULT_OK, which tells a deletion
			// apart from an ordinary return.
			if (responseAnalysis.isSuccess()) {
				Intent intent = new Intent();
				intent.putExtra("del_invest", true);
				setResult(RESULT_OK, intent);
				finish();
				overrideExitAnimation();
			} else {
				showToast(responseAnalysis.getMessageContent());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the project page and the editor use code 1000; any OK result from them reloads the
		// record and also sets this screen's result to OK.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			setResultActivity(null);
			setResult(RESULT_OK);
			loadInvestedRecords();
		}
	}
}
