/*
 * Collects a new demand for a project (name, type, amount and details), checks that every field is
 * filled and posts it. The type choices come from a "demand_type" request that onStart fires until
 * asyncTaskSuccess has filled the parallel typeIds and typeNames lists. Picking an entry stores
 * its id as the tag of typeView, which submit reads back. A success response opens a warning
 * dialog with code 10, and onNegative then returns RESULT_OK. The back button and the back key
 * both go through confirmExit, which uses dialog code 20 when text would be lost.
 */
package com.pelvivik.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.http.analysis.MMPublicSuccessResponseAnalysis;
import com.pelvivik.app.http.analysis.MMReportTypeResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMAddNeedParam;
import com.pelvivik.app.http.request.MMAddNeedRequest;
import com.pelvivik.app.image.AppUtils;

import java.util.List;

/**
 * 添加需求
 * 
 */
public class MMAddNeedActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, DialogInterface.OnClickListener {

	private EditText nameEdit, contentEdit;
	private TextView typeView;
	EditText amountEdit;
	/**
	 * Parallel lists filled from the same analysis, so index i in typeIds belongs to the name at
	 * index i in typeNames; both stay null until the type request succeeds.
	 */
	private List<Integer> typeIds;
	private List<String> typeNames;
	private String projectId;
	/**
	 * Index of the chosen type, passed to the list dialog as its preselected row; -1 means nothing
	 * has been chosen yet.
	 */
	private int currentIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_need);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		projectId = getIntent().getStringExtra("projectId");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		typeView = (TextView) findViewById(R.id.type_text);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		amountEdit = (EditText) findViewById(R.id.amount_edit);

		typeView.setOnClickListener(this);
		amountEdit.addTextChangedListener(new LeadingZeroWatcher(this));
	}

	@Override
	public void onClick(View v) {
		// Drops repeated taps that come too quickly, so one burst of taps cannot post the form
		// twice.
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.back:
			confirmExit();
			break;
		case R.id.submit:
			submit();
			break;
		case R.id.type_text:
			// If the types are not loaded yet, this tap only starts the request; the user must tap
			// again once the lists are filled to see the dialog.
			if (typeIds == null || typeNames == null)
				loadDemandTypes();
			else
				showListDialog(getString(R.string.select_open_type), typeNames,
						currentIndex, this);
			break;
		}
	}

	private void submit() {
		String nameMsg = getString(R.string.demand_name);
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast(nameMsg + getString(R.string.input_need_name));
			return;
		}
		// The tag is set only in the dialog's onClick, so a null tag means no type has been
		// picked.
		if (typeView.getTag() == null) {
			showToast(getString(R.string.demand_type) + getString(R.string.select_open_type));
			return;
		}
		// The tag holds an Integer id from typeIds, which is sent as its string form, e.g. 4
		// becomes "4".
		String type = typeView.getTag().toString();
		String amount = amountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(amount)) {
			showToast(nameMsg + getString(R.string.input_amount_need));
			return;
		}
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast(nameMsg + getString(R.string.input_need_detail));
			return;
		}
		MMAddNeedParam param = new MMAddNeedParam();
		param.setName(name);
		param.setContent(content);
		param.setDemand_amount(amount);
		param.setProject_id(projectId);
		param.setDemand_type_id(type);
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		MMAddNeedRequest request = new MMAddNeedRequest();
		// The activity is the listener, so the result arrives in handleResponse below.
		request.setRequestListener(this);
		getHttpClient().post(request.getURL(), param, request);
	}

	private void loadDemandTypes() {
		showDefaultProgress();
		requestWithProgress("demand_type", null, false);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMPublicSuccessResponseAnalysis) {
			// Request code 10 ties this dialog to the branch in onNegative that returns RESULT_OK.
			showWarningDialog(null, getString(R.string.input_success), 10);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so a failed type load is retried on
		// every return until both lists are set.
		if (typeIds == null || typeNames == null)
			loadDemandTypes();
	}

	private void confirmExit() {
		String content = contentEdit.getText().toString();
		String name = nameEdit.getText().toString();
		// Only the name and details count as input worth confirming; a typed amount or a chosen
		// type alone still lets the screen close at once.
		if (TextUtils.isEmpty(content) && TextUtils.isEmpty(name)) {
			finish();
			overrideExitAnimation();
		} else {
			showConfirmDialog(null, getString(R.string.exit_input), 20);
		}
	}

	@Override
	public void onNegative(DialogHelper helper, int requestCode) {
		super.onNegative(helper, requestCode);
		// 10 is the success dialog, so the caller is told a demand was added; 20 is the exit
		// confirmation, which just closes the form.
		if (requestCode == 10) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == 20) {
			finish();
			overrideExitAnimation();
		}
	}
	@Override
	public void asyncTaskSuccess(String response) {
		super.asyncTaskSuccess(response);
		
		// Replaces both lists together, so after a reload the names and ids stay aligned by index.
		MMReportTypeResponseAnalysis analysis = new MMReportTypeResponseAnalysis(response);
		typeIds = analysis.getListId();
		typeNames = analysis.getListName();
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped row, used as an index into both parallel lists.
		currentIndex = which;
		typeView.setTag(typeIds.get(which));
		typeView.setText(typeNames.get(which) + "\t");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value;
		// The back key skips super.onKeyDown and goes through confirmExit instead, so typed text
		// is not lost without a prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			value = false;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}
}
