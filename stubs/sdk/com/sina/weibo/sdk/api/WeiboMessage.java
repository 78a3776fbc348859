// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.WeiboMessage (single-object share).
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public TextObject mediaObject;
}
