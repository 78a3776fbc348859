/*
 * Lets the user close an activity by dragging its content rightwards from the left edge.
 * attachToActivity must run first; until then content is null and both touch methods return false.
 * onInterceptTouchEvent watches touches meant for children and takes the gesture once an edge drag
 * passes the touch slop. From then on onTouchEvent moves the content and, on release, animates it
 * out or back. An outward slide ends in run, which finishes the activity.
 */
package com.pelvivik.app.swipebacklib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content. A drag that starts at the left edge moves the content to the right;
 * released past FINISH_RATIO of the width, it slides out and the activity finishes, otherwise it
 * slides back.
 */
public class SwipeBackLayout extends FrameLayout implements Runnable {
    // 左边缘可开始拖动的宽度(dp)
    private static final int EDGE_SIZE = 20;
    // 松手时超过宽度的这个比例即关闭界面
    private static final float FINISH_RATIO = 0.3F;
    private static final int SLIDE_DURATION = 200;

    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        super(context);
        // EDGE_SIZE is converted to pixels: on a density-2.0 screen, only touches that start
        // within 40 px of the left edge can begin a drag.
        edgeSize = (int) (EDGE_SIZE * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place. The child
     * takes the theme's window background, since the window's own is made transparent.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        content.setBackgroundResource(background);
        // The content is removed from the decor before it is added here, because a view can have
        // only one parent and addView would otherwise throw.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setResultActivity(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
    }

    public void scrollToFinishActivity(int resultCode, Intent data) {
        setResultActivity(resultCode, data);
        // Starts the same slide-out as a release past the threshold, but from code, and sets the
        // result before the animation begins.
        content.animate().translationX(getWidth()).setDuration(SLIDE_DURATION).withEndAction(this);
    }

    // 滑出结束后关闭界面
    @Override
    public void run() {
        activity.finish();
        // Passing 0 twice suppresses the window's closing animation, since the content has already
        // slid away.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            tracking = downX < edgeSize;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            // A child keeps the gesture unless the move is rightward, longer than the slop and
            // more horizontal than vertical. For example, dx 30 against dy 40 never starts a drag
            // here, whatever the slop.
            if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
            }
            break;
        default:
            tracking = false;
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // No child took the touch, so the edge check happens here.
            downX = ev.getX();
            tracking = downX < edgeSize;
            dragging = false;
            // Returning false for a down away from the edge lets the touch pass on, so this layout
            // sees no more of that gesture.
            return tracking;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (tracking && dx > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                // Math.max stops the content from moving left of its resting place when the finger
                // goes back past where it started.
                content.setTranslationX(Math.max(0, dx));
            }
            break;
        default:
            if (dragging) {
                // On a layout 1080 px wide the threshold is 324 px. A translation of 400 slides
                // out and finishes the activity; a translation of 300 slides back to 0.
                if (content.getTranslationX() > getWidth() * FINISH_RATIO) {
                    content.animate().translationX(getWidth()).setDuration(SLIDE_DURATION).withEndAction(this);
                } else {
                    content.animate().translationX(0).setDuration(SLIDE_DURATION);
                }
            }
            tracking = false;
            dragging = false;
            break;
        }
        return tracking || dragging;
    }
}
