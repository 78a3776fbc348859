/*
 * Declares a single no-argument callback fired when an action completes.
 */
package com.pelvivik.app.customview;

/**
 * 回调接口
 * 
 *
 */
public interface ActionCallback {
	public  void onComplete();
}
