// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI: WeChat counts as installed, and
// a request is accepted and kept in lastReq (the app has no WXEntryActivity to answer to).
package com.tencent.mm.sdk.openapi;

public class IWXAPI {
	/** Stand-in only: the last request sent to WeChat. */
	public static volatile SendMessageToWX.Req lastReq;

	IWXAPI() {
	}

	/**
	 * The appId is ignored and the answer is always true; nothing is registered with WeChat.
	 */
	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastReq = req;
		return true;
	}
}
