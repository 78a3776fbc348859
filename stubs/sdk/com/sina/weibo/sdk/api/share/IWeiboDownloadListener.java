// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.share.IWeiboDownloadListener.
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
	void onCancel();
}
