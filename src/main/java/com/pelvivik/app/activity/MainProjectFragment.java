/*
 * Shows the project list tab: a banner header filled from an advertising request, with a paged
 * list of projects below it. Loading is chained. initViews starts the advertising request,
 * handleResponse stores the banner list and news entry and only then calls loadProjects, and
 * asyncTaskSuccess parses each project page. pageIndex, totalCount and refreshing are shared by
 * loadProjects, asyncTaskSuccess and onLoadSuccess to choose the page to request and to decide
 * whether load-more stays on. Banner auto-play follows the fragment's resume, pause and stop.
 */
package com.pelvivik.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.ProjectAdapter;
import com.pelvivik.app.activity.base.BaseFragment;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.customview.MMImagePagerView;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.http.analysis.MMAdvertisingResponseAnalysis;
import com.pelvivik.app.http.analysis.MMProjectResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.request.MMAdvertisingRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.MessageLink;
import com.pelvivik.app.model.NewsInfo;
import com.pelvivik.app.model.ProjectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目Tab
 * 
 */
public class MainProjectFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, ImageLoadCallback {

	public View rootView;
	private LinearLayout headerView;
	/**
	 * News entry from the advertising response. The share button opens its detail page, and a null
	 * value here fails the load.
	 */
	private NewsInfo dynamicEntity;
	private MMImagePagerView bannerView;
	public MMCustomListView listView;
	private ProjectAdapter adapter;
	public MMMainTabActivity tabActivity;

	/**
	 * Index of the last project page appended to the list; it is reset to 0 when a refresh is
	 * applied.
	 */
	private int pageIndex = 0;
	private int totalCount;
	/**
	 * True when the next project response should replace the list rather than extend it;
	 * asyncTaskSuccess clears it once a refresh is applied.
	 */
	private boolean refreshing = true;
	/**
	 * Once a share tap opens the web page, this stays false until onResume runs, so further taps
	 * do nothing.
	 */
	private boolean shareEnabled = true;

	/**
	 * Null until the advertising response arrives; several methods treat null as not loaded yet.
	 */
	private List<MessageLink> advertisingList;
	/**
	 * Null until the first project page succeeds, and rebuilt on every refresh.
	 */
	private List<ProjectItem> projectList;

	public static MainProjectFragment newInstance() {

		return new MainProjectFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.tab_project_layout, container,
				false);
		// Must be set before initViews, which uses it to inflate the header and show progress.
		tabActivity = (MMMainTabActivity) getActivity();

		initViews();

