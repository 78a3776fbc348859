/*
 * Shows ProductItem records for one project, named by the "projectId" and "projectName" extras,
 * fetched through MMFinalcingRequest ten per page. initViews reads the extras, titles the screen
 * with the project name, and requests page 0. handleResponse appends each page's getListYTC items
 * to records, stores the rounded-up pageCount and switches load-more. onLoadSuccess uses that
 * stored pageCount to decide whether to fetch another page, and onLoadFailed restarts at page 0. A
 * tapped item opens MMProjectTalkActivity with the project id, the project name and the item's
 * toUserId.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.OnProductClickListener;
import com.pelvivik.app.activity.adapter.ProductAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMDelInvestorsResponseAnalysis;
import com.pelvivik.app.http.analysis.MMMyProjectYueTanResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMFinalcingRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class MMMyProjectMeetActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, OnProductClickListener, ImageLoadCallback {
	private MMCustomListView listView;
	private int pageIndex = 0;
	private List<ProductItem> records;
	private ProductAdapter adapter;
	/**
	 * pageCount is written by handleResponse and read by onLoadSuccess. It is 0 until the first
	 * successful response, so onLoadSuccess fetches nothing further before then.
	 */
	private int total, pageCount;
	/**
	 * Read from the "projectId" extra and sent as project_id with every page request.
	 */
	private String projectId;
	private TextView emptyHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_invester);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sends page size 10, projectId, the current pageIndex and the logged-in user's id to the
	 * request's own URL, with this activity as listener.
	 */
	private void requestPage() {
		MMFinalcingRequest request = new MMFinalcingRequest();
		request.setRequestListener(this);
		MMRecordParam param=new MMRecordParam();
		param.setPage_size("10");
		param.setProject_id(projectId);
		param.setPage_index(String.valueOf(pageIndex));
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), param, request);
	}


	@Override
	public void initViews() {
		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		listView = (MMCustomListView) findViewById(R.id.mmcustomlistview);
		listView.setListLoadListener(this);
		listView.setLoadMoreEnable(false);
		String listName = getString(R.string.project_yuetan);
		String emptyFormat = getString(R.string.project_list_null);
		emptyHint = (TextView) findViewById(R.id.mainlist_top_hint);
		emptyHint.setText(String.format(emptyFormat, listName));
		String temp = getIntent().getStringExtra("projectName");
		// projectId must be set before requestPage below, because every request carries it.
		projectId = getIntent().getStringExtra("projectId");
		((TextView) findViewById(R.id.titlebar_title)).setText(temp);
		// records is still null here, so the adapter starts with no items.
		adapter = new ProductAdapter(this, records);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		showDefaultProgress();
		requestPage();
	}

	@Override
	public void onProductClick(ProductItem item) {
		Intent intent = new Intent(this, MMProjectTalkActivity.class);
		intent.putExtra("projectId", item.getProjectId());
		intent.putExtra("projectName", item.getProjectName());
		// toUserId comes from the tapped item, so each row opens MMProjectTalkActivity for its own
		// user within the same project.
		intent.putExtra("toUserId", item.getToUserId());
		startActivity(intent);
		overrideEnterAnimation();
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler,
			MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMMyProjectYueTanResponseAnalysis) {
			if (response.isSuccess()) {
				MMMyProjectYueTanResponseAnalysis temp = (MMMyProjectYueTanResponseAnalysis) response;
				total = temp.getTotal();
				// Rounds up: total 11 gives 2 pages, total 10 gives 1, and total 0 gives 0.
				pageCount = total % 10 == 0 ? total
						/ 10 : total / 10
						+ 1;
				// For total 11, load-more is on at pageIndex 0 and off at 1; for total 10 or 0 it
				// stays off.
				if (pageCount - 1 != pageIndex && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				if (records == null) {
					records = new ArrayList<ProductItem>();
				}
				// Items are appended, so records keeps every page fetched since the last restart.
				records.addAll(temp.getListYTC());
				if (records.size() > 0) {
					emptyHint.setVisibility(View.GONE);
				} else {
					emptyHint.setVisibility(View.VISIBLE);
				}
				adapter.setItems(records);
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
		// Restart: page 0, load-more off and a fresh list, then a new request. setItems(null)
		// clears the adapter until handleResponse sets the new list.
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		records = new ArrayList<ProductItem>();
		requestPage();
		adapter.setItems(null);
	}

	@Override
	public void onLoadSuccess() {
		// With total 11, pageCount is 2: the index advances from 0 to 1 once, and after that
		// loading simply completes.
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
		// Ends the list's loading state when a request finishes.
		listView.onLoadComplete();
	}

}
