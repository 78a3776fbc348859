/*
 * Runs ShareDialog.shareToWeChat(false), the Moments timeline share, on a separate thread started
 * for each click.
 */
package com.pelvivik.app.share;

class WxTimelineThread extends Thread {

    final ShareDialog shareDialog;

    WxTimelineThread(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void run() {
        shareDialog.shareToWeChat(false);

    }
}
