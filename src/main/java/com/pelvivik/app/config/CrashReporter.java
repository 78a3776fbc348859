/*
 * Handles uncaught exceptions through one shared instance. uncaughtException builds an HTML-style
 * report, then starts LogoutNoticeThread to show an alert and KillProcessThread to end the
 * process. Either async callback sets finished, which KillProcessThread polls; the failure
 * callback first appends the report to a file.
 */
package com.pelvivik.app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.http.base.MMRequestAsyncTask;
import com.pelvivik.app.model.UserProfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 收集未捕获异常的信息，提示用户后结束进程
 */
public class CrashReporter implements MMRequestAsyncTask.MMResponseHandler, Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    /**
     * Report of the latest crash, rebuilt on each uncaughtException and read by asyncTaskFailure.
     */
    private StringBuffer errorLog;
    /**
     * Set true by either callback or by KillProcessThread's timeout; the process is killed soon
     * after it turns true.
     */
    boolean finished;

    /**
     * Lazily creates one instance under the class lock; the context argument is not stored.
     */
    public static synchronized CrashReporter getInstance(Context ctx) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    @Override
    public void asyncTaskFailure(String requestID) {
        // The file is opened in append mode, so earlier reports are kept. Errors while opening or
        // writing are only printed, and finished is still set afterwards.
        String errorPath = String.format("%s%s%s", AppUrls.rootDir, "error/", "MMError.txt");
        File file = new File(errorPath);
        try (FileOutputStream fos = new FileOutputStream(file, true)) {
            fos.write(errorLog.toString().getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        finished = true;
    }

    @Override
    public void asyncTaskSuccess(String requestID) {
        finished = true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            errorLog = new StringBuffer();

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);

            String application = "<br>应用版本：未知";
            String userInfo = "<br>用户信息：";
            String phoneModel = "<br>手机型号：";
            String releaseVersion = "<br>系统编号：";
            String phoneIMEI = "<br>IMEI编码：";
            String date = "<br>获取时间：";
            String content = stringWriter.toString();
            // A <br> is placed before each stack frame line so that the report reads line by line
            // as HTML.
            content = content.replace("at ", "<br>at ");

            Map<String, String> paramMap = new HashMap<String, String>();
            // If reading the package info fails, the version stays at the "unknown" text.
            try {
                PackageManager manager = MMApplication.getInstance().getPackageManager();
                PackageInfo info = manager.getPackageInfo(MMApplication.getInstance().getPackageName(), 0);
                application = "<br>应用版本：" + info.versionName;
                paramMap.put("versionCode", info.versionCode + "");
            } catch (Exception e) {

            }

            try {
                UserProfile userProfile = MMApplication.getInstance().getCurrentUser();

                // If the current user cannot be read, the exception path writes "null" instead.
                userInfo += userProfile.getNickname() + "-" + userProfile.getPhone();
            } catch (Exception e) {
                userInfo += "null";
            }
            // 获取手机型号信息
            phoneModel += Build.MODEL;
            // 获取系统版本号
            releaseVersion += Build.VERSION.RELEASE;
            try {
                phoneIMEI += MMApplication.getInstance().getDeviceUid();
            } catch (Exception e) {
                phoneIMEI += "null";
            }

            // 时间格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            date += formatter.format(new Date()) + "<br>";

            // The report order is: stack trace, OS release, app version, model, device id, user,
            // time.
            errorLog.append(content).append(releaseVersion).append(application).append(phoneModel).append(phoneIMEI)
                    .append(userInfo).append(date);

            System.out.println(errorLog.toString());

            paramMap.put("content", errorLog.toString());

            // Both threads start together: the notice thread shows the alert while the kill thread
            // waits up to about 12 seconds.
            new LogoutNoticeThread(this).start();
            new KillProcessThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
