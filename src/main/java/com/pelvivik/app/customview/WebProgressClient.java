/*
 * Feeds page-load progress into the container. When showProgress is set, it shows the top bar with
 * the current percentage, then hides it and resets it to zero at 100. Separately, the ready
 * listener fires once progress reaches 15, which can be before the page finishes, and the listener
 * is then cleared.
 */
package com.pelvivik.app.customview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 
 * 网页加载过程监听实现
 */
public class WebProgressClient extends WebChromeClient {
	final WebContainerView owner;

	public WebProgressClient(WebContainerView view) {
		this.owner = view;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (owner.showProgress) {
			owner.progressBar.setProgress(newProgress);
			if (!owner.progressBar.isShown()) {
				owner.progressBar.setVisibility(View.VISIBLE);
			}
			if (newProgress == 100) {
				owner.progressBar.setVisibility(View.GONE);
				owner.progressBar.setProgress(0);
			}
		}
		if (owner.loadListener != null) {
			if (newProgress >= 15) {
				owner.loadListener.onReady();
				owner.loadListener = null;
			}
		}
	}

}
