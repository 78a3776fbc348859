/*
 * Main screen after login: a TabHost with three indicators drives three fragments that are all
 * added once and then shown or hidden, so switching tabs keeps each fragment alive. initViews
 * builds tabs and fragments, resumes push and asks the server for the latest app package.
 * onSuccessHttpRequest compares versions and either deletes a stale package or offers the update,
 * which runs through startDownload, the DownloadTask callbacks and finally the system installer.
 * Progress appears either in an in-page panel or in a status-bar notification. Back returns to the
 * first tab, then needs a second press within two seconds to exit, and asks first while a download
 * runs.
 */
package com.pelvivik.app.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.R;
import com.pelvivik.app.activity.base.BaseFragment;
import com.pelvivik.app.activity.base.SwipeBackBaseActivity;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.callback.DialogHelper;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MessageView;
import com.pelvivik.app.http.analysis.MMUpdateAPKResponseAnalysis;
import com.pelvivik.app.http.framework.BaseResponse;
import com.pelvivik.app.http.framework.HttpRequestHandler;
import com.pelvivik.app.http.request.MMUpdateAPKRequest;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.DownloadListener;
import com.pelvivik.app.image.DownloadTask;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.PushNotice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 App主导航界面
 */
public class MMMainTabActivity extends SwipeBackBaseActivity implements DownloadListener {

    /**
     * Tags, icons and titles are matched by index, so these arrays and tabFragments must keep the
     * same length and order.
     */
    public static final String[] TAB_TAGS = {"project", "new", "myinfo"};
    public static final int[] TAB_ICONS = {R.drawable.icon_tab_project, R.drawable.icon_tab_news, R.drawable.icon_tab_mine};
    /**
     * Index of the tab whose indicator is handed to the application as its loading view, which
     * onResume uses for the unread system-message badge.
     */
    public static int DEFAULT_TAB_INDEX = 2;

    /**
     * These statics are overwritten by each initViews, so they refer to the most recently built
     * instance.
     */
    private static MMMainTabActivity instance;
    private static BaseFragment[] tabFragments;
    private static FragmentManager fragmentManager;
    public static String[] tabTitles;
    public static List<MessageView> tabIndicators;    //tab上面的 标识

    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Time of the back press that showed the exit toast; 0 until the first press.
     */
    private long lastBackPressTime;
    /**
     * True from the start of a download until onFinish or an exit confirmation; while true, back
     * asks before exiting.
     */
    private boolean forceUpdating;
    /**
     * Latest package info from the server: getTime is used as its size in bytes, getSource for the
     * file name and version text, getCode as the download argument, getStatus as the version code
     * and getLevel to choose panel or dialog.
     */
    private PushNotice apkEntity;
    private TabHost tabHost;
    /**
     * Index into tabFragments of the visible fragment; activity results are forwarded to it.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_tab);
        setSwipeBackEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the visible fragment, and any exception it throws is swallowed.
        if (tabFragments != null && currentTab < tabFragments.length)
            try {
                tabFragments[currentTab].onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {

            }
    }

    /**
     * 获取tab的名称
     */
    public String getTabTitle(int id) {
        // Titles load lazily here, so this works even before initViews has run.
        if (tabTitles == null)
            tabTitles = getResources().getStringArray(R.array.tab_titles);
        return tabTitles[id];
    }

