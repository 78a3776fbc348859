// Stand-in for the Sina Weibo share SDK's com.sina.weibo.sdk.api.WeiboMultiMessage (text + image share).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
