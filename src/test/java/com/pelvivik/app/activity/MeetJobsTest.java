/*
 * Robolectric tests cover project meetings. They check the followed-projects list, an investor's
 * meeting requests, a project owner's list of who asked to meet, and the chat screen that sends,
 * receives and pages back through messages. Messages and follow records are added straight to the
 * stub server's store before a screen opens, so each test controls what the screen will load. Chat
 * messages are counted and read as children of the talk screen's message LinearLayout, which reads
 * the screen as drawn rather than an adapter.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;
import com.pelvivik.app.customview.MMCustomListView;
import com.pelvivik.app.service.MMJPushService;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest extends JobsTestBase {

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Text of the message at index i of the talk screen. */
    private static String message(MMProjectTalkActivity talk, int i) {
        // Index i counts from the top of the list, where the oldest shown message sits.
        LinearLayout list = (LinearLayout) talk.findViewById(R.id.talk_message_list);
        return rowText(list.getChildAt(i), R.id.yuetan_item_content);
    }

    private static int messages(MMProjectTalkActivity talk) {
        return ((LinearLayout) talk.findViewById(R.id.talk_message_list)).getChildCount();
    }

    /**
     * Adds n messages on project 1 for investor 1 from the given sender, with ids taken from the
     * store. Contents run 消息0, 消息1 and so on, and times are one minute apart from 10:10, so twelve
     * messages span 10:10 to 10:21.
     */
    private void addMessages(int n, String from) {
        for (int i = 0; i < n; i++) {
            Store.Message m = new Store.Message();
            m.id = server.store.nextId();
            m.project_id = "1";
            m.investor_id = "1";
            m.from_id = from;
            m.content = "消息" + i;
            m.created = "2024-04-25 10:" + (10 + i) + ":00";
            server.store.messages.add(m);
        }
    }

    @Test
    public void followedProjects() throws Exception {
        // Ten follow records for user 1, alternating between projects 5 and 6 (even i goes to 5).
        for (int i = 0; i < 10; i++) {
            Store.Record rc = new Store.Record();
            rc.record_id = server.store.nextId();
            rc.kind = "attention";
            rc.user_id = "1";
            rc.project_id = i % 2 == 0 ? "5" : "6";
            server.store.records.add(rc);
        }
        saveLoggedInUser("13800000001", "123456");
        MMMyAttentionActivity list = open(MMMyAttentionActivity.class, new Intent());
        MMCustomListView lv = (MMCustomListView) list.findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter().getCount() > 2);
        // Twelve adapter items are ten rows plus header and footer. Since the footer still offers
        // more, the first page is cut at ten rows.
        assertEquals(12, lv.getAdapter().getCount());
        assertTrue(loadMoreShown(lv));
        // Row 0 is a project 6 record, and tapping it opens project 6's detail.
        assertEquals("动力电池梯次回收", rowText(row(lv, 0), R.id.city));
        tap(row(lv, 0));
        assertEquals("6", follow(MMProjectInfoAtivity.class).getIntent().getStringExtra("projectId"));
    }

    @Test
    public void myMeetingRequests() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMMyMeetActivity list = open(MMMyMeetActivity.class, new Intent());
        ListView lv = (ListView) list.findViewById(R.id.mmcustomlistview);
        waitFor(() -> lv.getAdapter().getCount() > 2);
        assertEquals("独立精品咖啡连锁", rowText(row(lv, 0), R.id.city));
        View withNews = row(lv, 1);
        // Row 1 has news, so its remark layout is shown.
        assertEquals(View.VISIBLE, withNews.findViewById(R.id.remark_layout).getVisibility());
        // Passing row 1's view back as convertView for row 0 must hide the remark again, so a
        // recycled row does not keep an earlier row's remark.
        View recycled = lv.getAdapter().getView(lv.getHeaderViewsCount(), withNews, lv); // scrolled back to row 0
        assertEquals(View.GONE, recycled.findViewById(R.id.remark_layout).getVisibility());
        tap(row(lv, 1));
        MMProjectTalkActivity talk = follow(MMProjectTalkActivity.class);
        // The talk opened from the row loads the three seeded messages for that project, and its
        // title is the project's name.
        waitFor(() -> messages(talk) == 3);
        assertEquals("智慧农场物联网平台", ((TextView) talk.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void ownerSeesWhoAskedToMeet() throws Exception {
        // Logged in as the owner of project 1, the detail offers go_meet.
        saveLoggedInUser("13800000002", "123456");
        MMProjectInfoAtivity detail = open(MMProjectInfoAtivity.class, new Intent().putExtra("projectId", "1"));
        waitFor(() -> detail.findViewById(R.id.go_meet).isShown());
        click(detail, R.id.go_meet);
        MMMyProjectMeetActivity list = follow(MMMyProjectMeetActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.mmcustomlistview);
        waitFor(() -> lv.getAdapter().getCount() > 2);
        assertEquals("孙磊", rowText(row(lv, 0), R.id.TV_ItemProductName));
        tap(row(lv, 1));
        MMProjectTalkActivity talk = follow(MMProjectTalkActivity.class);
        // Row 1's talk is addressed to user 1 through toUserId.
        assertEquals("1", talk.getIntent().getStringExtra("toUserId"));
        waitFor(() -> messages(talk) == 3);
    }

    @Test
    public void chatSendAndOtherSideReads() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        // Built with a controller so the test can later take it through pause, stop and destroy.
        ActivityController<MMProjectTalkActivity> c = Robolectric.buildActivity(MMProjectTalkActivity.class,
                new Intent(app(), MMProjectTalkActivity.class).putExtra("projectId", "1").putExtra("projectName", "智慧农场物联网平台"));
        MMProjectTalkActivity talk = c.setup().get();
        // While it is alive, the talk screen is the one the application returns from
        // getTalkActivity.
        assertSame(talk, MMApplication.getInstance().getTalkActivity());
        waitFor(() -> messages(talk) == 3);
        click(talk, R.id.talk_send_btn);
        // An empty input is refused with a toast and nothing is added.
        assertEquals("请输入消息内容", toast());
        ((EditText) talk.findViewById(R.id.talk_input)).setText("下周可以面谈吗");
        click(talk, R.id.talk_send_btn);
        waitFor(() -> messages(talk) == 4);
        assertEquals("下周可以面谈吗", message(talk, 3));
        // The project button opens the detail with the extra talk set to "talk".
        click(talk, R.id.talk_project_btn);
        MMProjectInfoAtivity detail = follow(MMProjectInfoAtivity.class);
        assertEquals("talk", detail.getIntent().getStringExtra("talk"));
        waitFor(() -> detail.findViewById(R.id.user_action).isShown());
        // Destroying the first talk screen clears the application's reference to it.
        c.pause().stop().destroy();
        assertNull(MMApplication.getInstance().getTalkActivity());

        // The same conversation, seen from the owner's side, includes the investor's new message
        // as the fourth.
        saveLoggedInUser("13800000002", "123456");
        MMProjectTalkActivity owner = open(MMProjectTalkActivity.class,
                new Intent().putExtra("projectId", "1").putExtra("toUserId", "1"));
        waitFor(() -> messages(owner) == 4);
        assertEquals("下周可以面谈吗", message(owner, 3));
        // A new message from user 1 goes into the store. A chat-type push through the created
        // MMJPushService then makes the open screen load it, bringing the count to five.
        addMessages(1, "1");
        Robolectric.buildService(MMJPushService.class).create();
        JPushInterface.pushMessage(app(), "约谈", "新消息", "{\"type\":\"chat\"}");
        waitFor(() -> messages(owner) == 5);
    }

    @Test
    public void chatOlderPagesByPullingAtTop() throws Exception {
        // Twelve messages from user 2 join the three seeded ones, fifteen in all. The screen first
        // shows the newest ten.
        addMessages(12, "2");
        saveLoggedInUser("13800000001", "123456");
        MMProjectTalkActivity talk = open(MMProjectTalkActivity.class, new Intent().putExtra("projectId", "1"));
        waitFor(() -> messages(talk) == 10);
        View scroll = talk.findViewById(R.id.talk_scroll);
        // At the top of the scroll view, a down-up touch at (5, 5) is the pull that asks for the
        // older page.
        scroll.scrollTo(0, 0);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
        waitFor(() -> messages(talk) == 15);
        // All fifteen are now shown. Index 4 is 消息1 because the three seeded messages come first
        // and 消息0 follows them at index 3.
        assertEquals("消息1", message(talk, 4));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
        // A second pull with nothing older left gives a toast instead of more messages.
        waitFor(() -> "没有更早的消息了".equals(toast()));
    }
}