    /**
     * 3个tab的 初始化
     */
    @Override
    public void initViews() {
        // Set first because the indicators below are built with this static instance as their
        // context.
        instance = this;

        tabTitles = getResources().getStringArray(R.array.tab_titles); // 底部tab的文字
        tabFragments = new BaseFragment[TAB_TAGS.length];
        fragmentManager = getSupportFragmentManager();

        tabIndicators = new ArrayList<MessageView>();
        // Tab初始化
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(); // 初始化
        MainTabChangeListener changeListener = new MainTabChangeListener(this);
        // 添加tab
        for (int i = 0; i < TAB_TAGS.length; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(TAB_TAGS[i]);

            MessageView indicator = new MessageView(instance);
            indicator.setGravity(Gravity.CENTER);
            indicator.setContent(tabTitles[i], TAB_ICONS[i]);
            spec.setIndicator(indicator);
            // Each tab gets a content factory, but the visible content comes from the fragments
            // added to the tab content area below.
            spec.setContent(new MainTabContentFactory(this, getApplicationContext()));
            tabHost.addTab(spec);

            // Only the indicator at DEFAULT_TAB_INDEX, the third one, is registered as the loading
            // view.
            if (i == DEFAULT_TAB_INDEX) {
                MMApplication.getInstance().setLoadingView(indicator);
            }

            // 记录tab
            tabIndicators.add(indicator);
        }

        // 处理fragment
        tabFragments[0] = MainProjectFragment.newInstance();// 项目
        tabFragments[1] = NewsListFragment.newInstance();// 消息
        tabFragments[2] = MineFragment.newInstance();// 我的

        // 数组tab集合数据 用来跳转tab
        currentTab = 0;// 默认
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // All fragments go into the same container in one transaction, with only the first
            // shown; commitAllowingStateLoss lets the commit run even after state has been saved.
            tabFragments[i].setRetainInstance(true);
            fragmentTransaction.add(android.R.id.tabcontent, tabFragments[i], TAB_TAGS[i]);
            if (i == 0) {
                fragmentTransaction.show(tabFragments[i]);
            } else {
                fragmentTransaction.hide(tabFragments[i]);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();

        // 设置监听
        tabHost.setOnTabChangedListener(changeListener);
        MMApplication.getInstance().finishTopActivity();
        // 刷新未读标识
        onResume();

        // Push was stopped on the login screen; it is resumed only if it is currently stopped.
        if (JPushInterface.isPushStopped(getApplicationContext())) { // 判断推送是否关闭
            JPushInterface.resumePush(getApplicationContext());  // 打开
        }

        // 检查更新
        this.checkUpdate();
    }

    /**
     * 显示下载面板
     */
    private void showDownloadPanel(String title, String body) {
        // Showing the panel also sets progressBar, which moves later progress reports from the
        // notification to this panel.
        this.findViewById(R.id.content_download_panel).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.body_text)).setText(body);
        ((TextView) this.findViewById(R.id.update_title_text)).setText(title);
        progressBar = (ProgressBar) this.findViewById(R.id.update_progress);
        progressBar.setProgress(0);
        this.findViewById(R.id.confirm_button).setOnClickListener(new MainTabClickListener(this));
    }

    /**
     * 激活
     */
    private void focusTab(int i) {
        // Focus moves to the indicator while it is briefly focusable, and both focus flags are
        // cleared again afterwards.
        MessageView tv = tabIndicators.get(i);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocusFromTouch();
        tv.requestFocus();
        tv.setFocusable(false);
        tv.setFocusableInTouchMode(false);
    }

    /**
     * 切换tab
     */
    void switchTab(String tag) {
        // 计算新Tab下标
        int newIndex = 0;
        // An unknown tag falls back to index 0, the first tab.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            if (tag.equals(TAB_TAGS[i])) {
                newIndex = i;
                break;
            }
        }
        // 记录当前Tab下标
        currentTab = newIndex;
        // 加载数据
        tabFragments[currentTab].onProgressChanged(currentTab);
        // 切换Tab
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Shows the chosen fragment and hides the other two in one transaction; with tag "new"
        // only tabFragments[1] stays visible.
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == newIndex) {
                ft.show(tabFragments[i]);
            } else {
                ft.hide(tabFragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    // 下载
    final void startDownload() {
        String path = this.getApkPath();
        File file = new File(path);
        // A file whose length equals getTime() is taken as a complete earlier download and
        // installed directly, while a shorter or missing file is downloaded again; a 5242880-byte
        // file with getTime() 5242880 skips the download.
        if (file.exists() && file.length() == apkEntity.getTime()) { // 下载完成
            onFinish(1); // apk下载文件已经存在,直接开始安装
        } else {
            try {
                // The notification is prepared before every download, but onProgress uses it only
                // when no panel is showing; errors building it are ignored.
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download;
                notification.tickerText = "开始下载……";
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                notification.flags |= Notification.FLAG_NO_CLEAR;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                // 闪灯
                notification.defaults = Notification.DEFAULT_LIGHTS;
            } catch (Exception e) {

            }
            DownloadTask download = new DownloadTask();
            download.setListener(this);
            // This activity receives the task's start, progress and finish callbacks.
            download.startDownload(path, apkEntity.getCode());// 开始下载
        }
    }

    // 返回路径
    private String getApkPath() {
        // The file name is the last path segment of getSource(), placed under AppUrls.rootDir plus
        // "files/"; a null source makes the name the text null.
        String source = apkEntity.getSource();
        String fileName = source == null ? null : new File(source).getName();
        return String.format("%s%s%s", AppUrls.rootDir, "files/", fileName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge on the registered indicator follows the stored system-message flag; initViews
        // calls this method directly to set it on first display.
        if (MMApplication.getInstance().getLoadingView() != null) { // 显示是否有未读系统信息
            MMApplication.getInstance().getLoadingView().setBadgeVisible(SharedPrefsUtil.getBoolean2(PrefKeys.sysMsgKey));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On tabs other than the first, back returns to the first tab and focuses its
            // indicator instead of exiting; back always returns false here.
            if (currentTab == 0) { // 判断当前是否为第一个tab
                handleBackPress();
            } else {
                // 切回第一个tab
                switchTab(TAB_TAGS[0]);
                focusTab(0);
            }
        } else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    @Override
    public void onNegative(DialogHelper helper, int requestCode) {
        super.onNegative(helper, requestCode);
        // Request codes: 10 is the update dialog, whose negative button starts the download; 20 is
        // the exit-during-update prompt, which drops the notification and exits; 30 opens
        // authentication for result 1001.
        if (requestCode == 10) startDownload();
        else if (requestCode == 20) {
            if (notificationManager != null && notification != null) {
                notificationManager.cancelAll();
                notification = null;
                notificationManager = null;
            }
            this.setForceUpdating(false);
            MMApplication.getInstance().exitProcess();
        } else if (requestCode == 30) {
            startActivityForResult(new Intent(this, MMAuthenticationActivity.class), 1001);
            overrideEnterAnimation();
        }
    }

    @Override
    public void onStartHttpRequest(HttpRequestHandler request) {
    }

    @Override
    public void onFinishHttpRequest(HttpRequestHandler request) {
    }

    @Override
    public void onSuccessHttpRequest(HttpRequestHandler request,
                                     BaseResponse response) {
        // The update check is the only request this activity sends with itself as listener, so
        // replies are read as update analyses.
        MMUpdateAPKResponseAnalysis analysis = (MMUpdateAPKResponseAnalysis) response;
        if (analysis != null && analysis.isSuccess()) {
            apkEntity = analysis.getApkEntity();
            if (apkEntity != null) {
                // getStatus is compared as the server's version code: installed 12 against server
                // 12 or lower deletes any leftover package, while installed 11 against 12 offers
                // the update.
                if (MMApplication.getInstance().getVersionCode() >= apkEntity.getStatus()) {// 如果当前版本不低于最新版本，则清理已下载的数据
                    File file = new File(this.getApkPath());
                    if (file.exists()) {
                        file.delete();
                    }
                } else { // 弹出升级提示
                    this.showUpdateInfo(null);
                }

            }
        } else {
            showToast(analysis.getMessageContent());
        }
    }

    public void showUpdateInfo(PushNotice entity) {
        if (entity != null)
            this.apkEntity = entity;

        // getTime() bytes become megabytes rounded to two decimals: 5767168 / 1024 / 1024 = 5.5,
        // and round(550.0) / 100 gives 5.5 for the title.
        float total_b = apkEntity.getTime() / 1024.0f;
        float total_kb = total_b / 1024.0f;
        float total_mb = Math.round(total_kb * 100.0f) / 100.0f;

        String title = "版本更新 (" + total_mb + "MB)";
        String msg = "发现最新版本：" + apkEntity.getSource() + "\n\n" + apkEntity.getRemark() + "\n为了系统能正常运行，需要升级最新版本后才能正常使用~";
        // Level 1 shows the in-page panel, whose confirm button goes to MainTabClickListener;
        // other levels ask with confirm dialog request code 10.
        if (apkEntity.getLevel() == 1) {
            this.showDownloadPanel(title, msg);
        } else {
            this.showConfirmDialog(title, msg, 10);
        }
    }

    //下载 时 开始
    @Override
    public void onTaskStart(DownloadTask download) {
        // Marks the update as running so back asks before exiting; without a panel a toast is
        // shown instead.
        this.setForceUpdating(true);
        if (progressBar == null)
            showToast(getString(R.string.update_download_1));
    }

    ProgressBar progressBar;

    //下载 时 保持
    @Override
    public void onProgress(Integer value) {
        // Progress goes to the panel when it exists, otherwise to notification id 0, which
        // startDownload prepared.
        if (progressBar != null) {
            progressBar.setProgress(value);
            ((TextView) this.findViewById(R.id.update_text)).setText(value + "%");
        } else {
            notification.setLatestEventInfo(this, "示例App升级", value + "%", null);
            notificationManager.notify(0, notification);
        }
    }

    //下载 时 结束
    @Override
    public void onFinish(Integer value) {
        // Cleared first on every outcome, so a finished or failed download leaves no ongoing
        // notification.
        if (notificationManager != null && notification != null) {
            notificationManager.cancelAll();
            notification = null;
            notificationManager = null;
        }

        this.setForceUpdating(false);
        // A value of 0 or less is a failed download; below 20 MB of free storage an extra dialog
        // asks to free space, and the panel text turns red either way.
        if (value <= 0) {
            // apk文件下载失败
            double availableSD = AppUtils.getSdcardAvailableMb();// 单位mb
            if (availableSD < 20) {
                showInfoDialog(null, "内存已满,请删除内存卡部分文件后重新下载", -100);
            }
            ((TextView) this.findViewById(R.id.update_text)).setText("下载失败");
            ((TextView) this.findViewById(R.id.update_text)).setTextColor(getResources().getColor(R.color.primary_red));

        } else {// apk文件下载完毕，开始安装
            File file = new File(this.getApkPath());
            if (file.exists() == false)
                showToast("apk解析失败，请重新下载");
            else {
                // Hands the file to the system package installer in a new task and then exits the
                // app through exitApp(false).
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                MMApplication.getInstance().exitApp(false);
            }
        }
    }

    public void setForceUpdating(boolean forceUpdating) {
        this.forceUpdating = forceUpdating;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    //检测  更新
    public void checkUpdate() {
        // Without a network the check is skipped silently; with one, the reply arrives in
        // onSuccessHttpRequest.
        if (AppUtils.isNetworkAvailable()) {
            MMUpdateAPKRequest request = new MMUpdateAPKRequest();
            request.setRequestListener(this);
            getHttpClient().post(request.getURL(), null, request);
        }
    }

    /**
     * 点击返回键时
     */
    public void handleBackPress() {
        // Exit needs two presses: a press at 10000 ms stores the time and shows the toast, a press
        // at 11500 ms (before 12000) exits, and one at 12500 ms starts over; a press exactly 2000
        // ms later matches neither branch.
        if (this.isForceUpdating()) {
            this.showConfirmDialog("提示", "系统App正在升级中,是否继续退出？", 20);
        } else {
            if (lastBackPressTime == 0 || System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis();
                this.showToast("再按一次返回键退出");
            } else if (System.currentTimeMillis() < lastBackPressTime + 2000) {
                MMApplication.getInstance().exitProcess();
            }
        }
    }
}
