/*
 * Shows the crash alert on the live activity from a background thread that has its own Looper.
 */
package com.pelvivik.app.config;

import android.os.Looper;

import com.pelvivik.app.application.MMApplication;

class LogoutNoticeThread extends Thread {
    final CrashReporter crashReporter;

    LogoutNoticeThread(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void run() {
        // A Looper is prepared so UI code called here has a message queue, and loop keeps the
        // thread alive until the process is killed. Any failure while showing the alert is
        // ignored.
        Looper.prepare();
        try {
            MMApplication.getInstance().getLiveActivity().showAlert("\n哎呀,系统开了个小差\n\n请重新登录……\n");
        } catch (Exception ex) {
        }
        Looper.loop();
    }
}
