/*
 * Runs the account flows end to end against the stub server. It covers silent login at start and
 * the refused-token case, password login with its local and server refusals, registration and
 * password reset through SMS verification, the agreement and guide screens, and logging out.
 * verifyPhone carries both SMS flows from the login screen to MMSetPwdActivity, using the code
 * SMSSDK recorded for that phone. refused and started check a toast or a started intent without
 * building the next screen.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.MMScrollLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 4: start, log in, register, reset password, agreement, guide, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    private static void refused(Activity a, int button, String message) throws Exception {
        // The toast is read straight after the click with no waiting, so this only suits refusals
        // the screen makes itself before sending any request.
        click(a, button);
        assertEquals(message, toast());
    }

    private static void started(Class<?> cls) {
        // Unlike follow, this only checks which activity was started and leaves it unbuilt.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null);
        assertEquals(cls.getName(), i[0].getComponent().getClassName());
    }

    /** Register screens left open by earlier tests must not answer this test's SMS events. */
    @Before
    public void forgetSmsHandlers() {
        SMSSDK.unregisterAllEventHandler();
    }

    /** Phone, SMS code, then MMSetPwdActivity for the given type (codeZero or codeTwo). */
    private static MMSetPwdActivity verifyPhone(MMLogingActivity login, int button, String phone) throws Exception {
        // button picks the flow: btn_register for a new account or btn_forget_psw for a reset, as
        // the tests below use it.
        click(login, button);
        MMRegisterActivity reg = follow(MMRegisterActivity.class);
        type(reg, R.id.register_phone, phone);
        click(reg, R.id.register_get_code);
        waitFor(() -> reg.findViewById(R.id.verify_info).isShown());
        assertEquals("验证码已经发送", toast());
        // After a code is sent, the hint counts down from 40 seconds before another code may be
        // requested.
        assertEquals("40秒后可重新获取验证码", ((TextView) reg.findViewById(R.id.register_hint)).getText().toString());
        type(reg, R.id.register_code, SMSSDK.lastCode(phone));
        click(reg, R.id.register_submit);
        MMSetPwdActivity set = follow(MMSetPwdActivity.class);
        // A correct code moves on to MMSetPwdActivity, and the register screen closes itself.
        assertTrue(reg.isFinishing());
        return set;
    }

    @Test
    public void startLogsInSilentlyWithSavedToken() throws Exception {
        // With a user and token saved, the splash goes straight to the tab screen without showing
        // the login screen.
        saveLoggedInUser("13800000001", "123456");
        Robolectric.buildActivity(MMSplashActivity.class).setup();
        follow(MMMainTabActivity.class);
    }

    @Test
    public void startWithRefusedTokenOpensLoginWithServerMessage() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        // Changing the stored token of user "1", the account just saved, makes the saved token
        // fail. The login screen then shows the server's message and keeps the saved phone in the
        // account box.
        server.store.user("1").token = "other";
        Robolectric.buildActivity(MMSplashActivity.class).setup();
        MMLogingActivity login = follow(MMLogingActivity.class);
        assertEquals("登录已失效，请重新登录", dialogMessage());
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.input_account)).getText().toString());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        type(login, R.id.input_account, "13800000003");
        type(login, R.id.input_password, "123456");
        click(login, R.id.btn_login);
        started(MMMainTabActivity.class);
        // Phone 13800000003 belongs to user "3" in the stub store. Reopening the login screen then
        // offers that phone as the first suggestion.
        assertEquals("3", MMApplication.getInstance().getCurrentUser().getUserId());
        login = open(MMLogingActivity.class, new Intent());
        assertEquals("13800000003", ((AutoCompleteTextView) login.findViewById(R.id.input_account)).getAdapter().getItem(0));
    }

    @Test
    public void loginRefusals() throws Exception {
        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        type(login, R.id.input_password, "123456");
        // The password is filled but the account is empty, so the account check fires and refuses
        // first.
        refused(login, R.id.btn_login, "请输入账号");
        type(login, R.id.input_account, "13800000003");
        // A 5-character password is refused locally with the enter-password prompt. 654321 has a
        // valid length but is wrong, so it reaches the server and the refusal comes back as a
        // dialog.
        type(login, R.id.input_password, "12345");
        refused(login, R.id.btn_login, "请输入密码");
        type(login, R.id.input_password, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("手机号或密码错误", dialogMessage());
    }

    @Test
    public void registerNewPhone() throws Exception {
        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        MMSetPwdActivity set = verifyPhone(login, R.id.btn_register, "13900000009");
        type(set, R.id.pwd, "abcdef");
        type(set, R.id.pwdAgain, "abcdef");
        click(set, R.id.rightBtn);
        started(MMMainTabActivity.class);
        // The stub store holds the new password as typed, and the new phone becomes the logged-in
        // user.
        assertEquals("abcdef", server.store.userByMobile("13900000009").password);
        assertEquals("13900000009", MMApplication.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void registerRefusals() throws Exception {
        MMRegisterActivity reg = open(MMRegisterActivity.class, new Intent().putExtra("type", "0"));
        type(reg, R.id.register_phone, "1380000000");
        // Ten digits fail the local phone-format check before any code is requested.
        refused(reg, R.id.register_get_code, "手机号码格式不正确");
        type(reg, R.id.register_phone, "13800000001");
        click(reg, R.id.register_get_code);
        waitFor(() -> reg.findViewById(R.id.verify_info).isShown());
        type(reg, R.id.register_code, "x");
        click(reg, R.id.register_submit);
        // A wrong code is only refused after verification answers, so the test waits for the
        // toast.
        waitFor(() -> "验证码错误~请稍后重试".equals(toast()));
        type(reg, R.id.register_code, SMSSDK.lastCode("13800000001"));
        click(reg, R.id.register_submit);
        MMSetPwdActivity set = follow(MMSetPwdActivity.class);
        type(set, R.id.pwd, "abc");
        // "abc" has 3 characters, below the 6 allowed; the next step checks a mismatch.
        refused(set, R.id.rightBtn, "密码长度应为6~18位");
        type(set, R.id.pwd, "abcdef");
        type(set, R.id.pwdAgain, "abcdeg");
        refused(set, R.id.rightBtn, "两次输入的密码不一致");
        type(set, R.id.pwdAgain, "abcdef");
        click(set, R.id.rightBtn);
        waitFor(set::isFinishing);
        // 13800000001 already has an account, so the flow passes the SMS checks and is refused
        // only by the server: the screen closes with the already-registered toast.
        assertEquals("该账号已经注册，请直接登录", toast());
    }

    @Test
    public void voiceCodeAndAgreementLinks() throws Exception {
        MMRegisterActivity reg = open(MMRegisterActivity.class, new Intent().putExtra("type", "0"));
        TextView agreement = (TextView) reg.findViewById(R.id.register_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement text's first clickable span opens the service agreement.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        started(MMServiceAgreementActivity.class);
        type(reg, R.id.register_phone, "13900000008");
        click(reg, R.id.register_get_code);
        waitFor(() -> reg.findViewById(R.id.verify_info).isShown());
        reg.countdownSeconds = 0; // the countdown ends: the resend link asks for a voice code
        TextView hint = (TextView) reg.findViewById(R.id.register_hint);
        waitFor(() -> hint.getText() instanceof Spanned);
        Spanned resend = (Spanned) hint.getText();
        // Once the countdown hint becomes a clickable link, clicking it requests a voice code,
        // which hides ll_by_sns and shows the voice-code toast.
        resend.getSpans(0, resend.length(), ClickableSpan.class)[0].onClick(hint);
        waitFor(() -> !reg.findViewById(R.id.ll_by_sns).isShown());
        waitFor(() -> "语音验证码已发送，请注意接听来电".equals(toast()));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        MMSetPwdActivity set = verifyPhone(login, R.id.btn_forget_psw, "13800000003");
        // In the reset flow the set-password screen shows the reset title, and the new password
        // then works at login.
        assertEquals("重置密码", ((TextView) set.findViewById(R.id.rightText)).getText().toString());
        type(set, R.id.pwd, "newpass1");
        type(set, R.id.pwdAgain, "newpass1");
        click(set, R.id.rightBtn);
        started(MMMainTabActivity.class);
        login = open(MMLogingActivity.class, new Intent());
        type(login, R.id.input_account, "13800000003");
        type(login, R.id.input_password, "newpass1");
        click(login, R.id.btn_login);
        started(MMMainTabActivity.class);
    }

    @Test
    public void readServiceAgreement() throws Exception {
        MMAboutActivity about = open(MMAboutActivity.class, new Intent());
        click(about, R.id.about_lineAgreement);
        MMServiceAgreementActivity agreement = follow(MMServiceAgreementActivity.class);
        ViewPager pager = (ViewPager) agreement.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        click(agreement, R.id.tab3);
        // Tabs map to zero-based pages: tab3 shows page 2 and tab2 shows page 1.
        assertEquals(2, pager.getCurrentItem());
        click(agreement, R.id.tab2);
        assertEquals(1, pager.getCurrentItem());
        click(agreement, R.id.agreementBackBtn);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void guideFromAbout() throws Exception {
        MMAboutActivity about = open(MMAboutActivity.class, new Intent());
        click(about, R.id.about_lineGuide);
        MMStartingActivity guide = follow(MMStartingActivity.class);
        MMScrollLayout pages = (MMScrollLayout) guide.findViewById(R.id.scrolllayout);
        // Each row is an action and an x position: down at 300, moves to 200 and 100, then cancel,
        // sent 100 ms apart at y 100. This 200 px leftward drag leaves the guide on page 1, whose
        // dot is then full.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_CANCEL, 100}};
        for (int i = 0; i < drag.length; i++) // a drag a parent takes over still ends on a page
            pages.dispatchTouchEvent(MotionEvent.obtain(0, 100 * i, drag[i][0], drag[i][1], 100, 0));
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.llayout);
        assertEquals(R.drawable.point_full, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        pages.snapToPage(2);
        ImageView dot = (ImageView) dots.getChildAt(2);
        assertEquals(R.drawable.point_full, shadowOf(dot.getDrawable()).getCreatedFromResId());
        TextView added = new TextView(guide);
        pages.addView(added, new ViewGroup.LayoutParams(-1, -1)); // a page added once the guide is laid out
        settle(100);
        // The added view is placed after the three existing pages, spanning 3 to 4 layout widths.
        assertEquals(3 * pages.getWidth(), added.getLeft());
        assertEquals(4 * pages.getWidth(), added.getRight());
        click(guide, R.id.activity_guide_enter_button);
        assertTrue(guide.isFinishing());
        // With no user saved in this test, the enter button only closes the guide and starts
        // nothing.
        assertEquals(null, nextStarted());
    }

    @Test
    public void guideEnterLogsInTheStoredUserAndCloses() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMStartingActivity guide = open(MMStartingActivity.class, new Intent());
        click(guide, R.id.activity_guide_enter_button);
        // With a saved user, the same button also opens the tab screen as it closes.
        started(MMMainTabActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void logOutFromAccountScreen() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        forgetLastClick();
        // projects waits until the home list has loaded; its tabActivity is the tab screen that
        // logging out must close too.
        MMMainTabActivity main = projects(open(MMMainTabActivity.class, new Intent())).tabActivity;
        MMAccountSetActivity account = open(MMAccountSetActivity.class, new Intent());
        click(account, R.id.accunt_btnClear);
        assertTrue(account.isFinishing() && main.isFinishing());
        follow(MMSplashActivity.class);
        follow(MMLogingActivity.class);
        // Logging out closes both screens, passes through the splash to the login screen and
        // leaves no current user.
        assertEquals(null, MMApplication.getInstance().getCurrentUser());
    }
}
