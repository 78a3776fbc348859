/*
 * Lists the Demand entries of one project, named by the "projectId" extra, ten per page through
 * the inherited "demand_list" request. The firstPage flag drives paging. While it is true, every
 * request asks for page 0, and every reply replaces demands and resets pageIndex. onLoadSuccess
 * clears the flag when it moves on, so later replies are appended. onLoadFailed sets it back to
 * true and refetches, and it also runs when MMAddNeedActivity returns RESULT_OK. Tapping an item
 * opens MMNeedCommentActivity with the demand id and the project id.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ItemTextAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMNeedResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.Demand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息需求Activity
 * 
 */
public class MMNeedActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ImageLoadCallback {
	private MMCustomListView listView;
	/**
	 * Rebuilt on each first-page reply and appended to on later ones.
	 */
	private List<Demand> demands;
	private String projectId;
	private TextView emptyHint;
	private int pageIndex = 0;
	private int total;
	private ItemTextAdapter adapter;
	/**
	 * True until onLoadSuccess asks for a further page; onLoadFailed sets it again.
	 */
	private boolean firstPage = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_need);
	}

	/**
	 * 请求数据
	 */
	private void requestPage() {
		if (AppUtils.isNetworkAvailable()) {
			Map<String, String> parmaData = new HashMap<String, String>();
			// While firstPage is true, page 0 is requested whatever pageIndex holds.
			parmaData.put("page_index", firstPage ? "0" : (pageIndex + ""));
			parmaData.put("page_size", "10");
			parmaData.put("project_id", projectId);
			parmaData.put("user_id", MMApplication.getInstance()
					.getCurrentUser().getUserId());
			request("demand_list", parmaData);
		} else {
			showNetworkError();
			hideProgress();
			listView.onLoadComplete();
		}
	}

	@Override
	public void initViews() {
		projectId = getIntent().getStringExtra("projectId");
		// With no projectId only a toast is shown: the views, listeners and adapter are not set up
		// and no request is made.
		if (TextUtils.isEmpty(projectId)) {
			showToast("参数错误");
		} else {
			findViewById(R.id.need_button_back).setOnClickListener(this);
			listView = (MMCustomListView) findViewById(R.id.need_listview);
			listView.setOnItemClickListener(this);
			listView.setListLoadListener(this);
			listView.setLoadMoreEnable(false);
			listView.setRefreshEnable(true);
			// demands is still null here, so the adapter starts empty.
			adapter = new ItemTextAdapter(this, demands);
			listView.setAdapter(adapter);
			String temp = getString(R.string.project_show_need);
			findViewById(R.id.need_button_add).setOnClickListener(this);
			((TextView) findViewById(R.id.need_title)).setText(temp);
			String str = getString(R.string.project_list_null);
			emptyHint = (TextView) findViewById(R.id.need_list_hint);
			emptyHint.setText(String.format(str, temp));
			showDefaultProgress();
			requestPage();
		}
	}

	@Override
	public void asyncTaskFailure(String errorMsg) {
		// After a failed request the message is shown and the list's loading state ends; demands
		// is left unchanged.
		super.asyncTaskFailure(errorMsg);
		showToast(errorMsg);
		listView.onLoadComplete();
	}

	@Override
	public void asyncTaskSuccess(String contentStr) {
		super.asyncTaskSuccess(contentStr);
		MMNeedResponseAnalysis responseAnalysis = new MMNeedResponseAnalysis(
				contentStr);
		// demands is also created here when it is still null, so the append below always has a
		// list.
		if (firstPage||demands==null) {// 如果是第一页的数据 先设置为空
			demands = new ArrayList<Demand>();
			pageIndex = 0;
		}
		total = responseAnalysis.getTotal();// 总条数，有下一页时才开启加载更多
		// Load-more is on only while pageIndex is below the last page index, (total - 1) / 10.
		// Total 25 gives 2, so pages 0 and 1 allow more. Total 10 gives 0, and total 0 also gives
		// 0 because integer division truncates toward zero, so load-more is off.
		listView.setLoadMoreEnable(pageIndex < (total - 1) / 10);
		demands.addAll(responseAnalysis.getListcount());// 服务器的json数据插入进来
		if (demands.size() <= 0) {// 控制是否显示无数据头提示
			emptyHint.setVisibility(View.VISIBLE);
		} else {
			emptyHint.setVisibility(View.GONE);
		}
		listView.onLoadComplete();
		adapter.updateData(demands);// 更新分页显示数据
	}

	@Override
	public void onLoadFailed() {
		firstPage = true;
		listView.setLoadMoreEnable(false);
		requestPage();
	}

	@Override
	public void onLoadSuccess() {
		// Uses total / 10 + 1: total 25 gives 3, so the index advances to 1 and 2. Otherwise
		// loading ends and load-more is switched off.
		int pageCount = total / 10 + 1;
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			// Clearing firstPage makes requestPage send pageIndex and makes the reply append
			// instead of replace.
			firstPage = false;
			requestPage();
		} else {
			listView.onLoadComplete();
			listView.setLoadMoreEnable(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			// Returning from MMAddNeedActivity with RESULT_OK reloads the list from page 0.
			onLoadFailed();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		switch (v.getId()) {
		case R.id.need_button_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.need_button_add:
			Intent intent = new Intent(this, MMAddNeedActivity.class);
			intent.putExtra("projectId", projectId);
			// Request code 1000 is what onActivityResult checks before reloading.
			startActivityForResult(intent, 1000);
			overrideEnterAnimation();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppUtils.isClickTooFast()) {
			return;
		}
		Demand demand = null;
		// Any failure to read the row, such as demands being null or position 0 giving index -1,
		// leaves demand null and shows the client_error toast instead.
		try {
			demand = demands.get(position - 1);
		} catch (Exception e) {
		}
		if (demand == null) {
			showToast(getString(R.string.client_error));
		} else {
			Intent intent = new Intent(this, MMNeedCommentActivity.class);
			intent.putExtra("demand_id", demand.getDemandId());
			intent.putExtra("projectId", projectId);
			startActivity(intent);
			overrideEnterAnimation();
		}
	}

}
