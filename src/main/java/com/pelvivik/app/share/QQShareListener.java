/*
 * Receives results of a QQ share started by ShareDialog.shareToQQ: completion prints the returned
 * object, an error prints its code, message and detail, and cancel does nothing.
 */
package com.pelvivik.app.share;

class QQShareListener implements com.tencent.tauth.IUiListener {

    final ShareDialog shareDialog;

    QQShareListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onComplete(Object o) {
        System.out.println(o);
    }

    @Override
    public void onError(com.tencent.tauth.UiError error) {
        System.out.println("onError:" + "code:" + error.errorCode + ", msg:"
                + error.errorMessage + ", detail:" + error.errorDetail);
    }

    @Override
    public void onCancel() {
    }
}
