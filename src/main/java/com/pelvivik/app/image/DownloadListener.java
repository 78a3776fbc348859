package com.pelvivik.app.image;

/**
 * All callbacks are invoked from the AsyncTask's main-thread hooks.
 */
public interface DownloadListener {

	/**
	 * 当任务开始时回调
	 */
	void onTaskStart(DownloadTask downloadTask);

	/**
	 * 下载进度
	 * 
	 * @param progress
	 *            进度 %
	 */
	void onProgress(Integer progress);

	/**
	 * 完成下载回调方法。
	 * 
	 * @param totalBytes
	 *            下载总字节
	 */
	void onFinish(Integer totalBytes);

}
