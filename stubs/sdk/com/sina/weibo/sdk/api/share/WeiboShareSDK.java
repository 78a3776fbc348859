// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK (API factory).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI(context);
	}
}
