/*
 * Drives the project screens end to end under Robolectric against a test server whose `store` each
 * test seeds and then inspects. The screens covered are the main tab and its project list, banner,
 * detail page, search, filters, follows, questions, investors, documents, sharing and publishing.
 * A test logs a fixture account in with `saveLoggedInUser`, builds or opens an activity, and
 * catches the activities it starts with `follow` or `nextStarted`. It then polls with `waitFor`
 * until the asynchronous server replies land. Clicks the app throttles are preceded by
 * `forgetLastClick`, so a second quick click is not dropped.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.config.AppUrls;
import com.pelvivik.app.config.PrefKeys;
import com.pelvivik.app.customview.DocumentDownloadView;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.image.SharedPrefsUtil;
import com.pelvivik.app.model.ProjectItem;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.Predicate;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest extends AppTestBase {

    /**
     * Returns a main tab that has gone through its whole lifecycle for the given account. Tests
     * that need the loaded project list pass the result to `projects`.
     */
    private MMMainTabActivity mainTab(String phone) throws Exception {
        saveLoggedInUser(phone, "123456");
        forgetLastClick(); // loadAdvertising is skipped within AppUtils.isClickTooFast of the last click
        return Robolectric.buildActivity(MMMainTabActivity.class).setup().get();
    }

    /**
     * Opens the detail page of one project as the given account and returns only once the page
     * holds its fetched `project`, so callers can read or click its views at once. A later call
     * logs in the new account over the previous one.
     */
    private MMProjectInfoAtivity detail(String phone, String projectId) throws Exception {
        saveLoggedInUser(phone, "123456");
        MMProjectInfoAtivity a = open(MMProjectInfoAtivity.class, new Intent().putExtra("projectId", projectId));
        waitFor(() -> a.project != null);
        return a;
    }

    /**
     * Back from another tab first swaps the project fragment back in. Only a back press on the
     * project tab itself shows the exit toast.
     */
    @Test
    public void mainTabSwitchesTabsAndBackReturnsToProjects() throws Exception {
        MMMainTabActivity tab = mainTab("13800000001");
        TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
        // Index 2 is the tab whose fragment is tagged "myinfo", as the wait below checks.
        host.setCurrentTab(2);
        waitFor(() -> tab.getSupportFragmentManager().findFragmentByTag("project").isHidden()
                && !tab.getSupportFragmentManager().findFragmentByTag("myinfo").isHidden());
        // This first press only changes the visible fragment; it neither finishes the activity nor
        // shows a toast.
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !tab.getSupportFragmentManager().findFragmentByTag("project").isHidden());
        // The second press, now on the project tab, asks for a confirming press by toast instead
        // of finishing.
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", toast());
    }

    @Test
    public void projectListShowsBannerRefreshesAndLoadsMore() throws Exception {
        ListView list = projects(mainTab("13800000001")).listView;
        // refresh header, banner header, 6 projects, load-more footer
        assertEquals(9, list.getAdapter().getCount());
        // Position 1 is the banner header. Position 0 is the refresh header.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).getVisibility());
        // Position 2 is the newest fixture project. Its row view and status image are kept so the
        // recycling check below can reuse the very same row.
        View first = list.getAdapter().getView(2, null, list);
        ImageView tag = (ImageView) first.findViewById(R.id.IV_ProjectItemStatus);
        assertEquals(R.drawable.project_icon_repaid, shadowOf(tag.getDrawable()).getCreatedFromResId()); // secid 179
        // Ten projects with no status are appended, with ids "90" to "99" so they stay apart from
        // the fixture ids. The store now holds 16 projects.
        for (int i = 0; i < 10; i++) {
            Store.Project pj = new Store.Project();
            pj.project_id = "9" + i;
            pj.title = "新项目" + i;
            server.store.projects.add(pj);
        }
        pullToRefresh(list);
        // 13 rows = two headers + the first page of ten + the footer. The last added project,
        // 新项目9, comes first, so the list is newest first.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("新项目9", ((ProjectItem) list.getAdapter().getItem(2)).getTitle());
        list.getAdapter().getView(2, first, list); // the row recycled for a project without a tag
        // Reusing the old row as convertView must clear the stale repaid image rather than keep
        // it.
        assertEquals(null, tag.getDrawable());
        // The active network is saved so it can be put back once the offline loadMore has been
        // tried.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((MMCustomListView) list).loadMore(); // offline: nothing loads
        shadowOf(cm).setActiveNetworkInfo(net);
        ((MMCustomListView) list).loadMore();
        // 19 = 13 + the remaining 6 of the 16 projects. This shows the offline call added nothing
        // and the second page starts after the first ten.
        waitFor(() -> list.getAdapter().getCount() == 19);
        assertFalse(JobsTestBase.loadMoreShown(list)); // the last page
        // A refresh resets the list to its first page. Because that page came back full, the
        // footer offers more again.
        pullToRefresh(list);
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertTrue(JobsTestBase.loadMoreShown(list));
    }

    /**
     * Fakes a downward drag from y 0 to y 900 at x 0, which the list takes as pull-to-refresh, as
     * the counts after each call show. The click throttle is cleared first so the refresh is not
     * skipped.
     */
    private static void pullToRefresh(ListView list) {
        forgetLastClick();
        long t = SystemClock.uptimeMillis();
        // Each pair is the action and its y position. Every event shares one time stamp.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}})
            list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 0, e[1], 0));
    }

    @Test
    public void bannerAndDynamicButtonOpenTheirPages() throws Exception {
        MMMainTabActivity tab = projects(mainTab("13800000001")).tabActivity;
        ViewGroup pager = (ViewGroup) tab.findViewById(R.id.image_pager_view);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) // the list takes a vertical drag over
            tab.findViewById(R.id.banner).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        // 5100 ms of idle time lets the banner turn exactly one page despite the cancelled touch
        // above.
        settle(5100);
        assertEquals(1, ((ViewPager) pager).getCurrentItem()); // the banner still turns its pages
        forgetLastClick();
        // The first page of the pager opens a web view for the news item with info_id 1.
        pager.getChildAt(0).performClick();
        MMWebviewActivity web = follow(MMWebviewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("admin/newsdetail?info_id=1"));
        // The dynamic button under the banner opens another news page and passes a share title
        // along with its URL.
        click(tab, R.id.share_btn);
        Intent news = nextStarted();
        assertTrue(news.getStringExtra("url").endsWith("admin/newsdetail?info_id=4"));
        assertEquals("五月项目路演活动报名开启", news.getStringExtra("shareTitle"));
    }

    @Test
    public void projectDetailShowsCardGuideAndOwnerActions() throws Exception {
        ListView list = projects(mainTab("13800000001")).listView;
        forgetLastClick();
        // Position 7 is the sixth project row after the two headers (rows 2 to 7). In newest-first
        // order that is project 1.
        list.performItemClick(null, 7, 0); // project 1, the oldest
        MMProjectInfoAtivity a = follow(MMProjectInfoAtivity.class);
        waitFor(() -> a.project != null);
        assertEquals("智慧农场物联网平台", text(a, R.id.txtSubject));
        assertEquals("25天", text(a, R.id.zcjd));
        // The account ending in 1 is not the owner, so the investor actions are the ones shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_action).getVisibility());
        // The summary page sits in a WebView somewhere under web_container, so the tree is
        // searched instead of looking up an id.
        WebView summary = (WebView) find(a.findViewById(R.id.web_container), v -> v instanceof WebView);
        assertEquals(AppUrls.projectSummaryUrl("1"), shadowOf(summary).getLastLoadedUrl());
        // The guide overlay needs two taps: the first only shows a hint toast, the second hides
        // it.
        click(a, R.id.bg_guide_layout);
        assertEquals("再点击一次关闭", toast());
        click(a, R.id.bg_guide_layout);
        assertEquals(View.GONE, a.findViewById(R.id.bg_guide_layout).getVisibility());
        Store.Record followed = new Store.Record(); // the owner follows his own project
        followed.kind = "attention";
        followed.user_id = "2";
        followed.project_id = "1";
        server.store.records.add(followed);
        // The account ending in 2 owns project 1. It gets the owner actions, and the guide overlay
        // does not show.
        MMProjectInfoAtivity owner = detail("13800000002", "1");
        assertEquals(View.VISIBLE, owner.findViewById(R.id.owner_action).getVisibility());
        assertEquals(View.GONE, owner.findViewById(R.id.bg_guide_layout).getVisibility());
    }

    /**
     * Each account has a different investor state in the store. The account ending in 3 is not
     * qualified, so the positive button leads to authentication. The one ending in 5 has an
     * application pending. The one ending in 1 is qualified: it is refused on project 2, whose
     * funding is not open, and it reaches the invest editor on project 1.
     */
    @Test
    public void investAndDocumentsAskForAuthentication() throws Exception {
        MMProjectInfoAtivity a = detail("13800000003", "1");
        click(a, R.id.go_invest);
        assertEquals("您还不是合格投资人，是否立即认证合格投资人？", dialogMessage());
        pressDialog();
        follow(MMAuthenticationActivity.class);
        click(detail("13800000005", "1"), R.id.btn_document);
        assertEquals("您的'合格投资人认证'申请正在加速审核中,请耐心等待~", dialogMessage());
        click(detail("13800000001", "2"), R.id.go_invest);
        assertEquals("该项目众筹尚未开始、或众筹已结束……", dialogMessage());
        click(detail("13800000001", "1"), R.id.go_invest);
        assertEquals(MMInvestEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A blank keyword starts nothing. Five keywords are then searched, and the history keeps only
     * the four newest, newest first.
     */
    @Test
    public void searchKeepsFourRecentKeywordsAndClearsThem() throws Exception {
        MMMainTabActivity tab = projects(mainTab("13800000001")).tabActivity;
        click(tab, R.id.search_item);
        MMSearchActivity search = follow(MMSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.searchEdit);
        edit.setText("  ");
        click(search, R.id.searchBtn);
        // Two spaces count as empty, so no activity is started.
        assertEquals(null, nextStarted());
        for (String w : new String[] {"健康", "编程", "咖啡", "电池", "农场"}) {
            edit.setText(w);
            click(search, R.id.searchBtn);
        }
        Intent last = null;
        // Drains every started intent and keeps the one for the last keyword, 农场. The other four
        // searches are only there to fill the history.
        for (Intent it; (it = nextStarted()) != null; ) if ("农场".equals(it.getStringExtra("sectionName"))) last = it;
        MMSearchFiltrateActivity found = Robolectric.buildActivity(MMSearchFiltrateActivity.class, last).setup().get();
        ListView list = (ListView) found.findViewById(R.id.projectListView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 1 is the first result, the farm project whose title contains the keyword.
        assertEquals("智慧农场物联网平台", ((ProjectItem) list.getAdapter().getItem(1)).getTitle());
        click(tab, R.id.search_item);
        search = follow(MMSearchActivity.class);
        ListView history = (ListView) search.findViewById(R.id.searchListView);
        // Five searches leave four entries, so the oldest keyword, 健康, has been dropped.
        assertEquals(4, history.getAdapter().getCount());
        forgetLastClick();
        // Position 1 is the second newest keyword, 电池. Picking it fills the search box rather than
        // searching.
        history.performItemClick(null, 1, 1);
        assertEquals("电池", text(search, R.id.searchEdit));
        click(search, R.id.clearHistoryBtn);
        assertEquals(View.GONE, search.findViewById(R.id.historyLayout).getVisibility());
        // Clearing hides the history and also empties the stored history preference.
        assertEquals("", SharedPrefsUtil.getString2(PrefKeys.historyKey));
    }

    /**
     * Checks one industry box and one province box by their labels and submits. The results page
     * gets the industry id and lists only the matching project.
     */
    @Test
    public void filterByIndustryAndProvince() throws Exception {
        MMMainTabActivity tab = projects(mainTab("13800000001")).tabActivity;
        click(tab, R.id.filter_item);
        MMFiltrateActivity filter = follow(MMFiltrateActivity.class);
        // The province boxes come from the server, so the test waits until the box for 浙江省 exists
        // before checking any box.
        waitFor(() -> box(filter.findViewById(R.id.index_filter_state), "浙江省") != null);
        box(filter.findViewById(R.id.index_filter_style), "现代农业").setChecked(true);
        box(filter.findViewById(R.id.index_filter_state), "浙江省").setChecked(true);
        assertTrue(Color.luminance(box(filter.findViewById(R.id.index_filter_state), "浙江省").getCurrentTextColor()) < 0.5); // dark on the white screen
        click(filter, R.id.index_filter_submit);
        MMSearchFiltrateActivity found = follow(MMSearchFiltrateActivity.class);
        // "104" is the id the server gives the 现代农业 industry, handed on as styleId.
        assertEquals("104", found.getIntent().getStringExtra("styleId"));
        ListView list = (ListView) found.findViewById(R.id.projectListView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("1", ((ProjectItem) list.getAdapter().getItem(1)).getProjectId());
    }

    /**
     * The same button toggles following. The store record of kind "attention" for user "3" and
     * project "2" appears and then disappears.
     */
    @Test
    public void followAndUnfollowAProject() throws Exception {
        MMProjectInfoAtivity a = detail("13800000003", "2");
        click(a, R.id.go_attention);
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals("已关注", text(a, R.id.go_attention));
        assertTrue(server.store.record("attention", "3", "2") != null);
        click(a, R.id.go_attention);
        waitFor(() -> "已取消关注".equals(toast()));
        assertEquals(null, server.store.record("attention", "3", "2"));
    }

    /**
     * The comment page first lists 4 rows for the fixture questions of project 1. An empty submit
     * is refused by toast. A real question is then added, and the long-pressed row is deleted
     * after the dialog is confirmed.
     */
    @Test
    public void askAndDeleteAQuestion() throws Exception {
        click(detail("13800000001", "1"), R.id.btn_comment);
        MMProjectCommentActivity c = follow(MMProjectCommentActivity.class);
        ListView list = (ListView) c.findViewById(R.id.comment_list_view);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, c.findViewById(R.id.project_comment_input_layout).getVisibility());
        click(c, R.id.project_comment_submit);
        assertEquals("请填写您的问题", toast());
        ((EditText) c.findViewById(R.id.project_comment_input)).setText("有没有专利？");
        click(c, R.id.project_comment_submit);
        waitFor(() -> list.getAdapter().getCount() == 5);
        // The store now holds 3 questions for project 1: the two fixture ones plus the new one.
        assertEquals(3, server.store.questions.stream().filter(q -> q.project_id.equals("1")).count());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("是否要删除当前提问？", dialogMessage());
        pressDialog();
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(2, server.store.questions.stream().filter(q -> q.project_id.equals("1")).count());
    }

    /**
     * 12 questions in all for project 1. The count handed back on leaving must be the server total
     * after the delete, 11.
     */
    @Test
    public void deletingAQuestionAmongManyHandsBackTheNewCount() throws Exception {
        for (int i = 0; i < 10; i++) {
            Store.Question q = new Store.Question();
            // Ids come from the store's own counter so they never clash with the fixture
            // questions.
            q.ask_id = server.store.nextId();
            q.project_id = "1";
            q.user_id = "1";
            q.content = "问题" + i;
            server.store.questions.add(q);
        }
        saveLoggedInUser("13800000001", "123456");
        MMProjectCommentActivity c = open(MMProjectCommentActivity.class, new Intent().putExtra("projectId", "1"));
        ListView list = (ListView) c.findViewById(R.id.comment_list_view);
        waitFor(() -> list.getAdapter().getCount() == 12);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        pressDialog();
        waitFor(() -> "删除成功".equals(toast()));
        click(c, R.id.project_comment_back);
        // "11" is twelve questions less the deleted one. It is returned as the page result when
        // the back button finishes the page.
        assertEquals("11", shadowOf(c).getResultIntent().getStringExtra("commentTotal"));
    }

    /**
     * The owner sees a reply button on an unanswered question. Using it turns the submit button
     * into 回复, and the text goes to that question's reply_content.
     */
    @Test
    public void ownerAnswersAQuestion() throws Exception {
        saveLoggedInUser("13800000002", "123456");
        MMProjectCommentActivity c = open(MMProjectCommentActivity.class, new Intent().putExtra("projectId", "1"));
        ListView list = (ListView) c.findViewById(R.id.comment_list_view);
        waitFor(() -> list.getAdapter().getCount() == 4);
        View reply = list.getAdapter().getView(1, null, list).findViewById(R.id.IV); // question 2, unanswered
        assertEquals(View.VISIBLE, reply.getVisibility());
        forgetLastClick();
        reply.performClick();
        assertEquals("回复", text(c, R.id.project_comment_submit));
        ((EditText) c.findViewById(R.id.project_comment_input)).setText("可以申请农业补贴。");
        click(c, R.id.project_comment_submit);
        // Index 1 of the store list is question 2, the one whose reply button was used.
        waitFor(() -> "可以申请农业补贴。".equals(server.store.questions.get(1).reply_content));
    }

    /**
     * The investors page of project 6 lists one investor and the amount of the follow investment.
     */
    @Test
    public void investorsGridShowsFollowInvestors() throws Exception {
        click(detail("13800000001", "6"), R.id.btn_get_authors);
        MMProjectInvestorsActivity a = follow(MMProjectInvestorsActivity.class);
        waitFor(() -> a.findViewById(R.id.investors_txt).getVisibility() == View.VISIBLE);
        assertEquals("投资人 (1)", text(a, R.id.investors_txt));
        assertEquals("80万", text(a, R.id.genTou_amount));
    }

    @Test
    public void documentsDownloadAndOpen() throws Exception {
        // Registers ample free space on external storage so the downloads are not refused for lack
        // of room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        server.store.documents.get(1).file = "financials%5Fsmart_farm.xls?v=2&t=1"; // an escaped name and a query
        click(detail("13800000001", "1"), R.id.btn_document);
        MMProjectDocumentActivity a = follow(MMProjectDocumentActivity.class);
        ViewGroup docs = (ViewGroup) a.findViewById(R.id.document_container);
        waitFor(() -> docs.getChildCount() == 2);
        View first = docs.getChildAt(0);
        assertEquals("商业计划书.pdf", ((TextView) first.findViewById(R.id.doument_title)).getText().toString());
        // The first click downloads the document and marks the row when done. A second click on a
        // finished row opens the file with a view intent typed by its extension.
        first.performClick();
        waitFor(() -> ((TextView) first.findViewById(R.id.download_status)).getText().toString().endsWith("(已下载完成)"));
        first.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        docs.getChildAt(1).performClick();
        TextView second = docs.getChildAt(1).findViewById(R.id.download_status);
        // Waits for either final state, so a failed download ends in a clear assertion instead of
        // an endless wait.
        waitFor(() -> second.getText().toString().matches(".*\\((已下载完成|下载失败,点击重试)\\)"));
        assertTrue(second.getText().toString().endsWith("(已下载完成)"));
        DocumentDownloadView unknown = new DocumentDownloadView(a, null, "x"); // no document data
        // A tap on a view built with null data only shows the invalid-document title.
        tap(unknown);
        assertEquals("无效文档数据…………", ((TextView) unknown.findViewById(R.id.doument_title)).getText().toString());
    }

    @Test
    public void shareAProject() throws Exception {
        // The test SDK classes keep the last request in static fields. Clearing it stops an
        // earlier test's request from meeting the wait below.
        IWXAPI.lastReq = null;
        MMProjectInfoAtivity a = detail("13800000001", "1");
        String link = AppUrls.financingDetailUrl("1");
        // The share buttons sit in a panel that is opened again before every channel.
        click(a, R.id.btn_expand);
        click(a, R.id.share_wechat_moments);
        waitFor(() -> IWXAPI.lastReq != null);
        // Moments shares as WXSceneTimeline; friends shares as WXSceneSession, which is checked
        // next.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, IWXAPI.lastReq.scene);
        assertEquals("智慧农场物联网平台", IWXAPI.lastReq.message.title);
        assertEquals(link, IWXAPI.lastReq.message.mediaObject.webpageUrl);
        click(a, R.id.btn_expand);
        click(a, R.id.share_wechat_friends);
        waitFor(() -> IWXAPI.lastReq.scene == SendMessageToWX.Req.WXSceneSession);
        click(a, R.id.btn_expand);
        click(a, R.id.share_qq);
        assertEquals("智慧农场物联网平台", Tencent.lastShareParams.getString("title"));
        assertEquals(link, Tencent.lastShareParams.getString("targetUrl"));
        click(a, R.id.btn_expand);
        click(a, R.id.share_weibo);
        waitFor(() -> IWeiboShareAPI.lastRequest instanceof SendMultiMessageToWeiboRequest
                && ((SendMultiMessageToWeiboRequest) IWeiboShareAPI.lastRequest).multiMessage.textObject.text.contains(link));
        click(a, R.id.btn_expand);
        click(a, R.id.share_email);
        // The share_email button starts an ACTION_SENDTO intent whose sms_body carries the link.
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(link));
        click(a, R.id.btn_expand);
        click(a, R.id.share_qrcode);
        // The QR page receives the same financing link and draws an image for it.
        MMQRcodeActivity qr = follow(MMQRcodeActivity.class);
        assertEquals(link, qr.getIntent().getStringExtra("link"));
        assertTrue(((ImageView) qr.findViewById(R.id.qrCode_Img)).getDrawable() != null);
    }

    @Test
    public void myPublishedProjectsOpenTheirDetail() throws Exception {
        MMMainTabActivity tab = mainTab("13800000002");
        // Index 2 of the tab host is the personal tab, which holds publishLayout.
        projects(tab); // the home list has loaded before the user goes on
        ((TabHost) tab.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        click(tab, R.id.publishLayout);
        MMMyPublishProjectActivity mine = follow(MMMyPublishProjectActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.publish_listview);
        waitFor(() -> list.getAdapter().getCount() == 6); // projects 5, 3, 2, 1
        forgetLastClick();
        // Rows 1 to 4 hold projects 5, 3, 2 and 1, so position 4 opens project 1.
        list.performItemClick(null, 4, 0);
        assertEquals("1", follow(MMProjectInfoAtivity.class).getIntent().getStringExtra("projectId"));
    }

    @Test
    public void myPublishedProjectsStayWhenTheNextPageFails() throws Exception {
        // Eight more projects for owner "2" give that account 12, more than one page.
        for (int i = 0; i < 8; i++) {
            Store.Project pj = new Store.Project();
            pj.project_id = "9" + i;
            pj.owner_id = "2";
            server.store.projects.add(pj);
        }
        saveLoggedInUser("13800000002", "123456");
        MMMyPublishProjectActivity mine = open(MMMyPublishProjectActivity.class, new Intent());
        MMCustomListView list = (MMCustomListView) mine.findViewById(R.id.publish_listview);
        // 12 rows = the first page of ten plus two non-project rows.
        waitFor(() -> list.getAdapter().getCount() == 12);
        // With the server stopped, the next page fails. The failure shows as a toast, and the rows
        // already loaded must stay.
        server.stop(); // the next page meets a network error
        list.loadMore();
        waitFor(() -> toast() != null);
        assertEquals(12, list.getAdapter().getCount());
    }

    /**
     * Submits the form again and again. Each refusal toast names the first field still wrong, and
     * the switch fixes only that field, so the order of refusals shows the order of the checks.
     */
    @Test
    public void publishAProjectWithItsPickersAndChecks() throws Exception {
        saveLoggedInUser("13800000002", "123456");
        MMMyPublishProjectActivity mine = open(MMMyPublishProjectActivity.class, new Intent());
        ListView list = (ListView) mine.findViewById(R.id.publish_listview);
        waitFor(() -> list.getAdapter().getCount() == 6);
        click(mine, R.id.publish_button_add);
        MMAddProjectActivity add = follow(MMAddProjectActivity.class);
        assertEquals("13800000002", text(add, R.id.phone_edit));
        // The last refusal comes from the ratio of 100 typed earlier, which is outside 1 to 99.
        String[] refusals = {"请输入项目名称", "请输入选择行业", "请输入选择地区", "请输入有效的手机号码", "请输入融资金额",
                "请输入出让股份", "请输入项目简介", "出让股份范围值：1-99"};
        for (String refusal : refusals) {
            click(add, R.id.add_project_submit);
            assertEquals(refusal, toast());
            switch (refusal) {
                case "请输入项目名称": type(add, R.id.title_edit, "宠物智能喂食器"); break;
                case "请输入选择行业":
                    click(add, R.id.industry_view);
                    MMAddProjectIndustryActivity industry = follow(MMAddProjectIndustryActivity.class);
                    waitFor(() -> box(industry.findViewById(R.id.container), "智能制造") != null);
                    forgetLastClick();
                    box(industry.findViewById(R.id.container), "智能制造").performClick();
                    returnTo(add, industry);
                    // A five-digit phone replaces the prefilled valid number, so the phone refusal
                    // comes third, after industry and region.
                    type(add, R.id.phone_edit, "12345");
                    break;
                case "请输入选择地区":
                    click(add, R.id.address_view);
                    MMCityActivity city = follow(MMCityActivity.class);
                    ListView provinces = (ListView) city.findViewById(R.id.mine_loan_region_provincelist);
                    waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 6);
                    forgetLastClick();
                    // Position 3 of the six provinces is 浙江省. Its first city, 杭州, is picked next.
                    provinces.performItemClick(null, 3, 3); // 浙江省
                    forgetLastClick();
                    ((ListView) city.findViewById(R.id.mine_loan_region_citylist)).performItemClick(null, 0, 0); // 杭州
                    returnTo(add, city);
                    // The address text joins province and city with a dot and ends in a tab.
                    assertEquals("浙江省.杭州\t", text(add, R.id.address_text));
                    break;
                case "请输入有效的手机号码": type(add, R.id.phone_edit, "13800000002"); break;
                case "请输入融资金额": type(add, R.id.add_project_amount_edit, "120"); break;
                case "请输入出让股份": type(add, R.id.ratio_edit, "100"); break;
                case "请输入项目简介": type(add, R.id.summary_edit, "按时按量自动喂食。"); break;
                // Only the out-of-range ratio is left, so 12 replaces 100.
                default: type(add, R.id.ratio_edit, "12");
            }
        }
        click(add, R.id.add_project_submit);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "提交成功".equals(dialogMessage()));
        pressDialog();
        Store.Project pj = server.store.projects.get(server.store.projects.size() - 1);
        // The new project is the last in the store. 105 is the id of the industry picked and
        // 330100 the district code of the city picked.
        assertEquals("宠物智能喂食器|105|330100|120|12", pj.title + "|" + pj.ind_id + "|" + pj.distcode + "|" + pj.amount + "|" + pj.transfer_ratio);
        returnTo(mine, add);
        // Back on the publish list, the new project adds a seventh row.
        waitFor(() -> list.getAdapter().getCount() == 7);
    }

    /** The check box with that text below v, or null. */
    private static CheckBox box(View v, String text) {
        // A null result from find makes this cast return null, which the waits above use to test
        // whether the boxes have loaded yet.
        return (CheckBox) find(v, x -> x instanceof CheckBox && text.equals(((CheckBox) x).getText().toString()));
    }

    /**
     * Depth-first, pre-order search that returns the first view meeting p, including v itself, or
     * null. Leaf views simply skip the loop.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) return found;
        }
        return null;
    }
}
