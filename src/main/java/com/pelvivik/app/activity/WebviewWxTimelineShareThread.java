/*
 * Runs shareHelper.shareToWeixin(false) on its own thread, posting to the WeChat timeline;
 * MMWebviewActivity's shareHelper must already be set.
 */
package com.pelvivik.app.activity;

class WebviewWxTimelineShareThread extends Thread {
	
	final MMWebviewActivity activity;

	WebviewWxTimelineShareThread(MMWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.shareHelper.shareToWeixin(false);

	}

}
