/*
 * Shows the current user's records from the "invested_list" endpoint, ten per page. initViews
 * builds the list and an empty adapter, then fetches page 0. handleResponse appends each
 * successful page to records, switches load-more from the server total, and passes the whole list
 * to the adapter. onLoadSuccess advances pageIndex and fetches the next page. onLoadFailed
 * restarts at page 0 with a fresh list, and it also runs when the screen opened from an item
 * returns RESULT_OK. pageIndex, records and total are shared by these callbacks, so a restart
 * resets pageIndex and records together.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter2;
import com.pelvivik.app.activity.adapter.ProjectClickListener;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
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

public class MMMyInvesterActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, ProjectClickListener, ImageLoadCallback,
		HttpRequestListener {
	private MMCustomListView listView;
	/**
	 * Zero-based page sent as page_index; only onLoadSuccess increments it, and only onLoadFailed
	 * sets it back to 0.
	 */
	private int pageIndex = 0;
	/**
	 * Null until the first successful response; after that it only grows through addAll until
	 * onLoadFailed replaces it.
	 */
	private List<AttentionRecord> records;
	private ProjectAdapter2 adapter;
	/**
	 * Record count reported by the last successful response; both page-count calculations derive
	 * from it.
	 */
	private int total;
	private TextView emptyHint;
	public String listType = "invest";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invester);
	}

	/**
	 * Sends one page request with page size 10, the current pageIndex and the logged-in user's id,
	 * and registers this activity as the request's listener.
	 */
	private void requestPage() {
		MMRecordRequest request = new MMRecordRequest();
		request.setRequestListener(this);
		MMRecordParam param=new MMRecordParam();
		param.setPage_size("10");
		param.setPage_index(String.valueOf(pageIndex));
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getUrl("invested_list"), param, request);
	}

	@Override
	public void initViews() {
		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		String title = getString(R.string.my_project_invester);
		((TextView) findViewById(R.id.titlebar_title)).setText(title);
		listView = (MMCustomListView) findViewById(R.id.mmcustomlistview);
		listView.setListLoadListener(this);
		listView.setLoadMoreEnable(false);
		String str = getString(R.string.project_list_null);
		emptyHint = (TextView) findViewById(R.id.mainlist_top_hint);
		emptyHint.setText(String.format(str, title));
		adapter = new ProjectAdapter2(this, null,listType);
		adapter.setListener(this);
		adapter.setShowActions(true);
		listView.setAdapter(adapter);
		showDefaultProgress();
		requestPage();
	}

	@Override
	public void onItemClick(AttentionRecord item) {
		Intent intent = new Intent(this, MMInvestInfoActivity.class);
		intent.putExtra("projectId", item.getProject().getProjectId());
		// Request code 1000 is matched in onActivityResult, so a RESULT_OK return from this screen
		// reloads the list.
		startActivityForResult(intent, 1000);
		overrideEnterAnimation();
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler,
			MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMRecordResponseAnalysis) {
			if (response.isSuccess()) {
				MMRecordResponseAnalysis temp = (MMRecordResponseAnalysis) response;
				total = temp.getTotal();
				// Rounds up: total 25 gives 3 pages, total 20 gives 2, and total 0 gives 0.
				int pageCount = (total % 10 == 0) ? total
						/ 10
						: total / 10 + 1;
				// With total 25, load-more is on at pageIndex 0 and 1 and off at 2; a total of 0
				// always turns it off.
				if (pageCount - 1 != pageIndex && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				if (records == null) {
					records = new ArrayList<AttentionRecord>();
				}
				// Pages are appended, so records holds every page fetched since the last restart.
				records.addAll(temp.getListRecord());
				if (records.size() > 0) {
					emptyHint.setVisibility(View.GONE);
				} else {
					emptyHint.setVisibility(View.VISIBLE);
				}
				adapter.updateData(records);
			} else {
				showToast(response.getMessageContent());
			}
		}
	}

	@Override
	public void onLoadFailed() {
		// Restarts at page 0 with a new empty list, sends the request, and clears the adapter
		// until handleResponse fills the new list.
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		records = new ArrayList<AttentionRecord>();
		requestPage();
		adapter.updateData(null);
	}

	@Override
	public void onLoadSuccess() {
		// This count is total / 10 + 1. Total 25 gives 3, so the index can still advance to 1 and
		// 2; total 0 gives 1, so no further page is fetched.
		int pageCount = total / 10 + 1;
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			requestPage();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK) {
				onLoadFailed();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ignores a tap that AppUtils.isClickTooFast reports as coming too soon after the previous
		// one.
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.titlebar_button_back:
			finish();
			overrideExitAnimation();
			break;
		}
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler handler) {
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler handler) {
		super.onFinishHttpRequest(handler);
		// Ends the list's loading state when a request finishes.
		listView.onLoadComplete();
	}
}
