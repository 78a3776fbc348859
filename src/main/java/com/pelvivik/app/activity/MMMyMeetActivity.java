/*
 * Shows the current user's records from the "yuetan_list" endpoint, ten per page. The paging
 * scheme is the same as for the invested list: requestPage posts a page, and handleResponse
 * appends it to records and sets load-more from the server total. onLoadSuccess moves to the next
 * page, and onLoadFailed restarts at page 0. handleResponse also accepts an
 * MMDelInvestorsResponseAnalysis and reloads from the start when it succeeds. Tapping an item
 * opens MMProjectTalkActivity with that project's id and name.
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
import com.pelvivik.app.http.analysis.MMDelInvestorsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMRecordResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMRecordRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.AttentionRecord;

import java.util.ArrayList;
import java.util.List;

public class MMMyMeetActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, ProjectClickListener, ImageLoadCallback {
	private MMCustomListView listView;
	/**
	 * Zero-based page index; only onLoadSuccess increments it, and only onLoadFailed sets it back
	 * to 0.
	 */
	private int pageIndex = 0;
	/**
	 * Accumulates every page fetched since the last restart; null until the first successful
	 * response.
	 */
	private List<AttentionRecord> records;
	private ProjectAdapter2 adapter;
	private int total;
	private TextView emptyHint;
	public String listType = "meet";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invester);
	}

	/**
	 * Builds a request for page size 10, the current pageIndex and the logged-in user's id, then
	 * posts it to the "yuetan_list" URL with this activity as listener.
	 */
	private void requestPage() {
		MMRecordRequest request = new MMRecordRequest();
		request.setRequestListener(this);
		MMRecordParam param = new MMRecordParam();
		param.setPage_size("10");
		param.setPage_index(String.valueOf(pageIndex));
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getUrl("yuetan_list"), param, request);
	}

	@Override
	public void initViews() {
		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		String title = getString(R.string.my_project_meet);
		((TextView) findViewById(R.id.titlebar_title)).setText(title);
		listView = (MMCustomListView) findViewById(R.id.mmcustomlistview);
		listView.setListLoadListener(this);
		listView.setLoadMoreEnable(false);
		String str = getString(R.string.project_list_null);
		emptyHint = (TextView) findViewById(R.id.mainlist_top_hint);
		emptyHint.setText(String.format(str, title));
		// The adapter starts with no data; handleResponse fills it through updateData.
		adapter = new ProjectAdapter2(this, null,listType);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		showDefaultProgress();
		requestPage();
	}

	@Override
	public void onItemClick(AttentionRecord item) {
		Intent intent = new Intent(this, MMProjectTalkActivity.class);
		intent.putExtra("projectId", item.getProject().getProjectId());
		intent.putExtra("projectName", item.getProject().getProjectName());
		// Started without a request code, and this class has no onActivityResult, so returning
		// from this screen does not reload the list.
		startActivity(intent);
		overrideEnterAnimation();
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler,
			MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		// The loading state is ended as soon as any response arrives, before its type or success
		// is checked.
		listView.onLoadComplete();
		if (response instanceof MMRecordResponseAnalysis) {
			if (response.isSuccess()) {
				MMRecordResponseAnalysis temp = (MMRecordResponseAnalysis) response;
				total = temp.getTotal();
				// Rounds up: total 35 gives 4 pages and total 30 gives 3.
				int pageCount = (total % 10 == 0) ? total
						/ 10
						: total / 10 + 1;
				// For total 35, load-more stays on until pageIndex reaches 3, the last page index;
				// a total of 0 turns it off.
				if (pageCount - 1 != pageIndex && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				if (records == null) {
					records = new ArrayList<AttentionRecord>();
				}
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
		} else if (response instanceof MMDelInvestorsResponseAnalysis) {
			if (response.isSuccess()) {
				onLoadFailed();
			} else {
				showToast(response.getMessageContent());
			}
		}
	}

	@Override
	public void onLoadFailed() {
		// Restart: page 0, load-more off, a fresh list and a new request; the adapter stays empty
		// until the response refills it.
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		records = new ArrayList<AttentionRecord>();
		requestPage();
		adapter.updateData(null);
	}

	@Override
	public void onLoadSuccess() {
		// Uses total / 10 + 1 instead of the rounded-up count. Total 35 gives 4, so the index
		// advances while it is below 3.
		int pageCount = total / 10 + 1;
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			requestPage();
		} else {
			listView.onLoadComplete();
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
		listView.onLoadComplete();
	}

}
