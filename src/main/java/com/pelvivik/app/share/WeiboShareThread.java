/*
 * Runs ShareDialog.shareToWeibo on its own thread, so the Weibo share does not run in the click
 * handler.
 */
package com.pelvivik.app.share;

class WeiboShareThread extends Thread {

    final ShareDialog shareDialog;

    WeiboShareThread(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void run() {
        shareDialog.shareToWeibo();
    }
}
