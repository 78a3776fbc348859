/*
 * Loads projects page by page, ten at a time, and opens a project's details on tap. The search
 * term or the filter ids (project type and province) come in through the Intent. requestProjects
 * builds the POST from those extras and the current pageIndex. The reply passes through
 * onSuccessHttpRequest into handleResponse, which appends the page to projects and decides whether
 * more pages can load. The list's callbacks either advance pageIndex or reset to page 0 and
 * reload.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMProjectResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMProjectParam;
import com.pelvivik.app.http.request.MMProjectRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

public class MMSearchFiltrateActivity extends SwipeBackBaseActivity implements OnClickListener, OnItemClickListener, ImageLoadCallback {

	/**
	 * Null until the first page arrives and again after a reset in onLoadFailed; each loaded page
	 * is appended to it.
	 */
	public List<ProjectItem> projects;

	private int totalCount;
	/**
	 * Zero-based page number sent to the server; the page size is fixed at 10.
	 */
	private int pageIndex = 0;
	private String sectionName;
	private MMCustomListView listView;
	private ProjectAdapter adapter;

	@Override
	public void initViews() {
		findViewById(R.id.filtrateBackBtn).setOnClickListener(this);
		listView = (MMCustomListView) findViewById(R.id.projectListView);
		listView.setOnItemClickListener(this);
		listView.setListLoadListener(this);
		// Load-more stays off until the first response shows there is a further page.
		listView.setLoadMoreEnable(false);
		adapter = new ProjectAdapter(this, projects);
		listView.setAdapter(adapter);

		sectionName = getIntent().getStringExtra("sectionName");
		// String.valueOf turns a missing extra into "null", so neither branch runs and no header
		// bar is shown.
		String from = String.valueOf(getIntent().getStringExtra("MMSearchFiltrateActivity"));
		if (from.equals("search")) {
			showSearchTag();
		} else if (from.equals("filtrate")) {
			showFiltrateView();
		}
		showProgress(getString(R.string.loading));
		requestProjects();
	}

	/**
	 * 搜索
	 */
	private void showSearchTag() {
		TextView sectionText = (TextView) findViewById(R.id.sectionText);
		findViewById(R.id.topBar).setVisibility(View.VISIBLE);
		sectionText.setOnClickListener(this);
		sectionText.setText(sectionName);
	}

	/**
	 * 筛选
	 */
	private void showFiltrateView() {
		findViewById(R.id.filtrateBar).setVisibility(View.VISIBLE);
		findViewById(R.id.filtrateBtn).setVisibility(View.VISIBLE);
		findViewById(R.id.filtrateBtn).setOnClickListener(this);
	}

	/**
	 * 请求项目
	 */
	private void requestProjects() {
		String sectionName = getIntent().getStringExtra("sectionName");
		String styleId = getIntent().getStringExtra("styleId");
		String stateId = getIntent().getStringExtra("stateId");
		MMProjectRequest request = new MMProjectRequest();
		request.setRequestListener(this);
		MMProjectParam param = new MMProjectParam();
		param.setPage_index(pageIndex + "");
		param.setPage_size("10");
		param.setUser_id(MMApplication.getInstance().getCurrentUser().getUserId());
		param.setSearch_name(sectionName);
		param.setProject_type(styleId);
		param.setProv(stateId);
		getHttpClient().post(request.getURL(), param, request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_filtrate);
	}

	@Override
	protected void handleResponse(HttpRequestHandler handler, MMBaseResponseAnalysis response) {
		super.handleResponse(handler, response);
		listView.onLoadComplete();
		hideProgress();
		if (response instanceof MMProjectResponseAnalysis) {
			MMProjectResponseAnalysis analysis = (MMProjectResponseAnalysis) response;
			totalCount = analysis.getTotal();
			// Index of the last page, that is ceil(total / 10) - 1. A total of 25 gives 3 pages,
			// so index 2. A total of 20 gives exactly 2 pages, so index 1.
			int lastPageIndex = (analysis.getTotal() % 10 == 0 ? (analysis.getTotal() / 10) : (analysis.getTotal() / 10 + 1)) - 1;
			if (lastPageIndex == pageIndex || totalCount == 0) {
				listView.setLoadMoreEnable(false);
				// The empty-result view appears only when the last page itself came back with no
				// items.
				if (analysis.getListProject().size() == 0) {
					findViewById(R.id.zanwu).setVisibility(View.VISIBLE);
				}
			} else {
				listView.setLoadMoreEnable(true);
			}
			if (projects == null) {
				projects = new ArrayList<ProjectItem>();
			}
			// Appends rather than replaces, so earlier pages stay above the newly loaded one.
			projects.addAll(analysis.getListProject());
			adapter.setItems(projects);
		}
	}

	@Override
	public void onLoadFailed() {
		if (AppUtils.isNetworkAvailable()) {
			// Resets to the first page and drops the loaded items before requesting again; the
			// adapter holds the null list until the reply arrives.
			pageIndex = 0;
			projects = null;
			listView.setLoadMoreEnable(false);
			requestProjects();
			adapter.setItems(projects);
		} else {
			showNetworkError();
			hideProgress();
			listView.onLoadComplete();
		}
	}

	@Override
	public void onLoadSuccess() {
		// The page count here is totalCount / 10 + 1. With 25 items it is 3, so pageIndex advances
		// from 0 to 1 to 2, then stops.
		int total = (totalCount / 10) + 1;
		if (pageIndex < total - 1) {
			pageIndex++;
			if (AppUtils.isNetworkAvailable()) {
				requestProjects();
			} else {
				showNetworkError();
				listView.onLoadComplete();
				listView.setLoadMoreEnable(false);
			}
		} else {
			listView.onLoadComplete();
			listView.setLoadMoreEnable(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (!AppUtils.isClickTooFast()) {
			switch (v.getId()) {
			case R.id.filtrateBackBtn:
				// No break: the back button sets RESULT_OK and falls through to finish, which
				// makes MMSearchActivity close too. The term tag and the filter button finish
				// without a result.
				setResult(RESULT_OK);
			case R.id.sectionText:
			case R.id.filtrateBtn:
				finish();
				overrideExitAnimation();
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!AppUtils.isClickTooFast()) {
			if (projects == null) {
				requestProjects();
				return;
			} else if (position - 1 < 0) {
				return;
			} else {
				ProjectItem projectItem = projects.get(position - 1);
				Intent intent = new Intent(this, MMProjectInfoAtivity.class);
				intent.putExtra("projectId", projectItem.getProjectId());
				startActivity(intent);
				overrideEnterAnimation();
			}
		}
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler handler) {

	}

	@Override
	public void onSuccessHttpRequest(HttpRequestHandler handler, BaseResponse response) {
		MMBaseResponseAnalysis analysis = (MMBaseResponseAnalysis) response;
		// A message code of 0 counts as success even when isSuccess is false.
		if (analysis.isSuccess() || analysis.getMessageCode() == 0) {// 请求成功
			handleResponse(handler, analysis);
		} else {
			// Load-more is turned off after a failed reply, so scrolling does not request the next
			// page.
			showWarningDialog(null, analysis.getMessageContent(), 0);
			listView.setLoadMoreEnable(false);
		}
	}

}
