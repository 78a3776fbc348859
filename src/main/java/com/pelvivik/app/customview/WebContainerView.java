/*
 * Wraps a scroll-aware WebView with a loading spinner, an optional top progress bar and an error
 * layout, all inflated from one layout. Only the boolean constructor runs initView, so the
 * attribute constructor alone leaves the child fields unset. loadUrl turns on JavaScript, disables
 * caching, enables zoom and a wide viewport, and then attaches a new WebProgressClient along with
 * the shared WebPageClient. Both clients read the package-visible fields here to switch views and
 * to fire the ready listener.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelvivik.app.R;

/**
 * 网络链接网页加载控制器
 * 
 *
 */
public class WebContainerView extends RelativeLayout {

	WebViewClient client = new WebPageClient(this);
	ProgressBar progressBar, loadingBar;
	LinearLayout errorLayout;
	RelativeLayout webLayout;
	/**
	 * Read by WebProgressClient; when this is false, the top progress bar is never touched.
	 */
	boolean showProgress;
	/**
	 * Both clients clear this after calling onReady, so each setWebViewLoadListener call yields at
	 * most one callback.
	 */
	PageLoadListener loadListener;
	private SupportScrollEventWebView webView;

	public WebContainerView(Context context, boolean progress) {
		this(context, null);
		this.showProgress = progress;
		initView(context);

	}

	public WebContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView(Context context) {
		RelativeLayout containerLayout = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.mm_webview_layout, this);
		webView = (SupportScrollEventWebView) containerLayout
				.findViewById(R.id.myweb);
		loadingBar = (ProgressBar) containerLayout
				.findViewById(R.id.loading_progressbar);
		errorLayout = (LinearLayout) containerLayout
				.findViewById(R.id.webview_error_layout);
		webLayout = (RelativeLayout) containerLayout
				.findViewById(R.id.weblayout);
		progressBar = (ProgressBar) containerLayout
				.findViewById(R.id.webview_progressbar);
	}

	public void loadUrl(String url) {
		WebSettings webSettings = webView.getSettings();// 设置webView支持相关javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// A new chrome client is created on every loadUrl call, while the page client field is
		// reused.
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setWebViewClient(client);
		webView.loadUrl(url);
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		try {
			webView.goBack();
		} catch (Exception e) {
		}
	}

	public void hideProgress() {
		loadingBar.setVisibility(View.GONE);
	}

	public void destroy() {
		webView.destroy();
	}

	public void setWebViewLoadListener(PageLoadListener listener) {
		loadListener = listener;
	}

}
