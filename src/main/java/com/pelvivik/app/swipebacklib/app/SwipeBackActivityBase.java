/*
 * Methods an activity hosting a SwipeBackLayout exposes: the layout itself, its gesture switch,
 * and setting a result with or without sliding out.
 */
package com.pelvivik.app.swipebacklib.app;

import android.content.Intent;

import com.pelvivik.app.swipebacklib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    // 设置结果(RESULT_OK)并滑出关闭界面
    void scrollToFinishActivity(Intent data);

    // 设置结果(RESULT_OK)，界面保持打开
    void setResultActivity(Intent data);
}
