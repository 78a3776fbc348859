/*
 * Runs shareHelper.shareToWeixin(true) on its own thread, sending to a WeChat chat;
 * MMWebviewActivity's shareHelper must already be set.
 */
package com.pelvivik.app.activity;

class WebviewWxSessionShareThread extends Thread {
	
	final MMWebviewActivity activity;

	WebviewWxSessionShareThread(MMWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.shareHelper.shareToWeixin(true);

	}

}
