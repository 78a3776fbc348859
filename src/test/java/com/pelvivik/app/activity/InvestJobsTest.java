/*
 * Robolectric tests drive the investment screens against the stub server. They cover the intention
 * form opened from a project's detail, the contact-info editor, the risk letter, a saved
 * intention's record screen and the user's list of investments. Most tests log in with the same
 * seeded investor, open a screen, wait for its asynchronous load, act on it, and then check either
 * the views or the records that server.store holds afterwards. Two tests stop the server part-way
 * through, so only the later request fails and the test can check what the screen still offers.
 * The image tests run in native graphics mode so bitmaps are really decoded and drawn.
 */
package com.pelvivik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.customview.MMAsynDownLoadcImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InvestJobsTest extends JobsTestBase {

    /** User 1's investments (Mine → interestLayout), loaded: records on projects 4 and 3. */
    private ListView myInvestments() throws Exception {
        // The list belongs to the logged-in user, so the login is saved before the screen is
        // opened.
        saveLoggedInUser("13800000001", "123456");
        MMMyInvesterActivity list = open(MMMyInvesterActivity.class, new Intent());
        ListView lv = (ListView) list.findViewById(R.id.mmcustomlistview);
        // The adapter also counts the list's header and footer, so more than three items means at
        // least two data rows. That is the two records, for projects 4 and 3, plus one header and
        // one footer.
        waitFor(() -> lv.getAdapter().getCount() > 3);
        return lv;
    }

    /**
     * Reaches the form the way a user does: project 1's detail, its invest button, then the screen
     * that button starts. The form is returned only once its info row names the seeded investor,
     * so callers can type and submit without racing the info request.
     */
    private MMInvestEditActivity openInvestForm() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMProjectInfoAtivity detail = open(MMProjectInfoAtivity.class, new Intent().putExtra("projectId", "1"));
        // The detail loads asynchronously, so the test waits until the invest button is actually
        // on screen before pressing it.
        waitFor(() -> detail.findViewById(R.id.go_invest).isShown());
        click(detail, R.id.go_invest);
        MMInvestEditActivity edit = follow(MMInvestEditActivity.class);
        waitFor(() -> text(edit, R.id.user_info_tv).contains("张明"));
        return edit;
    }

    @Test
    public void intentionFromProjectDetail() throws Exception {
        MMInvestEditActivity edit = openInvestForm();
        ((EditText) edit.findViewById(R.id.invest_number_edit)).setText("30");
        // Submitting an amount of 30 moves on to the record screen, which is what follow expects
        // here.
        click(edit, R.id.sure_btn);
        follow(MMInvestInfoActivity.class);
        // record(kind, user, project) looks up user 1's intention on project 1. The address stored
        // with it is the one shown in the investor's info.
        Store.Record rc = server.store.record("intention", "1", "1");
        assertEquals("30", rc.amount);
        assertEquals("深圳市南山区科技园南路88号", rc.address);
    }

    @Test
    public void confirmWhenInvestorInfoFailedToLoadOffersTheEditor() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        MMProjectInfoAtivity detail = open(MMProjectInfoAtivity.class, new Intent().putExtra("projectId", "1"));
        waitFor(() -> detail.findViewById(R.id.go_invest).isShown());
        // The detail has already loaded, so the only request that fails is the form's
        // investor-info request.
        server.stop(); // the connection is lost
        click(detail, R.id.go_invest);
        MMInvestEditActivity edit = follow(MMInvestEditActivity.class);
        // The failure shows as a toast, but the form stays open and still takes an amount.
        waitFor(() -> "网络请求失败".equals(toast()));
        type(edit, R.id.invest_number_edit, "30");
        click(edit, R.id.sure_btn);
        // With no investor info, confirm raises a dialog asking for it. Pressing the dialog opens
        // the info editor, whose name field starts empty.
        assertTrue(pressDialog().contains(edit.getString(R.string.error_reg_input_username)));
        assertEquals("", text(follow(MMInvestEditUserInfoActivity.class), R.id.invest_edit_info_name));
        // A second form is opened from the same detail to check that tapping the info row itself
        // also reaches the editor when no info has loaded.
        click(detail, R.id.go_invest);
        click(follow(MMInvestEditActivity.class), R.id.user_info_lay); // the info row, on a form without info
        follow(MMInvestEditUserInfoActivity.class);
    }

    @Test
    public void intentionChecksMinimumAndContactInfo() throws Exception {
        // Cutting the address on user 1's existing intention for project 4 down to a city is what
        // makes the contact check below fail for project 1.
        server.store.record("intention", "1", "4").address = "深圳";
        MMInvestEditActivity edit = openInvestForm();
        ((EditText) edit.findViewById(R.id.invest_number_edit)).setText("10");
        // An amount of 10 is below the minimum named in the toast, so the form refuses it before
        // any contact check.
        click(edit, R.id.sure_btn);
        assertEquals("投资金额不得低于20万元", toast());
        ((EditText) edit.findViewById(R.id.invest_number_edit)).setText("30");
        click(edit, R.id.sure_btn);
        // An amount of 30 passes the minimum but meets the company prompt. Pressing that dialog
        // leads to the info editor.
        assertTrue(pressDialog().contains(edit.getString(R.string.error_reg_input_company)));
        follow(MMInvestEditUserInfoActivity.class);
        // Neither refused submit may have stored an intention for project 1.
        assertNull(server.store.record("intention", "1", "1"));
    }

    @Test
    public void editContactInfo() throws Exception {
        MMInvestEditActivity edit = openInvestForm();
        click(edit, R.id.user_info_lay);
        MMInvestEditUserInfoActivity info = follow(MMInvestEditUserInfoActivity.class);
        // The editor is prefilled with the phone the user logged in with.
        assertEquals("13800000001", text(info, R.id.invest_edit_info_number));
        ((EditText) info.findViewById(R.id.invest_edit_info_number)).setText("12345");
        // Five digits are refused with the phone-style toast, and the editor stays open.
        click(info, R.id.save);
        assertEquals(info.getString(R.string.error_reg_phone_style), toast());
        ((EditText) info.findViewById(R.id.invest_edit_info_number)).setText("13900000009");
        click(info, R.id.save);
        // A valid number makes the editor finish with a result intent.
        assertTrue(info.isFinishing());
        // Robolectric does not carry a result from one activity to another by itself. The editor's
        // result intent is therefore handed to the form as if it had come back, after which the
        // form's info row shows the new number.
        shadowOf(edit).receiveResult(new Intent(edit, MMInvestEditUserInfoActivity.class), Activity.RESULT_OK,
                shadowOf(info).getResultIntent());
        assertTrue(text(edit, R.id.user_info_tv).contains("13900000009"));
    }

    @Test
    public void riskLetter() throws Exception {
        MMInvestEditActivity edit = openInvestForm();
        // The title row is what opens the risk letter.
        click(edit, R.id.title_tv);
        MMFXServiceMsgActivity letter = follow(MMFXServiceMsgActivity.class);
        assertTrue(text(letter, R.id.about_us_faxingmessage_text).contains("股权投资存在较高风险"));
    }

    @Test
    public void editIntentionFromRecord() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        // Opens the record screen directly from its projectId. Project 4's seeded intention is 30,
        // which is shown in units of 万元.
        MMInvestInfoActivity info = open(MMInvestInfoActivity.class, new Intent().putExtra("projectId", "4"));
        waitFor(() -> text(info, R.id.invest_amount_tv).equals("30万元"));
        click(info, R.id.edit_check_button);
        MMInvestEditActivity edit = follow(MMInvestEditActivity.class);
        // The edit form opened from the record is prefilled with the stored amount.
        waitFor(() -> text(edit, R.id.invest_number_edit).equals("30"));
        ((EditText) edit.findViewById(R.id.invest_number_edit)).setText("45");
        click(edit, R.id.sure_btn);
        // The form finishes once the update has been sent. The store is only checked after that,
        // so the new amount of 45 is expected to be saved.
        waitFor(edit::isFinishing);
        assertEquals("45", server.store.record("intention", "1", "4").amount);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ./start's mode: its image decoding needs java.io opened (pom's argLine)
    public void investmentRecordLogoAndWithdraw() throws Exception {
        ListView lv = myInvestments();
        // Row 0 is the project 4 record, as the failed-load test below also shows.
        tap(row(lv, 0));
        MMInvestInfoActivity info = follow(MMInvestInfoActivity.class);
        waitFor(() -> text(info, R.id.invest_name_tv).equals("芳华餐饮管理有限公司"));
        assertEquals("张明", text(info, R.id.select_invest_tv1));
        MMAsynDownLoadcImageView logo = (MMAsynDownLoadcImageView) info.findViewById(R.id.invest_logo_image);
        // The viewer is opened only after the logo view reports that its image is ready.
        waitFor(logo::isFlgCheckImg);
        click(info, R.id.invest_logo_image);
        MMShowImageActivity image = follow(MMShowImageActivity.class);
        // The image viewer must stay open on the downloaded logo rather than finishing at once.
        assertFalse(image.isFinishing());
        // Deleting asks for confirmation. After it is pressed, the record screen finishes, the
        // intention is gone from the store, and the result carries del_invest set to true.
        click(info, R.id.delet_btn);
        pressDialog();
        waitFor(info::isFinishing);
        assertNull(server.store.record("intention", "1", "4"));
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("del_invest", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewerFitsALargeLogoWhole() throws Exception {
        Bitmap logo = Bitmap.createBitmap(800, 640, Bitmap.Config.ARGB_8888); // turned to 640 x 800: 2 views wide, 1.7 high
        logo.eraseColor(Color.BLUE); // a blue frame round a red middle
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The red fill leaves a 16 px blue border on each side. Blue at the viewer's left and
        // right edges therefore means the whole width is in view, not a cropped middle.
        new Canvas(logo).drawRect(16, 16, 784, 624, red);
        File file = new File(app().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The viewer is given a file path, so no download is involved.
        MMShowImageActivity image = open(MMShowImageActivity.class, new Intent().putExtra("imagePath", file.getPath()));
        View viewer = image.findViewById(R.id.image_view_picture_zoom);
        // The viewer is drawn into a bitmap of its own size so its pixels can be read back.
        Bitmap shown = Bitmap.createBitmap(viewer.getWidth(), viewer.getHeight(), Bitmap.Config.ARGB_8888);
        viewer.draw(new Canvas(shown));
        assertEquals(Color.BLUE, shown.getPixel(0, viewer.getHeight() / 2)); // its left edge is in view
        // The right edge is checked too, at the last pixel column.
        assertEquals(Color.BLUE, shown.getPixel(viewer.getWidth() - 1, viewer.getHeight() / 2));
    }

    @Test
    public void recordThatFailedToLoadStillLinksItsProject() throws Exception {
        ListView lv = myInvestments();
        // The list has already loaded, so only the record screen's own request fails.
        server.stop(); // the connection is lost
        tap(row(lv, 0));
        MMInvestInfoActivity info = follow(MMInvestInfoActivity.class);
        waitFor(() -> "网络请求失败".equals(toast()));
        // The project link still works and carries project 4, even though the record's details
        // never arrived.
        click(info, R.id.invest_project_name_tv);
        assertEquals("4", follow(MMProjectInfoAtivity.class).getIntent().getStringExtra("projectId"));
    }

    @Test
    public void myInvestmentsRowActions() throws Exception {
        ListView lv = myInvestments();
        View first = row(lv, 0), done = row(lv, 1);
        // Row 0 hides its invest layout, while row 1 (project 3) shows it along with an attention
        // button. Row 1 is the row whose buttons are tested.
        assertEquals(View.GONE, first.findViewById(R.id.invest_layout).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.invest_layout).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.attention_button).getVisibility());
        assertEquals("在线少儿编程课堂", ((TextView) done.findViewById(R.id.project_title_text)).getText().toString());
        // Row 1's invest button opens the needs screen for project 3, its need button opens the
        // documents screen of type report, and its attention button opens the lead-investor
        // project list.
        tap(done.findViewById(R.id.invest_button));
        assertEquals("3", follow(MMNeedActivity.class).getIntent().getStringExtra("projectId"));
        tap(done.findViewById(R.id.need_button));
        assertEquals("report", follow(MMProjectDocumentActivity.class).getIntent().getStringExtra("type"));
        tap(done.findViewById(R.id.attention_button));
        follow(MMZhuTouProjectListActivity.class);
    }

    @Test
    public void leadInvestorProjects() throws Exception {
        saveLoggedInUser("13800000001", "123456");
        // Opened for project 3. More than two adapter items means at least one row besides the
        // header and footer.
        MMZhuTouProjectListActivity list = open(MMZhuTouProjectListActivity.class,
                new Intent().putExtra("projectId", "3"));
        ListView lv = (ListView) list.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter().getCount() > 2);
        assertEquals("在线少儿编程课堂", ((TextView) row(lv, 0).findViewById(R.id.project_title_text)).getText().toString());
        // Tapping a lead-investor row opens that project's detail.
        tap(row(lv, 0));
        assertEquals("3", follow(MMProjectInfoAtivity.class).getIntent().getStringExtra("projectId"));
    }
}
