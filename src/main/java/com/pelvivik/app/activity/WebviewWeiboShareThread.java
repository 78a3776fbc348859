/*
 * Runs MMWebviewActivity's shareHelper.shareToWeibo on its own thread once started; shareHelper
 * must already be set.
 */
package com.pelvivik.app.activity;

class WebviewWeiboShareThread extends Thread {
	
	final MMWebviewActivity activity;

	WebviewWeiboShareThread(MMWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.shareHelper.shareToWeibo();

	}

}
