// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (share result callback).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
