/*
 * Adds a swipe-to-go-back gesture to BaseActivity through a SwipeBackActivityHelper created in
 * onCreate and finished in onPostCreate. View lookup falls back to the helper. The gesture and
 * result methods reach the helper's SwipeBackLayout and always report RESULT_OK.
 */
package com.pelvivik.app.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvivik.app.swipebacklib.SwipeBackLayout;
import com.pelvivik.app.swipebacklib.app.SwipeBackActivityBase;
import com.pelvivik.app.swipebacklib.app.SwipeBackActivityHelper;

public abstract class SwipeBackBaseActivity extends BaseActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper swipeBackHelper;

    /**
     * If the normal lookup fails, it asks the helper. The null check covers calls made before
     * onCreate.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && this.swipeBackHelper != null) {
            return this.swipeBackHelper.findViewById(id);
        }
        return v;
    }

    /**
     * Returns null before onCreate. The methods below dereference it without a check, so they must
     * only run after onCreate.
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper != null ? this.swipeBackHelper.getSwipeBackLayout() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.swipeBackHelper = new SwipeBackActivityHelper(this);
        this.swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's setup must follow super.onPostCreate.
        this.swipeBackHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity(Intent data) {
        // Always finishes with RESULT_OK.
        getSwipeBackLayout().scrollToFinishActivity(RESULT_OK, data);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Delegates to BaseActivity, so initViews still runs after inflation.
        super.setContentView(layoutResID);
    }

    @Override
    public void setResultActivity(Intent data) {
        getSwipeBackLayout().setResultActivity(RESULT_OK, data);
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe gesture on or off through the layout.
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
