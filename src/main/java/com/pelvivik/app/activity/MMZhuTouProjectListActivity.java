/*
 * Shows a paged list of projects related to the project id passed in the intent, fetched ten
 * records per request for the current user. initViews sets up the list and adapter and sends the
 * first request. handleResponse appends each page to records, updates the empty hint and decides
 * whether more pages remain. The list's load callbacks either advance pageIndex and fetch the next
 * page, or reset to page zero and refetch. Returning RESULT_OK from a project detail screen
 * triggers that reset.
 */
package com.pelvivik.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter2;
import com.pelvivik.app.activity.adapter.ProjectClickListener;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.framework.HttpRequestListener;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMRecordRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;

import java.util.ArrayList;
import java.util.List;

public class MMZhuTouProjectListActivity extends SwipeBackBaseActivity implements View.OnClickListener, ProjectClickListener,
		ImageLoadCallback, HttpRequestListener {

	private MMCustomListView listView;
	private TextView emptyView;
	/**
	 * Zero-based page sent with each request; it is advanced only in onLoadSuccess and reset in
	 * onLoadFailed.
	 */
	private int pageIndex = 0;
	/**
	 * Total record count from the last successful response, used by both paging checks.
	 */
	private int total;
	private List<AttentionRecord> records;
	private ProjectAdapter2 adapter;
	public String listType = "invest";
	private String projectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_zhutou_project_list);
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		String title = getString(R.string.zhu_tou_project);
		projectId = getIntent().getStringExtra("projectId");
		((TextView) findViewById(R.id.txt_title)).setText(title);
		listView = (MMCustomListView) findViewById(R.id.listview);
		listView.setListLoadListener(this);
		// Load-more stays off until a response shows that further pages exist.
		listView.setLoadMoreEnable(false);
		String hint = getString(R.string.project_empty_hint);
		emptyView = (TextView) findViewById(R.id.txt_empty);
		emptyView.setText(String.format(hint, title));

		// The adapter starts with no data; records are pushed to it through updateData.
		adapter = new ProjectAdapter2(this, null, listType);
		adapter.setListener(this);
		adapter.setShowActions(false);
		listView.setAdapter(adapter);

		showDefaultProgress();
		requestRecords();
	}

	@Override
	public void onItemClick(AttentionRecord record) {
		Intent intent = new Intent(this, MMProjectInfoAtivity.class);
		intent.putExtra("projectId", record.getProject().getId());
		startActivityForResult(intent, 1000);
		overrideEnterAnimation();
	}

	private void requestRecords() {
		MMRecordRequest request = new MMRecordRequest();
		request.setRequestListener(this);
		MMRecordParam param = new MMRecordParam();
		// The page size must match the divisor 10 used in the paging arithmetic.
		param.setPage_size("10");
		param.setPage_index(pageIndex + "");
		param.setProject_id(projectId);
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getUrl("related_project_list"), param, request);
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler handler) {

	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler handler) {
		super.onFinishHttpRequest(handler);
		// Ends the list's loading state after every request, whether it succeeded or not.
		listView.onLoadComplete();
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis responseAnalysis) {
		super.handleResponse(handler, responseAnalysis);
		if (responseAnalysis instanceof MMRecordResponseAnalysis) {
			if (responseAnalysis.isSuccess()) {
				MMRecordResponseAnalysis analysis = (MMRecordResponseAnalysis) responseAnalysis;
				total = analysis.getTotal();
				// Ceiling division gives the page count, which then becomes the last zero-based
				// index. For example, total 25 gives 3 pages and a last index of 2, so at
				// pageIndex 0 load-more is enabled.
				int page = total % 10 == 0 ? total / 10 : (total / 10 + 1);
				page -= 1;
				if (pageIndex < page && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				// Records accumulate across pages; the list is created on the first response.
				if (records == null) {
					records = new ArrayList<AttentionRecord>();
				}
				records.addAll(analysis.getListRecord());
				if (records.size() > 0) {
					emptyView.setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
				adapter.updateData(records);
			} else {
				showToast(responseAnalysis.getMessageContent());
			}
		}
	}

	@Override
	public void onLoadFailed() {
		// Acts as a full refresh: paging and records reset, the first page is requested, and the
		// adapter is cleared until the response arrives.
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		records = new ArrayList<AttentionRecord>();
		requestRecords();
		adapter.updateData(null);
	}

	@Override
	public void onLoadSuccess() {
		// With total 25, page is 3, so pageIndex advances while it is below 2; otherwise loading
		// is just marked complete.
		int page = total / 10 + 1;
		if (pageIndex < page - 1) {
			pageIndex++;
			requestRecords();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 matches the one used in onItemClick.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			onLoadFailed();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			overrideExitAnimation();
			break;
		default:
			break;
		}
	}
}
