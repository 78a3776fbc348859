/*
 * A callback signalling that a web page is ready enough to show.
 */
package com.pelvivik.app.customview;

/**
 * 网页加载回调接口.
 * 
 *
 */
public interface PageLoadListener {
	public void onReady();
}
