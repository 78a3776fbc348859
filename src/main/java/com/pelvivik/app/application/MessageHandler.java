/*
 * Turns SETALIAS messages, whose obj holds the alias string, into JPush alias calls that report
 * back to the application's aliasCallback; other message codes are ignored.
 */
package com.pelvivik.app.application;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class MessageHandler extends Handler {

    final MMApplication app;

    MessageHandler(MMApplication app) {
        this.app = app;
    }

    public static final int SETALIAS = 1001;


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SETALIAS:
                // 调用 Handler 来异步设置别名
                JPushInterface.setAliasAndTags(app.getApplicationContext(), (String) msg.obj, null, app.aliasCallback);
                break;
        }
    }
}
