/*
 * Keeps process-wide state for the app: a singleton reference, an ordered list of open activities,
 * a lazily loaded user profile, screen size, and view references that other classes read and set.
 * onCreate must run before any other member is used, since it sets the singleton and creates the
 * activity list. addActivity and removeActivity maintain that list, and exitApp finishes
 * everything in it. Push alias registration goes through the handler, whose SETALIAS messages
 * reach JPush and whose results come back to aliasCallback.
 */
package com.pelvivik.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.pelvivik.app.activity.MMProjectTalkActivity;
import com.pelvivik.app.activity.MMSplashActivity;
import com.pelvivik.app.activity.base.BaseActivity;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.CrashReporter;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MessageView;
import com.pelvivik.app.image.GsonUtils;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.UserProfile;
import com.pelvivik.app.service.MMJPushService;

import java.util.ArrayList;
import java.util.List;

public class MMApplication extends Application {
    /**
     * Set in onCreate and null until then.
     */
    private static MMApplication instance;


    private TextView messageView;
    private UserProfile currentUser;
    /**
     * Ordered oldest to newest; getLiveActivity and removeActivity scan it from the end.
     */
    private List<BaseActivity> activities;
    private Activity topActivity;
    private MessageView loadingView;
    /**
     * Both stay 0 if reading the display metrics throws.
     */
    public static int screenWidth = 0;//屏幕宽度
    public static int screenHeight = 0;//屏幕高度
    public static int spareCounter = 0;
    private MMProjectTalkActivity talkActivity;

    /**
     * Created during field initialization, so the handler binds to the looper of the thread that
     * constructs the application. Both objects receive this instance, and the handler and callback
     * reach each other through it.
     */
    final Handler handler = new MessageHandler(this);
    //Alias的回调。主要是处理返回结果
    final TagAliasCallback aliasCallback = new AliasCallback(this);

    public static MMApplication getInstance() {
        return instance;
    }

    private void readScreenSize() {
        try {
            DisplayMetrics dm = getApplicationContext().getResources()
                    .getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            // 获取失败时保持默认值
        }

    }

    /**
     * 获取用户设备ID
     */
    public String getDeviceUid() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        String uid = tm.getDeviceId();
        // An all-zero device id becomes the literal "null". An empty or null id falls back to
        // ANDROID_ID, and any other value is kept. Both of those cases get an "MM" prefix, e.g.
        // "abc123" becomes "MMabc123".
        if ("000000000000000".equals(uid)) {
            uid = "null";
        } else {
            uid = TextUtils.isEmpty(uid) ? Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID) : uid;
            uid = "MM" + uid;
        }
        return uid;

    }

    public void setTopActivity(Activity topActivity) {
        this.topActivity = topActivity;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    public void setTalkActivity(MMProjectTalkActivity talkActivity) {
        this.talkActivity = talkActivity;
    }

    /**
     * 添加Activity,同时检查模拟器登录
     */
    public void addActivity(BaseActivity activity) {

        activities.add(activity);
        // The check runs after the add, so on an emulator the new activity is finished along with
        // all the others and the process exits.
        if (isEmulator()) {
            exitProcess();
        }
    }

    /**
     * 保存用户信息到Sharedpreferences
     */
    public void saveCurrentUser(UserProfile user) {
        // Clears the cache instead of keeping the argument, so the next getCurrentUser call parses
        // the stored JSON again.
        currentUser = null;
        String json = GsonUtils.toJson(user);
        SharedPrefsUtil.putString(PrefKeys.userInfoKey, json);
    }

    public void setLoadingView(MessageView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * @param isShowFirst 是否跳转到启动界面
     */
    public void exitApp(boolean isShowFirst) {
        for (int i = 0; i < activities.size(); i++) {
            activities.get(i).finish();
        }
        activities.clear();
        currentUser = null;
        if (isShowFirst) {
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
            // context, not from an activity.
            startActivity(new Intent(instance, MMSplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    public void removeActivity(BaseActivity activity) {
        // Removes only the newest entry that is the same object as the argument; matching is by
        // reference.
        for (int i = activities.size() - 1; i > -1; i--) {
            if (activities.get(i) == activity) {
                activities.remove(i);
                return;
            }
        }
    }

    /**
     * 检测Android设备是否是模拟器
     */
    public boolean isEmulator() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // True for a device id of fifteen zeros or one containing 123456789; otherwise the
            // build model decides, and any exception yields false.
            if (imei != null && (imei.equals("000000000000000") || imei.contains("123456789"))) {
                return true;
            }

            return (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"));
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取当前登录用户的详情信息
     */
    public UserProfile getCurrentUser() {
        // Lazy load: the profile is parsed from shared preferences on first use, or again after
        // saveCurrentUser cleared it.
        if (currentUser == null) {
            currentUser = GsonUtils.fromJson(SharedPrefsUtil.getString2(PrefKeys.userInfoKey));
        }

        return currentUser;
    }


    public TextView getMessageView() {
        return messageView;
    }

    public MessageView getLoadingView() {
        return loadingView;
    }

    /**
     * 获取当前正在运行的Activity
     */
    public BaseActivity getLiveActivity() {
        for (int i = activities.size() - 1; i > -1; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    public int getVersionCode() {

        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(
                    instance.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName() {
        String versionName = "获取失败";
        try {
            versionName = getPackageManager().getPackageInfo(instance.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void finishTopActivity() {
        if (topActivity != null) {
            topActivity.finish();
        }
    }

    public MMProjectTalkActivity getTalkActivity() {
        return talkActivity;
    }

    /**
     * 注册JPush推送别名
     */
    public void registerPushAlias() {

        // getCurrentUser must return a profile here; its user id becomes the alias sent to JPush.
        handler.sendMessage(handler.obtainMessage(MessageHandler.SETALIAS, getCurrentUser().getUserId()));
    }

    public void exitProcess() {
        exitApp(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed first so that exceptions thrown later in startup reach the crash reporter.
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter.getInstance(getApplicationContext()));
        // Order matters: instance is set before getVersionName, which reads the package name
        // through it, and the list exists before any addActivity call.
        instance = this;
        activities = new ArrayList<>();
        readScreenSize();
        startService(new Intent(this, MMJPushService.class));
        AppUrls.appVersion = getInstance().getVersionName();
    }
}
