/*
 * Robolectric tests that drive a project's needs screens against a stub server whose Store each
 * test seeds beforehand and inspects afterwards. Every flow first saves a logged-in user, then
 * opens an activity with intent extras. It waits until the list adapter holds data rows, then acts
 * through the helpers inherited from JobsTestBase. Each test checks both the rows on screen and
 * the Store's lists, so a change to either the UI or the request payloads shows up here. The phone
 * number picks the role: 13800000001 asks questions, 13800000002 answers them.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMCustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NeedJobsTest extends JobsTestBase {

    /**
     * The row is fetched through the base helper `row`, so `i` counts data rows in the way that
     * helper does, not raw adapter positions.
     */
    private static String rowText(ListView lv, int i, int id) {
        return ((TextView) row(lv, i).findViewById(id)).getText().toString();
    }

    /**
     * This is a linear search of the Store by comment id. Returning null is the signal the delete
     * test relies on once the server has removed the comment.
     */
    private Store.DemandComment comment(String id) {
        for (Store.DemandComment c : server.store.demand_comments) if (c.comment_id.equals(id)) return c;
        return null;
    }

    /** The needs list of project 3 (my investments → "需求" button), loaded. */
    private MMNeedActivity needs() throws Exception {
        // The user is saved before the activity opens so that the list request it starts is made
        // with that login.
        saveLoggedInUser("13800000001", "123456");
        MMNeedActivity needs = open(MMNeedActivity.class, new Intent().putExtra("projectId", "3"));
        ListView lv = (ListView) needs.findViewById(R.id.need_listview);
        // The adapter counts non-data rows as well, so waiting for more than two means the first
        // page of needs has been added.
        waitFor(() -> lv.getAdapter().getCount() > 2);
        return needs;
    }

    /**
     * The discussion of demand 1 starts at 5 adapter entries: two headers, two seeded comments and
     * the footer (the delete test goes from 6 back to 5). Waiting for more than 4 therefore means
     * the comments have arrived.
     */
    private ListView comments(String phone, String demandId) throws Exception {
        saveLoggedInUser(phone, "123456");
        MMNeedCommentActivity page = open(MMNeedCommentActivity.class,
                new Intent().putExtra("demand_id", demandId).putExtra("projectId", "3"));
        ListView lv = (ListView) page.findViewById(R.id.comment_listview);
        waitFor(() -> lv.getAdapter().getCount() > 4);
        return lv;
    }

    @Test
    public void needsListPagesAndOpensDiscussion() throws Exception {
        // Eleven new demands are appended with fresh ids. The list shows them newest first, so
        // "需求10" is row 0, and a further page exists because the load-more footer is shown.
        for (int i = 0; i < 11; i++) {
            Store.Demand d = new Store.Demand();
            d.demand_id = server.store.nextId();
            d.project_id = "3";
            d.title = "需求" + i;
            server.store.demands.add(d);
        }
        MMNeedActivity needs = needs();
        MMCustomListView lv = (MMCustomListView) needs.findViewById(R.id.need_listview);
        assertEquals("需求10", rowText(lv, 0, R.id.label_text));
        assertTrue(loadMoreShown(lv));
        lv.loadMore();
        waitFor(() -> lv.getAdapter().getCount() == 15);
        assertFalse(loadMoreShown(lv));
        forgetLastClick();
        // ListView positions include header rows, so the header count is added to the row index.
        // Row 11 lies past the seeded demands and is the demand with id "2".
        lv.performItemClick(row(lv, 11), lv.getHeaderViewsCount() + 11, 0);
        assertEquals("2", follow(MMNeedCommentActivity.class).getIntent().getStringExtra("demand_id"));
    }

    @Test
    public void publishNeed() throws Exception {
        MMNeedActivity needs = needs();
        click(needs, R.id.need_button_add);
        MMAddNeedActivity add = follow(MMAddNeedActivity.class);
        // Validation runs in order: an empty name is reported first, then a missing type. Each
        // submit surfaces only the first failing check.
        click(add, R.id.submit);
        assertEquals("需求名称不能为空", toast());
        type(add, R.id.name_edit, "寻找线下体验店");
        click(add, R.id.submit);
        assertEquals(add.getString(R.string.demand_type) + add.getString(R.string.select_open_type), toast());
        // The type field is tapped again on every poll until the picker dialog exists, because a
        // single tap may not have produced it yet.
        waitFor(() -> {
            tap(add.findViewById(R.id.type_text));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Choosing the second entry in the picker is what stores type_id "202", as the last
        // assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(add, R.id.amount_edit, "30");
        type(add, R.id.content_edit, "希望在北京开设两家线下体验店。");
        click(add, R.id.submit);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(add.getString(R.string.input_success), pressDialog());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // New demands are appended to the Store, so the last element is the one this submit
        // created.
        Store.Demand d = server.store.demands.get(server.store.demands.size() - 1);
        assertEquals("寻找线下体验店", d.title);
        assertEquals("202", d.type_id);
    }

    @Test
    public void askAndDeleteOwnQuestion() throws Exception {
        ListView lv = comments("13800000001", "1");
        MMNeedCommentActivity page = (MMNeedCommentActivity) lv.getContext();
        assertTrue(page.findViewById(R.id.actionbar_layout).isShown());
        click(page, R.id.submit_button);
        assertEquals("请填写您的问题", toast());
        type(page, R.id.comment_input_edit, "需要多少位老师？");
        click(page, R.id.submit_button);
        // The count goes from 5 to 6. The new question is shown first because comments are listed
        // newest first.
        waitFor(() -> lv.getAdapter().getCount() == 6);
        assertEquals("需要多少位老师？", rowText(lv, 0, R.id.title_text));
        // The id is read before deleting, since afterwards the Store no longer holds the comment.
        String id = server.store.demand_comments.get(server.store.demand_comments.size() - 1).comment_id;
        // The listener is invoked directly with the header-adjusted position of row 0. The
        // confirmation dialog is then accepted.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), lv.getHeaderViewsCount(), 0);
        pressDialog();
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(comment(id));
        assertEquals(5, lv.getAdapter().getCount());
    }

    @Test
    public void discussionLoadsItsNextPage() throws Exception {
        // Ten comments by another user are added, so with the two seeded ones the discussion has
        // 12 comments and needs a second page.
        for (int i = 0; i < 10; i++) {
            Store.DemandComment c = new Store.DemandComment();
            c.comment_id = server.store.nextId();
            c.demand_id = "1";
            c.user_id = "4";
            c.content = "问题" + i;
            server.store.demand_comments.add(c);
        }
        MMCustomListView lv = (MMCustomListView) comments("13800000001", "1");
        assertEquals("问题9", rowText(lv, 0, R.id.title_text));
        assertTrue(loadMoreShown(lv));
        lv.loadMore();
        waitFor(() -> lv.getAdapter().getCount() == 15); // two headers, 12 comments, the footer
        // Row 11 is the last data row, which is one of the two seeded comments.
        assertEquals("我认识几位培训机构的老师，可以推荐。", rowText(lv, 11, R.id.title_text));
        assertFalse(loadMoreShown(lv));
    }

    @Test
    public void refreshWhileAQuestionIsSent() throws Exception {
        ListView lv = comments("13800000001", "1");
        MMNeedCommentActivity page = (MMNeedCommentActivity) lv.getContext();
        type(page, R.id.comment_input_edit, "需要多少位老师？");
        forgetLastClick();
        page.findViewById(R.id.submit_button).performClick();
        // The question must still appear at the top and the input must still be cleared, even
        // though a refresh failed while the submit was in flight.
        page.onLoadFailed(); // pulled to refresh before the question's answer came
        waitFor(() -> text(page, R.id.comment_input_edit).isEmpty());
        assertEquals("需要多少位老师？", rowText(lv, 0, R.id.title_text));
    }

    @Test
    public void publisherAnswers() throws Exception {
        ListView lv = comments("13800000002", "1");
        MMNeedCommentActivity page = (MMNeedCommentActivity) lv.getContext();
        // Tapping a row's reply button switches the submit button to the answer label, so the next
        // submit is sent as a reply to that comment.
        tap(row(lv, 0).findViewById(R.id.reply_button));
        assertEquals(page.getString(R.string.answer), ((TextView) page.findViewById(R.id.submit_button)).getText());
        type(page, R.id.comment_input_edit, "欢迎推荐，谢谢！");
        click(page, R.id.submit_button);
        // The reply is stored on comment "2" as reply_content. The row then shows it in its reply
        // field.
        waitFor(() -> "欢迎推荐，谢谢！".equals(comment("2").reply_content));
        waitFor(() -> rowText(lv, 0, R.id.reply_content_text).equals("欢迎推荐，谢谢！"));
    }

    @Test
    public void projectReports() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMProjectDocumentActivity docs = open(MMProjectDocumentActivity.class,
                new Intent().putExtra("type", "report").putExtra("projectId", "3"));
        LinearLayout list = (LinearLayout) docs.findViewById(R.id.document_container);
        // The document container is filled with one child view per report, so a single child means
        // exactly one report was loaded.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("运营报告.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.doument_title)).getText());
        assertEquals(docs.getString(R.string.no_report), ((TextView) docs.findViewById(R.id.actionbar_title)).getText());
    }
}
