package com.pelvivik.app.customview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * h5的页面加载状态处理实现
 * 
 *
 */
class WebPageClient extends WebViewClient {
	final WebContainerView owner;

	WebPageClient(WebContainerView view) {
		this.owner = view;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A new load shows the page again; onReceivedError hides it if this load fails too.
		owner.webLayout.setVisibility(View.VISIBLE);
		owner.errorLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The listener fires here only if the progress callback has not already fired and cleared
		// it.
		owner.loadingBar.setVisibility(View.GONE);
		if (owner.loadListener != null) {
			owner.loadListener.onReady();
			owner.loadListener = null;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Hides the page and shows the error layout until the next load starts.
		owner.webLayout.setVisibility(View.GONE);
		owner.errorLayout.setVisibility(View.VISIBLE);
		owner.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.equals("file:///android_asset/webkit/")) {
			view.loadUrl(url);
		}
		return true;
	}
}