		return rootView;
	}

	private void initViews() {

		rootView.findViewById(R.id.search_item).setOnClickListener(this);
		rootView.findViewById(R.id.filter_item).setOnClickListener(this);

		// The banner header starts hidden and is attached to the list only when a project refresh
		// sees a non-empty advertising list.
		headerView = (LinearLayout) LayoutInflater.from(tabActivity).inflate(
				R.layout.banner_list_header, null);
		headerView.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				AppUtils.getBannerHeight());
		bannerView = (MMImagePagerView) headerView.findViewById(R.id.banner);
		bannerView.setLayoutParams(layoutParams);
		headerView.findViewById(R.id.share_btn).setOnClickListener(this);

		listView = (MMCustomListView) rootView.findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		listView.setListLoadListener(this);
		// Load-more stays off until a project page shows that more pages remain.
		listView.setLoadMoreEnable(false);
		listView.setRefreshEnable(true);

		// projectList is still null at this point; the adapter gets the real list later through
		// refreshAdapter.
		adapter = new ProjectAdapter(tabActivity, projectList);
		listView.setAdapter(adapter);

		tabActivity.showProgress("数据加载中…");

		loadAdvertising();
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler httpHandler) {
	}

	@Override
	public void onStartHttpRequest(HttpRequestHandler httpHandler) {
	}

	/**
	 * Handles only the advertising response. On success it forces refresh mode and starts the
	 * project request, so projects always load after the banner data.
	 */
	@Override
	protected void handleResponse(HttpRequestHandler httpHandler,
			MMBaseResponseAnalysis response) {

		super.handleResponse(httpHandler, response);

		if (response instanceof MMAdvertisingResponseAnalysis) {
			MMAdvertisingResponseAnalysis response1 = (MMAdvertisingResponseAnalysis) response;
			advertisingList = response1.getListAdvertising();
			dynamicEntity = response1.getDynamicEntity();
			// Both parts are required: the share button reads dynamicEntity and the list header
			// uses advertisingList.
			if (dynamicEntity == null || advertisingList == null) {
				asyncTaskFailure(getString(R.string.http_request_failure));
				return;
			}
			refreshing = true;
			loadProjects();
			System.out.println("轮播图请求成功，请求项目数据……");
		}
	}

	// 请求轮播图
	private void loadAdvertising() {
		// A call made too soon after the previous one is dropped.
		if (AppUtils.isClickTooFast()) {
			return;
		}

		if (!AppUtils.isNetworkAvailable()) {
			tabActivity.showNetworkError();
			tabActivity.hideProgress();
			listView.onLoadComplete();
			return;
		}

		MMAdvertisingRequest requestParams = new MMAdvertisingRequest();
		requestParams.setRequestListener(this);
		// This fragment is registered above as the listener for the reply.
		getHttpClient().post(requestParams.getURL(), null, requestParams);
	}

	// 请求项目数据
	private void loadProjects() {
		if (!AppUtils.isNetworkAvailable()) {
			tabActivity.showNetworkError();
			tabActivity.hideProgress();
			listView.setLoadMoreEnable(false);
			listView.onLoadComplete();
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// A refresh always sends page 0, whatever pageIndex holds. The page size of 10 must match
		// the /10 arithmetic in asyncTaskSuccess and onLoadSuccess.
		// A load-more asks for the page after pageIndex, the last page received.
		params.put("page_index", refreshing ? "0" : (pageIndex + 1) + "");
		params.put("page_size", "10");
		params.put("user_id", MMApplication.getInstance().getCurrentUser().getUserId());
		request("project_list", params);
	}

	/**
	 * Passes the current list to the adapter, and does nothing if the adapter does not exist yet.
	 */
	private void refreshAdapter() {
		if (adapter != null) {
			adapter.setItems(projectList);
		}
	}

	/**
	 * Parses a project page, sets the load-more switch, then either replaces or extends
	 * projectList depending on refreshing.
	 */
	@Override
	public void asyncTaskSuccess(String result) {

		MMProjectResponseAnalysis response = new MMProjectResponseAnalysis(
				result);
		listView.onLoadComplete();
		tabActivity.hideProgress();
		if (response.isSuccess()) {
			this.totalCount = response.getTotal();
			// Ceiling of total / 10. For example, a total of 25 gives 3 pages (indices 0 to 2), so
			// load-more is turned off once pageIndex is 2 or the total is 0.
			// The page answered is 0 on a refresh, else the one after pageIndex.
			int maxPageIndex = response.getTotal() % 10 == 0 ? response
					.getTotal() / 10 : (response.getTotal() / 10 + 1);
			// For a refresh with a total of 25, maxPageIndex is 3 and the page answered is 0;
			// since 2 is not 0, load-more turns on.
			if (maxPageIndex - 1 == (refreshing ? 0 : pageIndex + 1) || this.totalCount == 0) {
				listView.setLoadMoreEnable(false);
			} else {
				listView.setLoadMoreEnable(true);
			}
			// A refresh, or any page that arrives while there is no list yet, restarts from page 0
			// and rebuilds the banner header.
			if (refreshing || projectList == null) {
				pageIndex = 0;
				refreshing = false;
				System.out.println("flgRefresh = true 刷新模式……");
				projectList = new ArrayList<ProjectItem>();
				// With no banner data, onLoadFailed restarts from the advertising request instead
				// of showing projects.
				if (advertisingList == null) {
					onLoadFailed();
					return;
				}
				if (advertisingList.size() > 0) {
					// Removing the header first stops repeated refreshes from adding it twice.
					listView.removeHeaderView(headerView);
					headerView.setVisibility(View.VISIBLE);
					bannerView.setData(advertisingList);
					listView.addHeaderView(headerView);
					bannerView.startAutoPlay();
				}
			} else {
				// A load-more response moves pageIndex to the page just received.
				pageIndex++;
			}
			projectList.addAll(response.getListProject());
			refreshAdapter();
		} else {
			// When the server reports failure, load-more is turned off and the server's message is
			// shown.
			listView.setLoadMoreEnable(false);
			tabActivity.showToast(response.getMessageContent());
		}
	}

	/**
	 * Ends the loading indicators and turns load-more off; refresh stays enabled.
	 */
	@Override
	public void asyncTaskFailure(String message) {

		listView.onLoadComplete();
		listView.setLoadMoreEnable(false);
		tabActivity.showToast(message);
		tabActivity.hideProgress();
	}

	/**
	 * Requests the next page while pages remain. For a total of 25, maxPageIndex is 3, so pages
	 * are fetched while pageIndex is 0 or 1; after that load-more is switched off.
	 */
	@Override
	public void onLoadSuccess() {
		int maxPageIndex = this.totalCount / 10 + 1;
		if (pageIndex < maxPageIndex - 1) {
			refreshing = false;
			loadProjects();
		} else {
			listView.onLoadComplete();
			listView.setLoadMoreEnable(false);
		}
	}

	/**
	 * When online, restarts the whole chain from the advertising request, since projects load only
	 * after banner data has arrived.
	 */
	@Override
	public void onLoadFailed() {
		if (AppUtils.isNetworkAvailable()) {
			listView.setLoadMoreEnable(false);
			loadAdvertising();
		} else {
			tabActivity.showNetworkError();
			tabActivity.hideProgress();
			listView.onLoadComplete();
		}
	}

	@Override
	public void onClick(View v) {

		// Taps that come too close together are ignored.
		if (AppUtils.isClickTooFast()) {
			return;
		}

		switch (v.getId()) {
		case R.id.search_item: {
			Intent searchIntent = new Intent(tabActivity,
					MMSearchActivity.class);
			this.startActivityForResult(searchIntent, 1000);
			tabActivity.overrideEnterAnimation();
		}
			break;
		case R.id.filter_item: {
			Intent intent = new Intent(tabActivity, MMFiltrateActivity.class);
			this.startActivityForResult(intent, 1000);
			tabActivity.overrideEnterAnimation();
		}
			break;
		case R.id.share_btn:
			// A second tap is blocked until onResume sets the flag back, so the detail page opens
			// only once.
			if (shareEnabled) {
				shareEnabled = false;
				Intent webviewIntent = new Intent(tabActivity,
						MMWebviewActivity.class);
				webviewIntent.putExtra("url",
						AppUrls.newsDetailUrl(dynamicEntity.getId()));
				webviewIntent.putExtra("title",
						tabActivity.getString(R.string.lbl_dynamic));
				webviewIntent.putExtra("shareTitle", dynamicEntity.getTitle());
				tabActivity.startActivity(webviewIntent);
				tabActivity.overrideEnterAnimation();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a list row to a project and opens its detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (AppUtils.isClickTooFast()) {
			return;
		}

		// With no projects yet, a tap retries the load through onProgressChanged instead of
		// opening anything.
		if (projectList == null) {
			refreshAdapter();
			onProgressChanged(0);
			return;
		}

		if (!AppUtils.isNetworkAvailable()) {
			tabActivity.showNetworkError();
			return;
		}

		try {
			// the list has one header row, plus the banner header when ads exist
			int index = advertisingList.size() > 0 ? position - 2
					: position - 1;
			// With banner data, position 2 maps to index 0. An index outside projectList, such as
			// a tap on a header row, throws and is ignored by the catch below.
			ProjectItem projectEntity = projectList.get(index);
			Intent intent = new Intent(getActivity(),
					MMProjectInfoAtivity.class);
			intent.putExtra("projectId", projectEntity.getProjectId());
			getActivity().startActivity(intent);
			tabActivity.overrideEnterAnimation();

		} catch (Exception e) {
		}
	}

	/**
	 * Retries the project request while either list is still missing.
	 */
	@Override
	public void onProgressChanged(int progress) {

		super.onProgressChanged(progress);

		if (projectList == null || advertisingList == null) {
			loadProjects();
		}
	}

	@Override
	public void onResume() {
		// Re-enables sharing when the user comes back to this screen, for example from the web
		// page opened by share.
		shareEnabled = true;
		// These null checks cover calls made before initViews has set bannerView.
		if (bannerView != null)
			bannerView.startAutoPlay();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (bannerView != null)
			bannerView.stopAutoPlay();
		super.onPause();
	}

	@Override
	public void onStop() {
		if (bannerView != null)
			bannerView.stopAutoPlay();
		super.onStop();
	}

	/**
	 * On a transport failure, only the loading indicators are cleared; load-more keeps its current
	 * state.
	 */
	@Override
	public void onFailureHttpRequest(HttpRequestHandler httpHandler,
			Throwable error) {

		super.onFailureHttpRequest(httpHandler, error);

		listView.onLoadComplete();
		tabActivity.hideProgress();
	}
}
