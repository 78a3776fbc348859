/*
 * Weibo download-prompt listener that shows a toast when the user cancels the download.
 */
package com.pelvivik.app.activity;

import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class WeiboDownloadListener implements IWeiboDownloadListener {
	final ShareHelper shareHelper;
	private final MMWebviewActivity activity;

	WeiboDownloadListener(ShareHelper shareHelper, MMWebviewActivity activity) {
		this.shareHelper = shareHelper;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.showToast("取消下载");
	}
}
