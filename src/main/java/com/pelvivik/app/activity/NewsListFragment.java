/*
 * Shows the news tab as a list loaded ten items per page. The first onProgressChanged, while
 * newsList is still null, shows progress and calls loadNews. loadNews posts a request for page 0
 * or for the page after pageIndex. handleResponse then rebuilds or extends newsList, recomputes
 * pageCount from the reported total, updates the adapter and turns load-more on or off.
 * onLoadFailed sets refreshing and reloads from page 0, and onLoadSuccess asks for the next page.
 */
package com.pelvivik.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.adapter.LinkAdapter;
import com.pelvivik.app.activity.base.BaseFragment;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.ImageLoadCallback;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.http.analysis.MMNewsInfosResponseAnalysis;
import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.http.framework.HttpClient;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.param.MMNewsInfoParam;
import com.pelvivik.app.http.request.MMNewsInfoRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.model.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯
 * 
 */
public class NewsListFragment extends BaseFragment implements ImageLoadCallback {

	/**
	 * Assigned from getView in onActivityCreated, after onCreateView has returned it.
	 */
	public View rootView;
	public MMMainTabActivity mainActivity;
	private MMCustomListView listView;
	/**
	 * Zero-based index of the last page received.
	 */
	private int pageIndex = 0;
	/**
	 * Total reported by the last response; pageCount is derived from it.
	 */
	private int totalCount;
	private int pageCount;
	private TextView emptyView;
	/**
	 * Stays null until the first response arrives. While null, a tab change triggers a load, and
	 * requests ask for page 0.
	 */
	private List<NewsInfo> newsList;
	private LinkAdapter adapter;
	/**
	 * Set by onLoadFailed and cleared in handleResponse. While true, a response replaces the list
	 * instead of appending.
	 */
	private boolean refreshing = false;

	public static NewsListFragment newInstance() {
		NewsListFragment fragment = new NewsListFragment();
		return fragment;
	}

	private void initViews() {
		listView = (MMCustomListView) rootView.findViewById(R.id.listView);
		listView.setListLoadListener(this);
		// Load-more stays off until a response shows further pages.
		listView.setLoadMoreEnable(false);

		emptyView = (TextView) rootView.findViewById(R.id.emptyView);

		// The adapter starts with no data; handleResponse fills it through updateData.
		adapter = new LinkAdapter(mainActivity, null);
		listView.setAdapter(adapter);
	}

	private void loadNews() {

		// Without a network it ends the list's loading state, hides progress and shows the
		// no-network text in place of the list.
		if (AppUtils.isNetworkAvailable()) {

			emptyView.setVisibility(View.GONE);

			MMNewsInfoRequest request = new MMNewsInfoRequest();

			request.setRequestListener(this);

			MMNewsInfoParam param = new MMNewsInfoParam();

			// A load-more asks for the page after the last one received.
			param.setPage_index(refreshing || newsList == null ? "0" : String.valueOf(pageIndex + 1));

			// Must agree with the 10 per page used to compute pageCount in handleResponse.
			param.setPage_size("10");

			// 用户ID
			param.setUserid(MMApplication.getInstance().getCurrentUser().getUserId());

			HttpClient.getInstance(this.getActivity()).post(request.getURL(), param, request);

		} else {

			listView.onLoadComplete();

			mainActivity.hideProgress();

			emptyView.setText(getString(R.string.no_network));
			emptyView.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onProgressChanged(int idx) {
		super.onProgressChanged(idx);

		// Loads only while nothing has arrived yet. A failed first request leaves newsList null,
		// so the next tab selection tries again.
		if (newsList == null) {

			((TextView) rootView.findViewById(R.id.tab_title)).setText(mainActivity.getTabTitle(idx));

			mainActivity.showDefaultProgress();

			loadNews();
		}
	}

	@Override
	protected void handleResponse(HttpRequestHandler mService, MMBaseResponseAnalysis analysis) {
		super.handleResponse(mService, analysis);

		listView.onLoadComplete();

		if (analysis instanceof MMNewsInfosResponseAnalysis) {

			MMNewsInfosResponseAnalysis responseResult = (MMNewsInfosResponseAnalysis) analysis;

			// 获取数据总数
			totalCount = responseResult.getTotal();

			// 计算页数 每页10条
			pageCount = (totalCount % 10 != 0) ? (totalCount / 10 + 1) : (totalCount / 10);

			// A refresh or first load restarts at page 0 with a new list. Otherwise this response
			// is page pageIndex + 1, so the index advances by one.
			if (refreshing || newsList == null) {

				pageIndex = 0;

				refreshing = false;

				newsList = new ArrayList<NewsInfo>();

			} else {

				pageIndex += 1;
			}

			List<NewsInfo> dataAry = responseResult.getListNewInfo();

			newsList.addAll(dataAry);

			if (newsList.size() > 0) {

				emptyView.setVisibility(View.GONE);

			} else {

				emptyView.setText("没有相关数据");
				emptyView.setVisibility(View.VISIBLE);
			}

			adapter.updateData(newsList);

			// 如果不是最后一页，设置底部加载更多状态
			if (pageCount - 1 != pageIndex && totalCount != 0) {

				listView.setLoadMoreEnable(true);

			} else {

				listView.setLoadMoreEnable(false);
			}

		}

		// Progress is hidden for any response type, not only news.
		mainActivity.hideProgress();
	}

	@Override
	public void onLoadFailed() {
		// The next response will replace the list from page 0. Load-more is off until that
		// response decides again.
		refreshing = true;

		listView.setLoadMoreEnable(false);

		loadNews();
	}

	@Override
	public void onLoadSuccess() {
		// Requests the next page while a later page remains; pageIndex advances only when it
		// arrives, so a failed load-more asks for the same page again. On the last page it only
		// ends the loading state.
		if (pageIndex < pageCount - 1) {

			loadNews();

		} else {

			listView.onLoadComplete();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		rootView = (View) getView();
		mainActivity = (MMMainTabActivity) this.getActivity();

		// Runs here rather than in onCreateView because it needs rootView from getView.
		initViews();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to container itself.
		return inflater.inflate(R.layout.about_layout_news, container, false);
	}

	@Override
	public void onFailureHttpRequest(HttpRequestHandler mService, Throwable tr) {
		super.onFailureHttpRequest(mService, tr);

		// Ends the list's loading indicator after a failed request.
		listView.onLoadComplete();
	}

	@Override
	public void onFinishHttpRequest(HttpRequestHandler mService) {
		listView.onLoadComplete();
	}

}
