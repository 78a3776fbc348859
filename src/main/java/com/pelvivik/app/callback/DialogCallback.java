/*
 * Both methods receive the helper and the requestCode passed to show, so one callback can serve
 * several dialogs and tell their clicks apart.
 */
package com.pelvivik.app.callback;

/**
 * Button callbacks of a DialogHelper dialog. onNegative belongs to the button set with
 * setCancelTitle, which is the action button; onPositive belongs to the one set with
 * setAffirmTitle, which only dismisses.
 */
public interface DialogCallback {
    void onPositive(DialogHelper helper, int requestCode);

    void onNegative(DialogHelper helper, int requestCode);
}
