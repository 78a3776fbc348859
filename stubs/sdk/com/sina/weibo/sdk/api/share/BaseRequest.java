// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.share.BaseRequest (any share request).
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;
}
