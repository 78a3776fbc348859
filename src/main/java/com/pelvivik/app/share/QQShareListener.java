package com.pelvivik.app.share;

/**
 * QQ share results are only written to stdout; a cancel does nothing.
 */
class QQShareListener implements com.tencent.tauth.b {

    final ShareDialog shareDialog;

    QQShareListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onComplete(Object o) {
        System.out.println(o);
    }

    @Override
    public void onError(com.tencent.tauth.d error) {
        System.out.println("onError:" + "code:" + error.a + ", msg:"
                + error.b + ", detail:" + error.c);
    }

    @Override
    public void onCancel() {
    }
}
