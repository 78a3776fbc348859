/*
 * Lists recommended users in pages of 10 and appends each page to one growing list that
 * RecordAdapter shows. requestPage posts the current pageIndex. handleResponse adds the results,
 * uses total to decide whether load-more stays enabled, and toggles the empty hint. onLoadSuccess
 * moves on to the next page, and onLoadFailed starts over from page 0. onFinishHttpRequest ends
 * the list's loading state after each request.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.RecordAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMRecommendUserResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMRecordParam;
import com.pelvivik.app.http.request.MMRecommendUserRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.RecommendUser;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 推荐好友列表，每页 10 条，逐页追加（同 MMMyInvesterActivity）
 */
public class MMRecmmendUserListActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, ImageLoadCallback {
	private MMCustomListView listView;
	private int pageIndex = 0;
	private List<RecommendUser> users;
	private RecordAdapter adapter;
	private int total;
	private TextView emptyHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recmmend_user_list);
	}

	private void requestPage() {
		MMRecommendUserRequest request = new MMRecommendUserRequest();
		request.setRequestListener(this);
		MMRecordParam param = new MMRecordParam();
		param.setPage_size("10");
		// Page numbers start at 0, so the first request sends page_index "0".
		param.setPage_index(String.valueOf(pageIndex));
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	public void initViews() {
		findViewById(R.id.titlebar_button_back).setOnClickListener(this);
		findViewById(R.id.recommend_statistics_btn).setOnClickListener(this);
		String title = getString(R.string.recommend_title);
		((TextView) findViewById(R.id.titlebar_title)).setText(title);
		listView = (MMCustomListView) findViewById(R.id.mmcustomlistview);
		listView.setListLoadListener(this);
		// Load-more stays off until the first answer reports a total with pages still to fetch.
		listView.setLoadMoreEnable(false);
		emptyHint = (TextView) findViewById(R.id.mainlist_top_hint);
		emptyHint.setText(String.format(getString(R.string.project_list_null), title));
		adapter = new RecordAdapter(this, null);
		listView.setAdapter(adapter);
		showDefaultProgress();
		requestPage();
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler,
			MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		if (response instanceof MMRecommendUserResponseAnalysis) {
			if (response.isSuccess()) {
				MMRecommendUserResponseAnalysis temp = (MMRecommendUserResponseAnalysis) response;
				total = temp.getTotal();
				// pageCount rounds up. Total 25 gives 3 pages, so load-more stays enabled while
				// pageIndex is 0 or 1 and turns off on page 2. A total of 0 always turns it off.
				int pageCount = (total % 10 == 0) ? total / 10 : total / 10 + 1;
				if (pageCount - 1 != pageIndex && total != 0) {
					listView.setLoadMoreEnable(true);
				} else {
					listView.setLoadMoreEnable(false);
				}
				// users is created lazily and only appended to here, so each page adds to the rows
				// already shown.
				if (users == null) {
					users = new ArrayList<RecommendUser>();
				}
				users.addAll(temp.getListRecommendUser());
				// The hint shows only when no user has been loaded at all.
				emptyHint.setVisibility(users.size() > 0 ? View.GONE : View.VISIBLE);
				adapter.updateData(users);
			} else {
				showToast(response.getMessageContent());
			}
		}
	}

	@Override
	public void onLoadFailed() {
		// 下拉刷新：从第 0 页重新加载
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		// A fresh list replaces users and the adapter is cleared, so the page-0 answer rebuilds
		// the rows from scratch instead of adding to the old ones.
		users = new ArrayList<RecommendUser>();
		requestPage();
		adapter.updateData(null);
	}

	@Override
	public void onLoadSuccess() {
		int pageCount = total / 10 + 1;
		// When no further page is due, nothing is requested and the list's loading state is ended
		// at once.
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			requestPage();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.titlebar_button_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.recommend_statistics_btn:
			startActivity(new Intent(this, MMStatisticsActivity.class));
			overrideEnterAnimation();
			break;
		}
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler handler) {
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler handler) {
		super.onFinishHttpRequest(handler);
		// The list's loading state is ended here rather than in handleResponse, so neither the
		// success branch nor the error branch there needs to do it.
		listView.onLoadComplete();
	}
}
