/*
 * Base class for the app's Robolectric tests. A fresh StubServer starts before each test, the
 * app's server URL setting is pointed at it, and the server stops after the test. The static
 * helpers drive the app as a user would: they run the main looper in 100 ms steps while real
 * threads answer HTTP calls, turn started intents into built activities, click views past the
 * fast-click guard, and read toasts and dialogs. saveLoggedInUser lets a test begin already logged
 * in.
 */
package com.pelvivik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivik.app.activity.MMMainTabActivity;
import com.pelvivik.app.activity.MainProjectFragment;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.http.analysis.MMUserInfoResponseAnalysis;
import com.pelvivik.app.image.AppUtils;
import com.pelvivik.app.image.SharedPrefsUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Starts stubs/server for each test, points the app's serverUrl setting at it, and drives the main looper. */
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The URL is built from server.port() rather than the argument, so it names the port the
        // server actually listens on.
        SharedPrefsUtil.putString(PrefKeys.serverUrlKey, "http://127.0.0.1:" + server.port() + "/");
        // Cleared after the new setting is written, so AppUrls cannot keep using a base URL worked
        // out during an earlier test.
        AppUrls.cachedBaseUrl = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 15 s limit is real time, while each pass advances the looper's fake clock by 100 ms.
        // The 20 ms sleep gives background threads time to deliver. A condition that is already
        // true still costs one 100 ms pass.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper by the given fake time while background answers arrive. */
    protected static void settle(long millis) {
        // Rounds up to whole 100 ms steps. settle(250) runs steps at t = 0, 100 and 200, giving
        // 300 ms of fake time and about 30 ms of real sleep. settle(0) does nothing.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent the app started last, or null; it is taken off the queue. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity, then opens it as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        // A one-element array lets the lambda store the intent, because a captured local must be
        // effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // The app's own intent is used, so the new activity receives its extras; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Waits for the home tab's project list: its banner request, then the list, have answered. */
    protected static MainProjectFragment projects(MMMainTabActivity tab) {
        MainProjectFragment f = (MainProjectFragment) tab.getSupportFragmentManager().findFragmentByTag("project");
        waitFor(() -> f.listView.getAdapter().getCount() > 2);
        return f;
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the given intent itself before it is used.
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        org.junit.Assert.assertNotNull("view " + id, view);
        tap(view);
    }

    /** A tap on a view, as the user makes it (also for views found without an id). */
    protected static void tap(View view) {
        // The guard is cleared before and after the click, so neither this tap nor the next is
        // dropped as too fast. Idling the looper then runs any work the click posted.
        forgetLastClick();
        view.performClick();
        forgetLastClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's CustomToast (its inner toast holds the view), or null before any toast. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads R.id.toast_message inside the toast's custom view rather than a plain toast text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses the dialog's proceed button (DialogHelper's setCancelTitle button, which reports onNegative). */
    protected static String pressDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is taken before the button is pressed, because the press can close the
        // dialog. settle(100) then runs the press's follow-up work.
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        return message;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    protected static void returnTo(Activity caller, Activity done) {
        org.junit.Assert.assertTrue(done.isFinishing());
        // The finished screen's starting intent is passed as the request, together with its result
        // code and result data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** A user's taps, and the screens they open, are further apart than AppUtils.isClickTooFast's 600 ms. */
    protected static void forgetLastClick() {
        try {
            java.lang.reflect.Field last = AppUtils.class.getDeclaredField("lastActionTime");
            last.setAccessible(true);
            // lastActionTime is a private static long, hence setAccessible and a null target.
            // Setting it to 0 makes the last action look long past.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the server's login route and saves the user as the app's login does. */
    protected void saveLoggedInUser(String phone, String password) throws Exception {
        // The password goes through AppUtils.scrambleText before URL encoding. The request runs on
        // the test thread, not the looper.
        String body = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&password="
                + URLEncoder.encode(AppUtils.scrambleText(password), "UTF-8") + "&pwd_type=0&qaTest=tester";
        HttpURLConnection c = (HttpURLConnection) new URL(AppUrls.apiUrl() + "login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The response is parsed by MMUserInfoResponseAnalysis and saved through saveCurrentUser.
        // Any network or parse failure propagates and fails the test.
        MMApplication.getInstance().saveCurrentUser(new MMUserInfoResponseAnalysis(json).getUserInfo());
    }
}
