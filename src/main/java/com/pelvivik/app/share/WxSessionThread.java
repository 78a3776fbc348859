/*
 * Runs ShareDialog.shareToWeChat(true), the single-chat share, on a separate thread started for
 * each click.
 */
package com.pelvivik.app.share;

class WxSessionThread extends Thread {


    final ShareDialog shareDialog;

    WxSessionThread(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void run() {
        shareDialog.shareToWeChat(true);
    }
}
