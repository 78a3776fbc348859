package com.pelvivik.app.activity.base;

import android.content.DialogInterface;

// Cancels pending HTTP requests when the progress dialog is dismissed.
class DismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    DismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * This goes through getHttpClient, so dismissing while offline also shows the network-error
     * toast.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.getHttpClient().cancelRequests(this.activity.getApplicationContext(), true);
    }
}
