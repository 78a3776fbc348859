/*
 * Reacts to the Weibo SDK's download prompt, which ShareDialog registers only when the Weibo app
 * is missing; cancelling shows a toast on the share activity.
 */
package com.pelvivik.app.share;

import com.pelvivik.app.activity.MMShareUserActivity;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

class WeiboDownloadListener implements IWeiboDownloadListener{

    final ShareDialog shareDialog;
    private final MMShareUserActivity activity;

    WeiboDownloadListener(ShareDialog shareDialog,  MMShareUserActivity activity) {
        this.shareDialog = shareDialog;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.showToast("取消下载");
    }

}
