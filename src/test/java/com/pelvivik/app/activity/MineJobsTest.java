/*
 * Robolectric tests cover the Mine tab and the screens it leads to. These include the saved user's
 * summary, system messages, account settings (avatar, names, email, password, phone, city and
 * gender), investor authentication, the field picker, about, rules and feedback. Each test logs in
 * a seeded user, reaches a screen the way a user would, acts on it, and then checks both the views
 * and the stub server's store, so a change that reaches only one of them fails. Edits that come
 * back through a finished child screen are applied to the parent with returnTo before the parent's
 * views are read.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;
import com.pelvivik.app.http.analysis.MMAuthFieldResponseAnalysis;
import com.pelvivik.app.image.ImageUtil;
import com.pelvivik.app.image.SharedPrefsUtil;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Issue 8: the "mine" tab, account settings, investor authentication, messages and about. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {

    /** Logs the user in, starts the app from the splash and switches to the "mine" tab. */
    private MMMainTabActivity mineTab(String phone) throws Exception {
        // Saves the user's login before the app starts, so the splash goes on to the main tab.
        saveLoggedInUser(phone, "123456");
        return startMine();
    }

    private static MMMainTabActivity startMine() throws Exception {
        forgetLastClick(); // the home tab's banner request is skipped within isClickTooFast of the last tap
        // The app starts from the splash, which hands over to the main tab that follow picks up.
        Robolectric.buildActivity(MMSplashActivity.class).setup();
        MMMainTabActivity main = follow(MMMainTabActivity.class);
        projects(main); // the home list has loaded before the user goes on
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Returned with tab 2, the Mine tab, selected.
        return main;
    }

    private MMAccountSetActivity accountSet(String phone) throws Exception {
        // The account settings button on the Mine tab opens the account screen.
        click(mineTab(phone), R.id.accountSettingButton);
        return follow(MMAccountSetActivity.class);
    }

    /**
     * Returns the store's user by id. Tests set fields on it directly and read them back after a
     * save.
     */
    private Store.User user(String id) {
        return server.store.user(id);
    }

    // F1
    @Test
    public void mineTabShowsSavedUser() throws Exception {
        // With the unread system-message flag set, the Mine tab shows its message marker.
        SharedPrefsUtil.putBoolean(PrefKeys.sysMsgKey, true);
        saveLoggedInUser("13800000005", "123456");
        // With an empty mobile, the summary line shows the user's email instead.
        user("5").mobile = "";
        MMMainTabActivity main = startMine();
        assertEquals("王芳", text(main, R.id.nickname));
        assertEquals("wangfang@example.com", text(main, R.id.personalInfo));
        assertEquals(main.getString(R.string.to_wait_auth), text(main, R.id.authStatusButton));
        MMAsynDownLoadcImageView avatar = (MMAsynDownLoadcImageView) main.findViewById(R.id.avatar);
        // The avatar URL points at the server's avatar file.
        assertTrue(avatar.imageUrl.endsWith("files/avatar.png"));
        // the 64 px avatar is shown at the tab's limit width of 80
        ImageView avatarImage = (ImageView) avatar.findViewById(R.id.image);
        waitFor(() -> avatarImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatarImage.getDrawable()).getBitmap().getWidth() == 80);
        // no screen sets a size limit or passes an empty path, so these are called directly
        assertEquals(32, ImageUtil.loadBitmapByEdge(avatar.getCachePath(), 32, false).getWidth());
        // An empty path gives null from both loaders rather than throwing.
        assertNull(ImageUtil.loadBitmapByEdge("", 32, false));
        assertNull(ImageUtil.loadBitmapScaled("", 80));
        // The message marker is visible because of the flag set at the start.
        assertEquals(View.VISIBLE, main.findViewById(R.id.messageTextView).getVisibility());
        waitFor(() -> main.findViewById(R.id.personalInfo).getWidth() > 0); // beside the avatar, not pushed out by it
    }

    // F2
    @Test
    public void systemMessagesOpenLinkInWebviewOrDetail() throws Exception {
        click(mineTab("13800000001"), R.id.messageLayout);
        // Opening messages clears the unread flag straight away.
        assertTrue(!SharedPrefsUtil.getBoolean2(PrefKeys.sysMsgKey));
        MMSysMessageActivity list = follow(MMSysMessageActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_message);
        // Three seeded messages, at adapter positions 0 to 2, as this adapter has no header.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("路演报名", ((TextView) first.findViewById(R.id.TV_newsListTitle)).getText().toString());
        assertEquals("五月项目路演报名开启。", ((TextView) first.findViewById(R.id.TV_newsListSummary)).getText().toString());
        assertEquals("2024-05-12 17:00:00", ((TextView) first.findViewById(R.id.TV_newsListDate)).getText().toString());
        // Each row click is preceded by forgetLastClick, so it is not dropped as following too
        // soon after the last tap.
        forgetLastClick();
        first.findViewById(R.id.RL_newsListRow).performClick();
        // A message with a link starts the web screen with that URL as its url extra. Row 2, which
        // has no link, opens the text detail instead.
        Intent web = nextStarted();
        assertEquals(MMWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.example.com/roadshow", web.getStringExtra("url"));
        forgetLastClick();
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.RL_newsListRow).performClick();
        MMShowMessageActivity detail = follow(MMShowMessageActivity.class);
        assertEquals("欢迎使用", text(detail, R.id.navigation_title));
        assertEquals("欢迎加入平台，完成合格投资人认证后即可参与项目投资。", text(detail, R.id.service_content_text));
    }

    // F2
    @Test
    public void systemMessageLinkOnASecureHostOpens() throws Exception {
        // The message at store index 2 is the one shown in row 0, so the list shows the newest
        // first. Its link is changed to an https address.
        server.store.sys_messages.get(2).link_url = "https://example.com/roadshow";
        click(mineTab("13800000001"), R.id.messageLayout);
        MMSysMessageActivity list = follow(MMSysMessageActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_message);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.RL_newsListRow));
        MMWebviewActivity web = follow(MMWebviewActivity.class);
        // The web screen stays open and loads the https URL.
        assertTrue(!web.isFinishing());
        assertEquals("https://example.com/roadshow", shadowOf((WebView) web.findViewById(R.id.myweb)).getLastLoadedUrl());
    }

    // F5
    @Test
    public void accountScreenShowsProfileAndLogsOut() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        // Each value ends with a tab character. The nickname is read from account_tvTeleNumber and
        // the real name from account_tvNickName.
        assertEquals("老张\t", text(account, R.id.account_tvTeleNumber));
        assertEquals("张明\t", text(account, R.id.account_tvNickName));
        assertEquals("13800000001\t", text(account, R.id.account_tvTelephone));
        assertEquals("zhangming@example.com\t", text(account, R.id.account_tvEmail));
        assertEquals("广东省 深圳市\t", text(account, R.id.accountSet_tvCity));
        // Logging out empties the saved user info and restarts at the splash, which goes on to the
        // login screen.
        click(account, R.id.accunt_btnClear);
        assertEquals("", SharedPrefsUtil.getString2(PrefKeys.userInfoKey));
        follow(MMSplashActivity.class);
        follow(MMLogingActivity.class);
    }

    // F5a
    @Test
    public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        click(account, R.id.account_avatar);
        // Item 0 of the picture dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = nextStarted();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result carries no data, and the screen then starts a crop.
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is a 300 x 300 bitmap in the data extra, which the screen uploads.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The upload gets a path under upload/ on the server user, and the app's current user
        // keeps it at the end of its role field.
        waitFor(() -> user("1").avatar_url.startsWith("upload/"));
        waitFor(() -> MMApplication.getInstance().getCurrentUser().getRole().endsWith(user("1").avatar_url));
        byte[] upload = server.store.uploads.get(user("1").avatar_url);
        assertTrue(upload.length > 0 && upload[upload.length - 1] != '\n'); // the closing delimiter adds nothing to the file
    }

    // F5b
    @Test
    public void aliasNameAndEmailAreEdited() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        // The nickname, real-name and email rows in turn, each opening the same edit screen.
        int[] rows = {R.id.accunt_lineHead, R.id.account_lineReviseIntroduction, R.id.accountSet_LL_Email};
        String[] values = {"阿张", "张大明", "ming@example.org"};
        for (int i = 0; i < rows.length; i++) {
            click(account, rows[i]);
            MMUpadateUserInfoActivity edit = follow(MMUpadateUserInfoActivity.class);
            // A single space counts as empty and is refused with the input_empty toast.
            type(edit, R.id.input_value, " ");
            click(edit, R.id.btn_save_user_info);
            assertEquals(edit.getString(R.string.input_empty), toast());
            // Only the email row also rejects a malformed value.
            if (i == 2) {
                type(edit, R.id.input_value, "ming@");
                click(edit, R.id.btn_save_user_info);
                assertEquals("邮箱格式错误", toast());
            }
            type(edit, R.id.input_value, values[i]);
            click(edit, R.id.btn_save_user_info);
            waitFor(edit::isFinishing);
            // returnTo passes the finished editor's result back to the account screen, so its rows
            // show the new values checked below.
            returnTo(account, edit);
        }
        assertEquals("阿张", user("1").nickname);
        assertEquals("张大明", user("1").username);
        assertEquals("ming@example.org", user("1").email);
        assertEquals("阿张\t", text(account, R.id.account_tvTeleNumber));
        assertEquals("张大明\t", text(account, R.id.account_tvNickName));
        assertEquals("ming@example.org\t", text(account, R.id.account_tvEmail));
    }

    // F5c
    @Test
    public void passwordChangedThenLoginWithNewOne() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        click(account, R.id.accunt_lineUpdatePassward);
        MMUpadateUserInfoActivity edit = follow(MMUpadateUserInfoActivity.class);
        // Three refusals in order: a wrong old password, new passwords that differ, and a new
        // password of four characters. Each gets its own toast.
        String[][] refused = {{"12345", "654321", "654321"}, {"123456", "654321", "654320"}, {"123456", "6543", "6543"}};
        int[] messages = {R.string.input_err_old_password, R.string.input_different_password, R.string.input_err_password};
        for (int i = 0; i < refused.length; i++) {
            type(edit, R.id.input_old_password, refused[i][0]);
            type(edit, R.id.input_new_password, refused[i][1]);
            type(edit, R.id.input_new_password_again, refused[i][2]);
            click(edit, R.id.btn_save_new_password);
            assertEquals(edit.getString(messages[i]), toast());
        }
        // The old and new fields still hold the third attempt's 123456 and 6543, so only the two
        // new fields are retyped.
        type(edit, R.id.input_new_password_again, "654321");
        type(edit, R.id.input_new_password, "654321");
        click(edit, R.id.btn_save_new_password);
        waitFor(edit::isFinishing);
        assertEquals("密码修改成功，请牢记新密码", toast());
        // The server now holds the new password, and logging in with it below reaches the main
        // tab.
        assertEquals("654321", user("1").password);

        MMLogingActivity login = open(MMLogingActivity.class, new Intent());
        type(login, R.id.input_account, "13800000001");
        type(login, R.id.input_password, "654321");
        click(login, R.id.btn_login);
        follow(MMMainTabActivity.class);
    }

    // F5d
    @Test
    public void boundPhoneChangedAfterSmsCode() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        click(account, R.id.accunt_lineTelephone);
        MMRegisterActivity register = follow(MMRegisterActivity.class);
        // The phone row opens registration in codeOne mode, which is used to rebind the phone.
        assertEquals(AppUrls.codeOne, register.getIntent().getStringExtra("type"));
        type(register, R.id.register_phone, "13900000009");
        click(register, R.id.register_get_code);
        // SMSSDK.lastCode exposes the code sent to a number. The test waits for that code and for
        // the verify info to show.
        waitFor(() -> SMSSDK.lastCode("13900000009") != null && register.findViewById(R.id.verify_info).isShown());
        type(register, R.id.register_code, SMSSDK.lastCode("13900000009"));
        click(register, R.id.register_submit);
        waitFor(register::isFinishing);
        returnTo(account, register);
        // The account screen shows the new phone once the register screen's result has been
        // returned to it.
        waitFor(() -> text(account, R.id.account_tvTelephone).equals("13900000009\t"));
        assertEquals("13900000009", user("1").mobile);
    }

    // F5e / F6
    @Test
    public void cityChosenFromProvinceAndCityLists() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        click(account, R.id.accunt_lineCity);
        MMCityActivity city = follow(MMCityActivity.class);
        ListView provinces = (ListView) city.findViewById(R.id.mine_loan_region_provincelist);
        // Six provinces are listed, and the province at position 2 has three cities.
        waitFor(() -> provinces.getAdapter().getCount() == 6);
        forgetLastClick();
        // The position is passed as both position and id.
        provinces.performItemClick(null, 2, 2);
        ListView cities = (ListView) city.findViewById(R.id.mine_loan_region_citylist);
        assertEquals(3, cities.getAdapter().getCount());
        forgetLastClick();
        cities.performItemClick(null, 0, 0);
        waitFor(city::isFinishing);
        // The first city of that province saves distcode 440100, which the account screen then
        // shows under its province.
        assertEquals("440100", user("1").distcode);
        returnTo(account, city);
        assertEquals("广东省 广州市\t", text(account, R.id.accountSet_tvCity));
    }

    // F5f
    @Test
    public void genderSet() throws Exception {
        MMAccountSetActivity account = accountSet("13800000001");
        // Choosing female saves gender 0 on the server and sets the current user's level field to
        // 0.
        click(account, R.id.accountSet_rb_female);
        waitFor(() -> "0".equals(MMApplication.getInstance().getCurrentUser().getLevel()));
        assertEquals("0", user("1").gender);
    }

    // G1
    @Test
    public void personalAuthenticationChecksInOrderThenWaits() throws Exception {
        MMMainTabActivity main = mineTab("13800000003");
        click(main, R.id.authStatusButton);
        MMAuthenticationActivity auth = follow(MMAuthenticationActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // invite_info answered
        int[] fields = {R.id.mine_authentication_name, R.id.mine_authentication_idcardinput,
                R.id.mine_authentication_addressinput, R.id.mine_authentication_emailinput, R.id.mine_authentication_phoneinput};
        // Each pair holds a bad value and a good one. For example, the 17 ID digits are refused
        // and then completed with a lowercase x.
        String[][] values = {{" ", "赵六"}, {"11010519491231002", "11010519491231002x"}, {"北京市海淀区", "北京市海淀区中关村大街1号"},
                {"zhao@", "zhao@example.com"}, {"1380000000", "13800000003"}};
        int[] messages = {R.string.mine_authentication_name_empty, R.string.mine_authentication_idcard_error,
                R.string.mine_authentication_address_error, R.string.mine_authentication_email_error,
                R.string.mine_authentication_phone_error, R.string.mine_authentication_income_empty};
        // Each pass types a bad value into the next field, submits, expects that field's message,
        // and then types the good value, so the fields are checked in form order. The sixth pass
        // has no field to type into: income is still unset.
        for (int i = 0; i < messages.length; i++) {
            if (i < fields.length) type(auth, fields[i], values[i][0]);
            click(auth, R.id.mine_authentication_submit);
            assertEquals(auth.getString(messages[i]), toast());
            if (i < fields.length) type(auth, fields[i], values[i][1]);
        }
        click(auth, R.id.mine_authentication_income);
        // Income item 1 is stored as income 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(auth, R.id.mine_authentication_submit);
        // Submitting sets the user's auth_status to 0, and the screen then confirms in a dialog.
        waitFor(() -> "0".equals(user("3").auth_status));
        waitFor(() -> auth.getString(R.string.mine_authentication_submit_success_tips)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        pressDialog();
        returnTo(main, auth);
        // Back on the Mine tab, the status button shows the waiting text.
        assertEquals(main.getString(R.string.to_wait_auth), text(main, R.id.authStatusButton));
        Store.AuthInfo saved = server.store.auth_infos.get(server.store.auth_infos.size() - 1);
        // The newest auth entry belongs to user 3 with type 2, the personal form. The lowercase x
        // is stored as an upper-case X.
        assertEquals("3 2 11010519491231002X 2", saved.user_id + " " + saved.type + " " + saved.idcard + " " + saved.income);
    }

    // G1, company form prefilled from invite_info
    @Test
    public void companyAuthenticationPrefilledAndSent() throws Exception {
        // User 4 gets the company form, prefilled from invite_info.
        click(mineTab("13800000004"), R.id.authStatusButton);
        MMAuthenticationActivity auth = follow(MMAuthenticationActivity.class);
        waitFor(() -> text(auth, R.id.mine_authentication_idcardinput).equals("MA1234567"));
        assertEquals("孙磊", text(auth, R.id.mine_authentication_name));
        // The ID label switches to the company wording for this form.
        assertEquals(auth.getString(R.string.mine_authentication_company_idcard), text(auth, R.id.mine_authentication_idcard_tips));
        // MA12345, seven characters, is refused with the company ID error, while MA7654321 is
        // accepted.
        type(auth, R.id.mine_authentication_idcardinput, "MA12345");
        click(auth, R.id.mine_authentication_submit);
        assertEquals(auth.getString(R.string.mine_authentication_company_idcard_error), toast());
        type(auth, R.id.mine_authentication_idcardinput, "MA7654321");
        click(auth, R.id.mine_authentication_submit);
        waitFor(() -> "0".equals(user("4").auth_status));
        // This submission is stored at index 1 of auth_infos, with type 4.
        assertEquals("4 MA7654321", server.store.auth_infos.get(1).type + " " + server.store.auth_infos.get(1).idcard);
    }

    // G3
    @Test
    public void authFieldPickerReturnsPickedFields() throws Exception {
        // The picker's fields are parsed from the same endpoint the app calls, so its rows match
        // the server's data.
        String json = get(AppUrls.apiUrl() + "project_auth_choose?user_id=1");
        saveLoggedInUser("13800000001", "123456");
        // ids 101 marks field 101 as already picked.
        Intent intent = new Intent().putExtra("type", "industry").putExtra("title", "熟悉领域").putExtra("ids", "101")
                .putExtra("MMAuthFieldEntity", new MMAuthFieldResponseAnalysis(json, null, null, null, null).getAuthField());
        MMAuthFieldActivity picker = open(MMAuthFieldActivity.class, intent);
        // Child 1 of container_layout holds a group of field rows, and ticking its first row adds
        // field 106.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(R.id.container_layout)).getChildAt(1);
        row.getChildAt(0).findViewById(R.id.checkbox).performClick();
        click(picker, R.id.confirm);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The result keeps 101 and adds 106, joined by a comma, with number 2.
        assertEquals("101,106", result.getStringExtra("ids"));
        assertEquals(2, result.getIntExtra("number", 0));
    }

    // J1 and J6
    @Test
    public void aboutShowsVersionRowsAndDialsCompany() throws Exception {
        click(mineTab("13800000001"), R.id.aboutLayout);
        MMAboutActivity about = follow(MMAboutActivity.class);
        // The version line is the platform name followed by AppUrls.appVersion.
        assertEquals("示例平台 V" + AppUrls.appVersion, text(about, R.id.about_version));
        int[] rows = {R.id.about_lineRules, R.id.about_lineSuggest, R.id.about_lineAgreement, R.id.about_lineGuide};
        Class<?>[] screens = {MMRulesActivity.class, MMSuggestActivity.class, MMServiceAgreementActivity.class, MMStartingActivity.class};
        // Each row only starts its screen, so the started intent's class is checked rather than
        // the screen itself.
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(about, R.id.about_lineTel);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row opens the dialler with the number filled in, without placing a call.
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
        click(about, R.id.about_lineCompany);
        MMWebviewActivity page = follow(MMWebviewActivity.class);
        assertEquals("公司介绍", text(page, R.id.txt_webview_title));
        // The company page's URL is fetched directly to check its content.
        assertTrue(page.pageUrl.endsWith("admin/introduction"));
        assertTrue(get(page.pageUrl).contains("本平台是一家股权众筹服务平台"));
    }

    /**
     * Reads the whole response as UTF-8 text. The tests use it on pages that the web screen would
     * load.
     */
    private static String get(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // J2
    @Test
    public void rulesListOpensRulePage() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMRulesActivity rules = open(MMRulesActivity.class, new Intent());
        ListView list = (ListView) rules.findViewById(R.id.listView);
        // Three rules are listed, and item 1 opens the lead-investor rule page.
        waitFor(() -> list.getAdapter().getCount() == 3);
        forgetLastClick();
        list.performItemClick(null, 1, 1);
        MMWebviewActivity page = follow(MMWebviewActivity.class);
        assertTrue(get(page.pageUrl).contains("领投人须认购不低于项目融资额20%的份额"));
    }

    // J3
    @Test
    public void feedbackSentButEmptyRefused() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMSuggestActivity suggest = open(MMSuggestActivity.class, new Intent());
        // Whitespace-only content is refused before anything is sent.
        type(suggest, R.id.input_content, "  ");
        click(suggest, R.id.btn_send);
        assertEquals(suggest.getString(R.string.toast_content_empty), toast());
        type(suggest, R.id.input_content, "希望增加夜间模式");
        click(suggest, R.id.btn_send);
        // The stored feedback holds the content, the user id and the user's email. A dialog then
        // confirms, and pressing it finishes the screen.
        waitFor(() -> server.store.feedbacks.size() == 1);
        Store.Feedback f = server.store.feedbacks.get(0);
        assertEquals("希望增加夜间模式 1 zhangming@example.com", f.content + " " + f.user_id + " " + f.email);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pressDialog();
        assertTrue(suggest.isFinishing());
    }
}
