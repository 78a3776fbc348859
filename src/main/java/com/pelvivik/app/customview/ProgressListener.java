/*
 * A callback that receives an integer progress value as loading advances.
 */
package com.pelvivik.app.customview;

/**
 * 加载进度条监听接口
 * 
 *
 */
public interface ProgressListener {
	public void onProgress(int progress);
}
