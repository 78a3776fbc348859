/*
 * Robolectric tests cover inviting friends. They check the share screen's QR code and link, saving
 * the code to storage, copying the link, every target on the share sheet, the invite rules page,
 * and the referral list with its monthly statistics. The invite link is whatever the current
 * user's getScore() returns, and every check compares what a screen shows or sends against it. The
 * SDK entry points keep their last request in static fields (IWXAPI.lastReq,
 * Tencent.lastShareParams, IWeiboShareAPI.lastRequest). Tests clear those fields before acting so
 * that a value left by an earlier share cannot pass a wait. qrText decodes a bitmap with ZXing, so
 * QR codes are checked by their content rather than pixel by pixel.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.config.AppUrls;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest extends AppTestBase {

    /** Logs in, opens the main screen on its Mine tab and taps "invite friends". */
    private void inviteFromMine(String phone) throws Exception {
        saveLoggedInUser(phone, "123456");
        // setup() takes the main screen through create, start and resume, so its tabs exist before
        // one is selected.
        MMMainTabActivity main = Robolectric.buildActivity(MMMainTabActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The invite row lives on tab 2, the Mine tab, which is selected just above.
        click(main, R.id.inviteFriendsLayout);
    }

    private static AlertDialog lastAlert() {
        // Shown dialogs are kept in the order they were shown, so reducing to the last AlertDialog
        // gives the newest one. get() throws if no AlertDialog has been shown, which fails the
        // test.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi") // a phone-sized QR code: the 64 px logo would hide too much of a small one
    public void inviteShowsQrOfShareLinkSavesItAndCopiesText() throws Exception {
        inviteFromMine("13800000004");
        MMShareUserActivity share = follow(MMShareUserActivity.class);
        // The share screen shows the user's score field as the invite link.
        String link = MMApplication.getInstance().getCurrentUser().getScore();
        assertEquals(link, ((TextView) share.findViewById(R.id.share_text)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        // The QR bitmap must decode back to exactly that link.
        assertEquals(link, qrText(qr));
        Bitmap logo = ((BitmapDrawable) share.getResources().getDrawable(R.drawable.qr_logo)).getBitmap();
        // At the centre, the QR's pixel must match the logo's centre pixel, which shows that the
        // logo is drawn over the middle of the code.
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2)); // the logo in the centre

        share.findViewById(R.id.image_qrcode).performLongClick(); // no free space yet
        assertEquals("本地内存已满，无法保存二维码图片……", shadowOf(lastAlert()).getMessage().toString());
        // Registering 100000 free blocks for the external storage directory lets the second long
        // press save the file.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        share.findViewById(R.id.image_qrcode).performLongClick();
        // The saved share.png under AppUrls.rootDir decodes to the same link.
        assertEquals(link, qrText(BitmapFactory.decodeFile(AppUrls.rootDir + "share.png")));
        assertTrue(shadowOf(lastAlert()).getMessage().toString().startsWith("二维码已成功下载到本地"));

        // A long press on the link text copies it to the clipboard and confirms with a toast.
        share.findViewById(R.id.share_text).performLongClick();
        assertEquals(link, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("成功复制到黏贴板", toast());
    }

    /**
     * Decodes the text held in a QR bitmap. getPixels copies all w*h pixels into one array with a
     * row stride of w, so a 300 x 300 bitmap gives 90000 ints.
     */
    private static String qrText(Bitmap image) throws Exception {
        int w = image.getWidth(), h = image.getHeight();
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        // px >>> 24 is the alpha byte. A fully transparent pixel would read as black luminance, so
        // it is made opaque white to match the background it is shown on.
        for (int i = 0; i < px.length; i++) if (px[i] >>> 24 == 0) px[i] = 0xffffffff; // transparent on the white background
        // QRCodeReader.decode throws when it finds no code, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /**
     * Clicks a target in the newest dialog and then requires the sheet to have closed. Each share
     * therefore starts from a fresh sheet opened by share_btn.
     */
    private static void tapInSheet(int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void shareSheetSendsInviteToWechatQqWeiboAndSms() throws Exception {
        saveLoggedInUser("13800000004", "123456");
        ActivityController<MMShareUserActivity> controller = Robolectric.buildActivity(MMShareUserActivity.class).setup();
        MMShareUserActivity share = controller.get();
        String link = MMApplication.getInstance().getCurrentUser().getScore();
        // Cleared first, so the wait below passes only on a request made by this tap.
        IWXAPI.lastReq = null;
        click(share, R.id.share_btn);
        tapInSheet(R.id.d_share_wx);
        waitFor(() -> IWXAPI.lastReq != null);
        // The friend-chat share sends the link as a webpage, with a title that introduces the
        // investor by a masked name.
        assertEquals(SendMessageToWX.Req.WXSceneSession, IWXAPI.lastReq.scene);
        assertEquals(link, IWXAPI.lastReq.message.mediaObject.webpageUrl);
        assertTrue(IWXAPI.lastReq.message.title.startsWith("我是投资人孙**,"));
        click(share, R.id.share_btn);
        tapInSheet(R.id.d_share_timeline);
        // The timeline share reuses lastReq, so the wait is on its scene changing to the timeline.
        waitFor(() -> IWXAPI.lastReq.scene == SendMessageToWX.Req.WXSceneTimeline);

        click(share, R.id.share_btn);
        tapInSheet(R.id.d_share_qq);
        // The QQ share carries the link and the logo file path under rootDir.
        assertEquals(link, Tencent.lastShareParams.getString("targetUrl"));
        assertEquals(AppUrls.rootDir + "files/MMlog.png", Tencent.lastShareParams.getString("imageUrl"));

        IWeiboShareAPI.lastRequest = null;
        click(share, R.id.share_btn);
        tapInSheet(R.id.d_share_weibo);
        waitFor(() -> IWeiboShareAPI.lastRequest != null);
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = nextStarted()) != null); // Weibo answers by starting the screen again
        // controller.newIntent delivers the returned intent to the live share screen, which then
        // reports success in a toast.
        controller.newIntent(back[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(share, R.id.share_btn);
        tapInSheet(R.id.d_share_sms);
        // SMS is sent by starting a SENDTO intent whose body ends with the link.
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith(link));
    }

    @Test
    public void inviteRulesOpenFromMineDialogAndShareScreen() throws Exception {
        inviteFromMine("13800000001"); // invest_vip "1": asks first
        // Accepting the dialog opens the web screen on the rules URL. The page is also fetched on
        // its own to check that it really holds the rules.
        lastAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MMWebviewActivity web = follow(MMWebviewActivity.class);
        assertEquals(AppUrls.inviteRoleUrl(), shadowOf((WebView) web.findViewById(R.id.myweb)).getLastLoadedUrl());
        assertTrue(NewsWebJobsTest.page(AppUrls.inviteRoleUrl()).contains("<h2>邀请规则</h2>"));

        // The share screen's back_to_web button opens the same rules page, titled with app_share.
        MMShareUserActivity share = Robolectric.buildActivity(MMShareUserActivity.class).setup().get();
        click(share, R.id.back_to_web);
        web = follow(MMWebviewActivity.class);
        assertEquals(AppUrls.inviteRoleUrl(), shadowOf((WebView) web.findViewById(R.id.myweb)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.app_share), ((TextView) web.findViewById(R.id.txt_webview_title)).getText().toString());
    }

    @Test
    public void referralListAndMonthlyStatistics() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMShareUserActivity share = Robolectric.buildActivity(MMShareUserActivity.class).setup().get();
        // test_btn on the share screen leads to the referral list.
        click(share, R.id.test_btn);
        MMRecmmendUserListActivity friends = follow(MMRecmmendUserListActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.mmcustomlistview);
        waitFor(() -> list.getAdapter().getCount() == 6); // 4 rows, header and footer
        // Adapter positions 1 and 2 are the first two rows after the header: one friend's
        // investment and one friend's sign-up.
        View invest = list.getAdapter().getView(1, null, list), signUp = list.getAdapter().getView(2, null, list);
        // The investment row's text is built from the store's project title, followed by the
        // amount and the year.
        assertEquals("孙磊 投资 " + server.store.project("6").title, text(invest, R.id.typetextview2));
        assertEquals("投资80万元", text(invest, R.id.typetextview6));
        assertEquals("2024", text(invest, R.id.typetextview1));
        assertEquals("王芳 认证 示例平台 《审核中》 ", text(signUp, R.id.typetextview2));
        // The sign-up row hides its year field.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.typetextview1).getVisibility());

        click(friends, R.id.recommend_statistics_btn);
        MMStatisticsActivity stats = follow(MMStatisticsActivity.class);
        TextView monthAmount = (TextView) stats.findViewById(R.id.txt_amount_fans_count);
        waitFor(() -> monthAmount.getText().toString().equals("0万")); // the default month, three months back
        // The date picker is stepped back one year, then one month, per click until 2024 and 05
        // are shown.
        click(stats, R.id.txt_date);
        TextView year = (TextView) stats.findViewById(R.id.txt_year), month = (TextView) stats.findViewById(R.id.txt_month);
        while (!year.getText().toString().equals("2024")) click(stats, R.id.btn_year_pre);
        while (!month.getText().toString().equals("05")) click(stats, R.id.btn_month_pre);
        click(stats, R.id.btn_date_done);
        // After btn_date_done, the chosen month is written back to the date field in year-month
        // form.
        assertEquals("2024年05月", ((TextView) stats.findViewById(R.id.txt_date)).getText().toString());
        waitFor(() -> monthAmount.getText().toString().equals("80万")); // friends' intentions in May 2024
        assertEquals("180万", text(stats.getWindow().getDecorView(), R.id.txt_amount_comment_count)); // and up to it
        assertEquals("1人", text(stats.getWindow().getDecorView(), R.id.txt_amount_artist_count)); // friends who joined in May
    }

    /**
     * Reads a TextView under any view, such as a list row or a window's decor view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
