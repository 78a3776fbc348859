package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvivik.app.AppTestBase;
import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.model.ProjectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest extends AppTestBase {

    private MMMainTabActivity mainTab(String phone) throws Exception {
        saveLoggedInUser(phone, "123456");
        pause(); // loadAdvertising is skipped within AppUtils.isClickTooFast of the last click
        return Robolectric.buildActivity(MMMainTabActivity.class).setup().get();
    }

    private static MainProjectFragment projects(MMMainTabActivity tab) {
        MainProjectFragment f = (MainProjectFragment) tab.getSupportFragmentManager().findFragmentByTag("project");
        waitFor(() -> f.listView.getAdapter().getCount() > 2);
        return f;
    }

    private MMProjectInfoAtivity detail(String phone, String projectId) throws Exception {
        saveLoggedInUser(phone, "123456");
        MMProjectInfoAtivity a = open(MMProjectInfoAtivity.class, new Intent().putExtra("projectId", projectId));
        waitFor(() -> a.project != null);
        return a;
    }

    /** The text of the app's CustomToast (its inner toast holds the view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.toast_message)).getText().toString();
    }

    /** AppUtils.isClickTooFast reads the real clock: waits it out, then clicks. */
    private static void tap(android.app.Activity a, int id) {
        pause();
        click(a, id);
    }

    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainTabSwitchesTabsAndBackReturnsToProjects() throws Exception {
        MMMainTabActivity tab = mainTab("13800000001");
        TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
        host.setCurrentTab(2);
        waitFor(() -> tab.getSupportFragmentManager().findFragmentByTag("project").isHidden()
                && !tab.getSupportFragmentManager().findFragmentByTag("myinfo").isHidden());
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !tab.getSupportFragmentManager().findFragmentByTag("project").isHidden());
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", toast());
    }

    @Test
    public void projectListShowsBannerRefreshesAndLoadsMore() throws Exception {
        ListView list = projects(mainTab("13800000001")).listView;
        // refresh header, banner header, 6 projects, load-more footer
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).getVisibility());
        ImageView tag = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.IV_ProjectItemStatus);
        assertEquals(R.drawable.project_icon_repaid, shadowOf(tag.getDrawable()).getCreatedFromResId()); // secid 179
        for (int i = 0; i < 10; i++) {
            Store.Project pj = new Store.Project();
            pj.project_id = "9" + i;
            pj.title = "新项目" + i;
            server.store.projects.add(pj);
        }
        pause();
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}})
            list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 0, e[1], 0));
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("新项目9", ((ProjectItem) list.getAdapter().getItem(2)).getTitle());
        ((MMCustomListView) list).loadMore();
        waitFor(() -> list.getAdapter().getCount() == 19);
    }

    @Test
    public void bannerAndDynamicButtonOpenTheirPages() throws Exception {
        MMMainTabActivity tab = mainTab("13800000001");
        projects(tab);
        ViewGroup pager = (ViewGroup) tab.findViewById(R.id.image_pager_view);
        pause();
        pager.getChildAt(0).performClick();
        MMWebviewActivity web = follow(MMWebviewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("admin/newsdetail?info_id=1"));
        tap(tab, R.id.share_btn);
        Intent news = nextStarted();
        assertTrue(news.getStringExtra("url").endsWith("admin/newsdetail?info_id=4"));
        assertEquals("五月项目路演活动报名开启", news.getStringExtra("shareTitle"));
    }

    @Test
    public void projectDetailShowsCardGuideAndOwnerActions() throws Exception {
        ListView list = projects(mainTab("13800000001")).listView;
        pause();
        list.performItemClick(null, 7, 0); // project 1, the oldest
        MMProjectInfoAtivity a = follow(MMProjectInfoAtivity.class);
        waitFor(() -> a.project != null);
        assertEquals("智慧农场物联网平台", text(a, R.id.txtSubject));
        assertEquals("25天", text(a, R.id.zcjd));
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_action).getVisibility());
        tap(a, R.id.bg_guide_layout);
        assertEquals("再点击一次关闭", toast());
        tap(a, R.id.bg_guide_layout);
        assertEquals(View.GONE, a.findViewById(R.id.bg_guide_layout).getVisibility());
        MMProjectInfoAtivity owner = detail("13800000002", "1");
        assertEquals(View.VISIBLE, owner.findViewById(R.id.owner_action).getVisibility());
        assertEquals(View.GONE, owner.findViewById(R.id.bg_guide_layout).getVisibility());
    }

    @Test
    public void investAndDocumentsAskForAuthentication() throws Exception {
        MMProjectInfoAtivity a = detail("13800000003", "1");
        tap(a, R.id.go_invest);
        assertEquals("您还不是合格投资人，是否立即认证合格投资人？", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(MMAuthenticationActivity.class);
        tap(detail("13800000005", "1"), R.id.btn_document);
        assertEquals("您的'合格投资人认证'申请正在加速审核中,请耐心等待~", dialogMessage());
        tap(detail("13800000001", "2"), R.id.go_invest);
        assertEquals("该项目众筹尚未开始、或众筹已结束……", dialogMessage());
        tap(detail("13800000001", "1"), R.id.go_invest);
        assertEquals(MMInvestEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

}
