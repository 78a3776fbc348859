/*
 * Sets up a SwipeBackLayout for one activity in two steps. onActivityCreate makes the window
 * see-through and creates the layout. onPostCreate then moves the content into it, and throws a
 * NullPointerException if the first step has not run.
 */
package com.pelvivik.app.swipebacklib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.pelvivik.app.swipebacklib.SwipeBackLayout;

/**
 * Call onActivityCreate from onCreate and onPostCreate from onPostCreate, once the content view is
 * set.
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    // 窗口背景透明，滑动时可看到下层界面
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * Before onActivityCreate there is no layout, so this returns null. Afterwards the search
     * covers whatever the layout holds, including the activity content once onPostCreate has moved
     * it in.
     */
    public View findViewById(int id) {
        if (swipeBackLayout != null) {
            return swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
