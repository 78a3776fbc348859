/*
 * Waits for CrashReporter.finished, checking once a second, then kills the current process.
 */
package com.pelvivik.app.config;

import android.os.Process;

/**
 * 等待崩溃信息处理结束（最多约12秒）后结束进程
 */
class KillProcessThread extends Thread {
    final CrashReporter crashReporter;

    KillProcessThread(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void run() {
        int time = 0;

        // finished is checked before each sleep, and time counts completed sleeps. After 12
        // one-second sleeps (about 12 seconds) the loop stops anyway and sets finished itself.
        while (true) {

            if (crashReporter.finished) {
                crashReporter.finished = true;
                break;
            }

            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (++time >= 12) {
                crashReporter.finished = true;
                break;
            }
        }

        // 杀掉当期进程
        Process.killProcess(Process.myPid());
    }
}
