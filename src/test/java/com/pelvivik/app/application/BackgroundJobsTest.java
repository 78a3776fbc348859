/*
 * Covers work the app does outside any single screen: the version check and its forced or optional
 * update download, the push alias and resume after login, system and chat push messages, and the
 * crash handler. Paths that end in System.exit are run through untilExit, and the killed process
 * is read back from ShadowProcess, so the JVM running the tests survives. The test SDK classes
 * such as JPushInterface record the alias and stop state, and they deliver pushed messages that
 * MMJPushService turns into notifications, badges and refreshes.
 */
package com.pelvivik.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.activity.MMLogingActivity;
import com.pelvivik.app.activity.MMMainTabActivity;
import com.pelvivik.app.activity.MMProjectTalkActivity;
import com.pelvivik.app.activity.MMShowMessageActivity;
import com.pelvivik.app.activity.MMWebviewActivity;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.service.MMJPushService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends AppTestBase {

    /** Takes the step, then runs the main looper until the app calls System.exit, which is refused here. */
    private static void untilExit(Runnable step) {
        // Allowing every other permission keeps the manager from blocking anything but exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
            // The condition is never true, so only the refused exit ends the wait.
            waitFor(() -> false);
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally even when the step fails some other way, so no later code has its
            // exit refused.
            System.setSecurityManager(null);
        }
    }

    /**
     * Gives an empty string when no dialog has been shown, so the startsWith checks are simply
     * false.
     */
    private static String latestDialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getTitle());
    }

    /**
     * A newer version code with upgrade_type 1 shows the in-page download panel instead of a
     * dialog. Confirming downloads the package, fills the progress bar and starts the installer
     * before exiting.
     */
    @Test
    public void forcedUpdateDownloadsWithProgressAndHandsTheFileToTheInstaller() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        server.store.version.version_code = 2;
        server.store.version.upgrade_type = 1;
        new File(AppUrls.rootDir + "files/1.1.0").delete(); // an earlier test's download would be installed as it is
        MMMainTabActivity tab = open(MMMainTabActivity.class, new Intent());
        View panel = tab.findViewById(R.id.content_download_panel);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) tab.findViewById(R.id.body_text)).getText().toString().contains("1.1.0"));
        untilExit(() -> click(tab, R.id.confirm_button));
        // The bar reads 100 only after the whole file has arrived, ahead of the exit.
        assertEquals(100, ((ProgressBar) tab.findViewById(R.id.update_progress)).getProgress());
        assertEquals("100%", ((TextView) tab.findViewById(R.id.update_text)).getText().toString());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The handed-over file has the same length as the package the server serves.
        assertEquals(new File("stubs/server/files/app-1.1.0.apk").length(), new File(install.getData().getPath()).length());
    }

    /**
     * When the server version equals the app's, a leftover download file is deleted and nothing is
     * offered. A higher version code with the default upgrade type asks in a dialog instead of the
     * panel.
     */
    @Test
    public void sameVersionDeletesStaleFileAndNewerOptionalVersionAsks() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        File stale = new File(AppUrls.rootDir + "files/1.1.0");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());
        MMMainTabActivity tab = open(MMMainTabActivity.class, new Intent());
        waitFor(() -> !stale.exists());
        assertEquals(View.GONE, tab.findViewById(R.id.content_download_panel).getVisibility());
        assertFalse(latestDialogTitle().startsWith("版本更新"));

        server.store.version.version_code = 2;
        tab = open(MMMainTabActivity.class, new Intent());
        waitFor(() -> latestDialogTitle().startsWith("版本更新"));
        assertEquals(View.GONE, tab.findViewById(R.id.content_download_panel).getVisibility());
        // Confirming the optional update also starts the install view intent and ends in exit.
        untilExit(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void loginSetsPushAliasAndMainTabResumesPush() {
        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        // Push stays stopped until a user has logged in.
        assertTrue(JPushInterface.isPushStopped(app()));
        ((TextView) login.findViewById(R.id.input_account)).setText("13800000004");
        ((TextView) login.findViewById(R.id.input_password)).setText("123456");
        click(login, R.id.btn_login);
        projects(follow(MMMainTabActivity.class)); // its list answers in this test, not in the next one
        // The alias is the logged-in user's id, "4", and the main tab resumes push.
        assertEquals("4", JPushInterface.getAlias());
        assertFalse(JPushInterface.isPushStopped(app()));

        // 6002 (timeout) sets the alias again a minute later
        ((MMApplication) app()).aliasCallback.gotResult(6002, "5", null);
        // At 59 s the alias is still "4". The 60th second runs the delayed retry, which uses the
        // alias "5" passed to the callback.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("4", JPushInterface.getAlias());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("5", JPushInterface.getAlias());
    }

    @Test
    public void systemMessageMarksUnreadAndItsNotificationOpensTheMessage() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        Intent service = shadowOf(app()).getNextStartedService(); // started by MMApplication.onCreate
        assertEquals(MMJPushService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MMJPushService.class, service).create();
        open(MMMainTabActivity.class, new Intent());
        // The static counter is read here so the two messages must add exactly 2 to it.
        int counter = MMApplication.spareCounter;
        // A system message with a URL gets a notification that opens a web view. One with an empty
        // URL gets a notification that opens the message text.
        assertTrue(JPushInterface.pushMessage(app(), "", "", "{\"type\":\"sys\",\"title\":\"路演\",\"content\":\"报名开启\",\"url\":\"http://www.example.com/r\"}"));
        assertTrue(JPushInterface.pushMessage(app(), "", "", "{\"type\":\"sys\",\"title\":\"欢迎\",\"content\":\"欢迎加入\",\"url\":\"\"}"));
        waitFor(() -> MMApplication.spareCounter == counter + 2);
        assertTrue(SharedPrefsUtil.getBoolean2(PrefKeys.sysMsgKey));
        // Index 2 is the tab indicator that carries the message badge. The application's message
        // view is shown too.
        assertEquals(View.VISIBLE, MMMainTabActivity.tabIndicators.get(2).findViewById(R.id.message_badge).getVisibility());
        assertEquals(View.VISIBLE, MMApplication.getInstance().getMessageView().getVisibility());

        // Notifications are listed in the order the two messages were pushed.
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent web = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MMWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/r", web.getStringExtra("url"));
        Intent text = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        MMShowMessageActivity message = Robolectric.buildActivity(MMShowMessageActivity.class, text).setup().get();
        assertEquals("欢迎加入", ((TextView) message.findViewById(R.id.service_content_text)).getText().toString());
    }

    @Test
    public void chatMessageRefreshesTheOpenTalk() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        Robolectric.buildService(MMJPushService.class).create();
        // Push has to be resumed, or the chat message below would not be delivered.
        JPushInterface.resumePush(app()); // as the main tab does after login
        MMProjectTalkActivity talk = open(MMProjectTalkActivity.class, new Intent().putExtra("projectId", "1"));
        LinearLayout list = (LinearLayout) talk.findViewById(R.id.talk_message_list);
        waitFor(() -> list.getChildCount() == 3);
        Store.Message m = new Store.Message();
        m.project_id = "1";
        m.investor_id = "1";
        m.from_id = "2";
        m.content = "下周二下午可以";
        server.store.messages.add(m);
        // A chat push carries no content. The open talk reloads from the server and shows the
        // message just stored, going from 3 rows to 4.
        assertTrue(JPushInterface.pushMessage(app(), "", "", "{\"type\":\"chat\"}"));
        waitFor(() -> list.getChildCount() == 4);
        TextView last = list.getChildAt(3).findViewById(R.id.yuetan_item_content);
        assertEquals("下周二下午可以", last.getText().toString());
    }

    @Test
    public void uncaughtExceptionShowsNoticeLogsReportAndKillsTheProcess() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        open(MMLogingActivity.class, new Intent());
        // Clears any kill recorded by earlier tests, so the final check sees only this one.
        ShadowProcess.clearKilledProcesses();
        // the device ID cannot be read (no phone-state permission); the report goes on without it
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The crash report is printed to standard output, so output is captured in UTF-8 and
        // restored in finally whatever the handler throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            System.setOut(stdout);
        }
        String report = out.toString("UTF-8");
        // The report holds the exception, the logged-in user's name and phone, and a null device
        // id, since reading it was refused.
        assertTrue(report, report.contains("IllegalStateException: boom") && report.contains("用户信息：张明-13800000001")
                && report.contains("IMEI编码：null"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("系统开了个小差"));
        Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getSimpleName().equals("KillProcessThread"))
                .findFirst().get().join(15000); // it waits up to 12 s for the report
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
