/*
 * Registered by ProjectShareHelper when the Weibo app is missing. When the user cancels the
 * download prompt, it shows a toast on the project screen.
 */
package com.pelvivik.app.activity;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class ShareDownloadListener implements IWeiboDownloadListener {
	
	final ProjectShareHelper helper;

	private final MMProjectInfoAtivity activity;

	ShareDownloadListener(ProjectShareHelper helper, MMProjectInfoAtivity activity) {
		this.helper = helper;
		this.activity = activity;
	}

	/**
	 * 取消下载
	 */
	@Override
	public void onCancel() {

		activity.showToast("取消下载");
	}

}
