/*
 * Handles the result of a JPush alias request: success is logged, code 6002 queues the same alias
 * on the application's handler again a minute later, and any other code shows a toast on the
 * newest live activity.
 */
package com.pelvivik.app.application;

import cn.jpush.android.api.TagAliasCallback;

import com.pelvivik.app.activity.base.BaseActivity;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

    final MMApplication app;

    AliasCallback(MMApplication mmApplication) {
        this.app = mmApplication;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

        switch (code) {
            case 0:
                System.out.println("JPush 用户注册成功……");

                break;
            case 6002:
                // 延迟 60 秒来调用 Handler 设置别名
                app.handler.sendMessageDelayed(app.handler.obtainMessage(MessageHandler.SETALIAS, alias), 1000 * 60);
                break;
            default:
                // No toast appears when every tracked activity is finishing or none is tracked.
                BaseActivity liveActivity = app.getLiveActivity();
                if (liveActivity != null) {
                    liveActivity.showToast("JPush 用户注册失败:  " + code);
                }
        }

    }
}
