/*
 * Lists the projects the current user has published, ten per page, through the inherited
 * "project_list" request; the request sends type "1". When the network is available, requestPage
 * clears the adapter and sends the request. asyncTaskSuccess parses the reply, appends it to
 * projects, restores the adapter to the whole list and switches load-more; asyncTaskFailure
 * restores the previous list. onLoadSuccess moves to the next page and onLoadFailed restarts at
 * page 0. The add button opens MMAddProjectActivity, and a RESULT_OK return reloads the list;
 * tapping an item opens MMProjectInfoAtivity for that project.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMProjectResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发布 项目列表
 */
public class MMMyPublishProjectActivity extends SwipeBackBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ImageLoadCallback {
	private MMCustomListView listView;// 主要页面显示
	/**
	 * pageCount is written in asyncTaskSuccess and read in onLoadSuccess; it stays 0 until the
	 * first successful reply.
	 */
	private int total, pageCount;
	private int pageIndex = 0;// 当前显示第几页
	private ProjectAdapter adapter;// 所有项目适配器
	private List<ProjectItem> projects;// 项目数据集合
	private TextView emptyHint;// 当没有数据的时候默认文字显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypublishproject);
	}

	@Override
	public void initViews() {
		String temp = getString(R.string.maintitle_1);
		findViewById(R.id.publish_button_back).setOnClickListener(this);
		findViewById(R.id.publish_button_add).setOnClickListener(this);
		findViewById(R.id.publish_button_add).setVisibility(View.VISIBLE);
		listView = (MMCustomListView) findViewById(R.id.publish_listview);
		listView.setOnItemClickListener(this);
		listView.setListLoadListener(this);
		listView.setLoadMoreEnable(false);
		listView.setRefreshEnable(true);
		String str = getString(R.string.project_list_null);
		emptyHint = (TextView) findViewById(R.id.publish_list_hint);
		// The empty-list hint formats the project_list_null string with the maintitle_1 text.
		emptyHint.setText(String.format(str,temp));
		adapter = new ProjectAdapter(this, projects);
		listView.setAdapter(adapter);
		showDefaultProgress();
		requestPage();
	}

	/**
	 * 请求数据
	 */
	private void requestPage() {
		// Without a network no request is sent: the error is shown, and both the progress and the
		// list's loading state are ended so the screen does not stay busy.
		if (AppUtils.isNetworkAvailable()) {
			// Because the adapter is emptied here, both reply callbacks set it back to projects.
			adapter.setItems(null);//网络请求时 先置空
			Map<String, String> parmaData = new HashMap<String, String>();
			parmaData.put("page_index", pageIndex+"");
			parmaData.put("page_size", "10");
			parmaData.put("user_id", MMApplication.getInstance()
					.getCurrentUser().getUserId());
			parmaData.put("type", "1");// 1 是我发布的项目
			requestWithProgress("project_list", parmaData, false);
		} else {
			showNetworkError();
			hideProgress();
			listView.onLoadComplete();
		}
	}

	@Override
	public void asyncTaskFailure(String errorMsg) {
		// Restores the items cleared in requestPage and turns off load-more, so no further page is
		// attempted after a failure.
		adapter.setItems(projects);
		listView.onLoadComplete();
		listView.setLoadMoreEnable(false);
		showToast(errorMsg);
		hideProgress();
	}

	@Override
	public void asyncTaskSuccess(String contentStr) {
		MMProjectResponseAnalysis projectResponseAnalysis = new MMProjectResponseAnalysis(
				contentStr);
		listView.onLoadComplete();
		if (projectResponseAnalysis.isSuccess()) {// 数据请求成功
			total = projectResponseAnalysis.getTotal();
			// Rounds up: total 23 gives 3 pages, and total 0 gives 0.
			pageCount = projectResponseAnalysis.getTotal() % 10 == 0 ? projectResponseAnalysis
					.getTotal()
					/ 10
					: projectResponseAnalysis.getTotal()
							/ 10 + 1;
			// For total 23, load-more is on at pageIndex 0 and 1 and off at 2; a total of 0 turns
			// it off.
			if (pageCount - 1 != pageIndex && total != 0) {
				listView.setLoadMoreEnable(true);
			} else {
				listView.setLoadMoreEnable(false);
			}
			if (projects == null) {
				projects = new ArrayList<ProjectItem>();
			}
			// Each page is appended, so projects holds everything fetched since the last restart.
			projects.addAll(projectResponseAnalysis.getListProject());
			adapter.setItems(projects);// 请求完数据后更新为整个集合
			if (projects.size() > 0) {
				emptyHint.setVisibility(View.GONE);
			} else {
				emptyHint.setVisibility(View.VISIBLE);
			}
		} else {// 当请求失败的时候
			// On a reply that reports failure, the earlier list is shown again and paging stops.
			adapter.setItems(projects);
			listView.setLoadMoreEnable(false);
			showToast(projectResponseAnalysis.getMessageContent());
		}
		hideProgress();
	}

	@Override
	public void onLoadFailed() {
		// Restart: page 0 and a fresh list. requestPage then clears the adapter, and the next
		// reply fills the new list.
		pageIndex = 0;
		listView.setLoadMoreEnable(false);
		projects = new ArrayList<ProjectItem>();
		requestPage();
	}

	@Override
	public void onLoadSuccess() {
		// With total 23, pageCount is 3, so the index advances to 1 and then 2, after which
		// loading just completes.
		if (pageIndex < pageCount - 1) {
			pageIndex++;
			requestPage();
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isClickTooFast())
			return;
		switch (v.getId()) {
		case R.id.publish_button_back:
			finish();
			overrideExitAnimation();
			break;
		case R.id.publish_button_add:
			Intent intent3 = new Intent(this, MMAddProjectActivity.class);
			// Request code 1000 is matched in onActivityResult to reload after this screen returns
			// RESULT_OK.
			startActivityForResult(intent3, 1000);
			overrideEnterAnimation();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppUtils.isClickTooFast())
			return;

		if (projects != null && position - 1 >= 0) {// 当前list有数据 并且position>0
			// Position 1 maps to the first project, so the row at position 0 never opens a
			// project.
			ProjectItem projectItem = projects.get(position - 1);
			Intent intent = new Intent(this, MMProjectInfoAtivity.class);
			intent.putExtra("projectId", projectItem.getProjectId());
			startActivity(intent);
			overrideEnterAnimation();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			// Shows progress, then restarts from page 0 once MMAddProjectActivity returns
			// RESULT_OK.
			showDefaultProgress();
			onLoadFailed();
		}
	}
}
