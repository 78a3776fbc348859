/*
 * Robolectric tests for the news tab of the main screen, the in-app browser that opens articles,
 * and its share panel, all run against the stub server. Network loss is simulated by clearing the
 * active NetworkInfo on the shadowed ConnectivityManager and restoring it afterwards. The share
 * SDK classes expose their last request in static fields. Tests reset these fields before acting,
 * then poll them, because some sends complete asynchronously. The browser tests drive the
 * WebViewClient callbacks by hand through ShadowWebView and check which layouts are visible after
 * each callback.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.customview.MMCustomListView;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.tauth.Tencent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NewsWebJobsTest extends AppTestBase {

    /** The page the server answers for a URL the app gives its WebView. */
    static String page(String url) throws Exception {
        // The page fetches the URL directly, outside the WebView, and decodes the whole body as
        // UTF-8. This confirms the address the app loads is one the stub server actually answers
        // with the article. try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private MMMainTabActivity newsTab() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMMainTabActivity main = Robolectric.buildActivity(MMMainTabActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        return main;
    }

    @Test
    public void newsTabListsPagesAndOpensArticle() throws Exception {
        // Items 5 to 14 are added with dates that grow with i, so 快讯14 is the newest and appears
        // first.
        for (int i = 5; i <= 14; i++) {
            Store.News n = new Store.News();
            n.info_id = String.valueOf(i);
            n.title = "快讯" + i;
            n.created = "2023-01-" + (10 + i);
            server.store.news.add(n);
        }
        MMMainTabActivity main = newsTab();
        ListView list = (ListView) main.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 2);
        assertEquals(12, list.getAdapter().getCount()); // 10 rows, header and footer
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be restored after the offline attempt.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((MMCustomListView) list).loadMore(); // scrolled to the end while offline: nothing loads
        shadowOf(cm).setActiveNetworkInfo(net);
        ((MMCustomListView) list).loadMore(); // and again once online
        // The count grows from 12 to 16, so the second page added four rows. The offline loadMore
        // added nothing.
        waitFor(() -> list.getAdapter().getCount() == 16);
        // Position 0 is the header, so position 1 is the first article row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("快讯14", ((TextView) row.findViewById(R.id.news_title_text)).getText().toString());
        tap(row.findViewById(R.id.content_layout));
        MMWebviewActivity web = follow(MMWebviewActivity.class);
        WebView webView = (WebView) web.findViewById(R.id.myweb);
        assertEquals(AppUrls.newsDetailUrl("14"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(page(shadowOf(webView).getLastLoadedUrl()).contains("<h2>快讯14</h2>"));
        assertEquals(web.getString(R.string.attention_title),
                ((TextView) web.findViewById(R.id.txt_webview_title)).getText().toString());
    }

    @Test
    public void newsTabShowsEmptyAndOfflineStates() throws Exception {
        server.store.news.clear();
        MMMainTabActivity main = newsTab();
        TextView empty = (TextView) main.findViewById(R.id.emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有相关数据", empty.getText().toString());
        // With no network, a refresh replaces the empty-state text with the no-network message.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((NewsListFragment) main.getSupportFragmentManager().findFragmentByTag(MMMainTabActivity.TAB_TAGS[1])).onLoadFailed(); // pull to refresh
        assertEquals(main.getString(R.string.no_network), empty.getText().toString());
    }

    private static MMWebviewActivity openArticle() {
        // The shareTitle extra is what the share tests expect to see as the message title and the
        // QR code text.
        return open(MMWebviewActivity.class, new Intent().putExtra("url", AppUrls.newsDetailUrl("1"))
                .putExtra("title", "资讯").putExtra("shareTitle", "股权众筹进入规范发展新阶段"));
    }

    @Test
    public void browserLoadsFollowsLinksGoesBackAndShowsErrors() throws Exception {
        MMWebviewActivity web = openArticle();
        WebView webView = (WebView) web.findViewById(R.id.myweb);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(AppUrls.newsDetailUrl("1"), shadow.getLastLoadedUrl());
        // History entries are pushed by hand so the WebView has a previous page to go back to when
        // back is pressed.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.loading_progressbar).getVisibility());
        // a link in the page loads in place
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, AppUrls.newsDetailUrl("2")));
        assertEquals(AppUrls.newsDetailUrl("2"), shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(AppUrls.newsDetailUrl("2"));
        // A load error hides the web layout and shows the error layout in its place.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net::ERR", AppUrls.newsDetailUrl("2"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.webview_error_layout).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.weblayout).getVisibility());
        // While there is history, back calls goBack once and the activity stays open.
        click(web, R.id.btn_webview_back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // A successful load of the previous page clears the error state again.
        shadow.getWebViewClient().onPageStarted(webView, AppUrls.newsDetailUrl("1"), null); // the page before loads again
        shadow.getWebViewClient().onPageFinished(webView, AppUrls.newsDetailUrl("1"));
        assertEquals(View.GONE, web.findViewById(R.id.webview_error_layout).getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.weblayout).getVisibility());
        // With no history left, back finishes the activity.
        click(web, R.id.btn_webview_back);
        assertTrue(web.isFinishing());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        web = openArticle();
        // When opened offline, the error panel is shown and no WebView is added to the container.
        assertEquals(View.VISIBLE, web.findViewById(R.id.pnl_err).getVisibility());
        assertEquals(0, ((ViewGroup) web.findViewById(R.id.pnl_web_container)).getChildCount());
    }

    @Test
    public void browserSharePanelSendsThePage() throws Exception {
        String url = AppUrls.newsDetailUrl("1");
        // The test keeps an ActivityController so that Weibo's reply can later be delivered with
        // newIntent.
        ActivityController<MMWebviewActivity> controller = Robolectric.buildActivity(MMWebviewActivity.class,
                new Intent(app(), MMWebviewActivity.class).putExtra("url", url).putExtra("title", "资讯")
                        .putExtra("shareTitle", "股权众筹进入规范发展新阶段")).setup();
        MMWebviewActivity web = controller.get();
        // The static field is cleared so the wait below can only succeed on a request sent by this
        // click.
        IWXAPI.lastReq = null;
        click(web, R.id.btn_share);
        assertEquals(View.VISIBLE, web.findViewById(R.id.pnl_share_panel).getVisibility());
        click(web, R.id.btn_share_wx_session);
        waitFor(() -> IWXAPI.lastReq != null);
        assertEquals(SendMessageToWX.Req.WXSceneSession, IWXAPI.lastReq.scene);
        assertEquals(url, IWXAPI.lastReq.message.mediaObject.webpageUrl);
        assertEquals("股权众筹进入规范发展新阶段", IWXAPI.lastReq.message.title);
        assertEquals(View.INVISIBLE, web.findViewById(R.id.pnl_share_panel).getVisibility()); // closed by the choice
        click(web, R.id.btn_share);
        click(web, R.id.btn_share_wx_timeline);
        waitFor(() -> IWXAPI.lastReq.scene == SendMessageToWX.Req.WXSceneTimeline);

        click(web, R.id.btn_share);
        click(web, R.id.btn_share_qq);
        // The QQ share is checked right away with no wait, so its parameters are recorded during
        // the click.
        assertEquals(url, Tencent.lastShareParams.getString("targetUrl"));

        IWeiboShareAPI.lastRequest = null;
        click(web, R.id.btn_share);
        click(web, R.id.btn_share_weibo);
        waitFor(() -> IWeiboShareAPI.lastRequest != null);
        assertTrue(((SendMultiMessageToWeiboRequest) IWeiboShareAPI.lastRequest).multiMessage.textObject.text.contains(url));
        // A one-element array lets the polling lambda store the started Intent for use after the
        // wait.
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = nextStarted()) != null); // Weibo answers by starting the page again
        controller.newIntent(back[0]);
        // Delivering Weibo's return Intent to the running page produces the success toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(web, R.id.btn_share);
        click(web, R.id.btn_share_sms);
        Intent sms = nextStarted();
        // SMS sharing opens a compose Intent whose body includes the article URL.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(url));

        click(web, R.id.btn_share);
        click(web, R.id.btn_share_qrcode);
        // The QR code choice opens a page that shows the share title along with a generated image.
        MMQRcodeActivity qr = follow(MMQRcodeActivity.class);
        assertEquals("股权众筹进入规范发展新阶段", ((TextView) qr.findViewById(R.id.qrCode_Content)).getText().toString());
        assertTrue(((ImageView) qr.findViewById(R.id.qrCode_Img)).getDrawable() != null);
    }
}
