/*
 * Configure a helper with the setters, then call show. Each show builds a fresh dialog from the
 * current settings and tracks it in a static map keyed by context. Clicks go to the callback given
 * to show. Any dismissal, whatever its cause, removes the dialog from tracking.
 */
package com.pelvivik.app.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one AlertDialog per show call. The setCancelTitle button is the main (positive) button
 * and reports onNegative; the setAffirmTitle button reports onPositive. A button is shown only
 * when its title was set. Shown dialogs are kept per context until dismissed, so
 * dismissDialogsOf can close them all.
 */
public class DialogHelper implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Static, so every helper shares it, and dismissDialogsOf on any helper closes all tracked
     * dialogs of that activity. A context's entry is removed once its list empties.
     */
    private static final Map<Context, List<Dialog>> shownDialogs = new HashMap<Context, List<Dialog>>();

    private final Context context;
    private String title;
    private String message;
    /**
     * Both titles are string resource ids. A button is added only for a value above 0, so the
     * default of 0 means no button.
     */
    private int cancelTitle;
    private int affirmTitle;
    private DialogCallback callback;
    private int requestCode;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelTitle(int cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public void setAffirmTitle(int affirmTitle) {
        this.affirmTitle = affirmTitle;
    }

    public void show(DialogCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An unset title or message is left out rather than set to null.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (cancelTitle > 0) {
            builder.setPositiveButton(cancelTitle, this);
        }
        if (affirmTitle > 0) {
            builder.setNegativeButton(affirmTitle, this);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(this);
        List<Dialog> dialogs = shownDialogs.get(context);
        if (dialogs == null) {
            dialogs = new ArrayList<Dialog>();
            shownDialogs.put(context, dialogs);
        }
        dialogs.add(dialog);
        dialog.show();
    }

    public void dismissDialogsOf(Activity activity) {
        // The list is removed before dismissing, so the onDismiss calls that follow find no entry
        // and do not change the list being looped over.
        List<Dialog> dialogs = shownDialogs.remove(activity);
        if (dialogs != null) {
            for (Dialog dialog : dialogs) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.onNegative(this, requestCode);
        } else {
            callback.onPositive(this, requestCode);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        List<Dialog> dialogs = shownDialogs.get(context);
        if (dialogs != null) {
            dialogs.remove(dialog);
            // Dropping the empty list keeps the map from holding a context whose dialogs are all
            // gone.
            if (dialogs.isEmpty()) {
                shownDialogs.remove(context);
            }
        }
    }
}
