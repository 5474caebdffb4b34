/*
 * Drives the repair, trial and message-board forms end to end. Each test opens a form from the
 * home or "me" screen and runs its required-field messages. It then fills the form, submits it,
 * and checks the row the test server stored. The last test checks that a guest is sent to login
 * instead. `set` and `submit` are the shared steps, and `submit` expects the form to close after a
 * successful submit.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ui.fragment.MeJobsTest.launch;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.me;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.next;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.pickPhoto;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.start;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Replaces a field's text by id; the cast fails if the id does not belong to an EditText.
     */
    private static void set(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Submits the form and waits for it to close with the back-end's message. */
    private static void submit(Activity form, String message) {
        // Awaits a condition that already holds, so the form's pending work goes through `await`
        // before the click rather than racing it.
        ShopRule.await(() -> true);
        form.findViewById(R.id.btn_submit).performClick();
        // The toast is read only once the form is finishing, so the assertion sees the message
        // shown on success and not an earlier validation message.
        ShopRule.await(form::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** The repair form's messages, then a request with a photo from the picker. */
    @Test
    public void repairWithPhoto() throws Exception {
        Activity main = start(shop);
        main.findViewById(R.id.ll_shebeibaoxiu).performClick();
        BaoXiuActivity repair = next(main, BaoXiuActivity.class);
        // The field ids and the expected messages are given in matching order: theme with its
        // message, then content with its message.
        walk(repair, R.id.btn_submit, new int[]{R.id.edt_theme, R.id.edt_content}, "请输入报修主题", "请输入报修内容");
        set(repair, R.id.edt_theme, "水泵异响");
        pickPhoto(repair, R.id.img_picker);
        submit(repair, "报修已提交，我们会尽快联系您");
        // Row 0 is the first stored repair; each test gets its own `ShopRule`, so the table holds
        // only this test's request.
        JSONObject row = shop.server.table("Repair").getJSONObject(0);
        assertEquals("水泵异响", row.getString("Title"));
        // The photo is stored by the back-end, and the row keeps a path under the repair upload
        // folder rather than the image itself.
        assertTrue(row.getString("BaseStr").startsWith("/upload/repair/"));
    }

    /** The trial form's messages, then an application with the ticked parameter only. */
    @Test
    public void trialApplication() throws Exception {
        Activity main = start(shop);
        main.findViewById(R.id.ll_shenqingshiyan).performClick();
        ShenQingShiYanActivity trial = next(main, ShenQingShiYanActivity.class);
        walk(trial, R.id.btn_submit, new int[]{R.id.edt_company_name, R.id.edt_username, R.id.edt_mobile, R.id.edt_desc},
                "请输入公司名称", "请输入联系人", "请输入联系电话", "请输入备注");
        ((Spinner) trial.findViewById(R.id.spinner_shiyanfangshi)).setSelection(1);
        ((CheckBox) trial.findViewById(R.id.cb_cod)).setChecked(true);
        // Ticking the checkbox is what enables the COD field, so this assert shows the tick took
        // effect before text goes in.
        assertTrue(trial.findViewById(R.id.edit_cod).isEnabled());
        set(trial, R.id.edit_cod, "800");
        set(trial, R.id.edit_tn, "35");
        submit(trial, "试验申请已提交");
        JSONObject row = shop.server.table("AddTest").getJSONObject(0);
        JSONObject detail = row.getJSONObject("TestDetail");
        // TN's field gets "35", but its parameter was never ticked, so TN is stored empty. The
        // joined string is therefore type, space, "800", space, and nothing after it; a stored
        // null would instead end the string with "null".
        assertEquals("现场实验 800 ", row.getString("TestType") + " " + detail.getString("COD") + " " + detail.getString("TN"));
    }

    /** The message board shows the company, gives its messages, then posts the message. */
    @Test
    public void messageBoard() throws Exception {
        Activity main = me(shop);
        main.findViewById(R.id.rl_jianyitousu).performClick();
        LiuYanBanActivity board = next(main, LiuYanBanActivity.class);
        // The company field is filled in before the user types anything, from the signed-in user's
        // data.
        assertEquals("演示环保科技有限公司", ((TextView) board.findViewById(R.id.edt_company_name)).getText().toString());
        walk(board, R.id.btn_submit, new int[]{R.id.edt_theme, R.id.edt_content}, "请输入留言主题", "请输入留言详情");
        submit(board, "留言成功，感谢您的反馈");
        assertEquals(1, shop.server.table("Message").size());
    }

    /** A guest tapping the repair, trial or message-board tile of the home page gets the login screen. */
    @Test
    public void homeTilesNeedLogin() throws Exception {
        // Launches without signing in, so the home screen first opens the login screen; `next`
        // consumes that start so the loop sees only the tiles' starts.
        Activity main = launch();
        next(main, LoginPasswordActivity.class);
        for (int tile : new int[]{R.id.ll_shebeibaoxiu, R.id.ll_shenqingshiyan, R.id.ll_liuyanban}) {
            ShopRule.await(() -> true);
            main.findViewById(tile).performClick();
            // The home screen itself starts the login screen on every tap, so the same check holds
            // for all three tiles.
            assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
