/*
 * Drives the address list and editor screens end to end for the signed-in seed user, reaching the
 * list through the Me tab's grid. openList stores the list activity and its ListView in fields
 * that row, text, editor and commit read afterwards, so it must run first in every test. editor
 * clicks a button, records the started intent and builds the editor. commit saves, checks the
 * toast, and returns the editor's result code to the list under that same intent, as if the editor
 * had returned.
 */
package com.velvania.app.shop.ui.address;

import static com.velvania.app.shop.ShopRule.tap;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.me;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.next;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.place;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.walk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.AddressInfoData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Set by openList. Every helper reads it, so each test works on one list instance.
     */
    private AddressListActivity list;
    private ListView rows;
    /**
     * The intent of the last editor that was started, kept so commit answers exactly that request.
     */
    private Intent started;

    /** Opens the address list from the Me grid and waits for the seed address. */
    private void openList() throws Exception {
        Activity main = me(shop);
        // Position 6 of the Me grid opens the address list. The index follows the grid's item
        // order, so reordering the grid breaks every test here.
        tap(main.findViewById(R.id.gv_me_center), 6);
        list = next(main, AddressListActivity.class);
        rows = list.findViewById(R.id.lv_address);
        // The seed user starts with one address, so a count of 1 also shows that the adapter has
        // loaded before any row is read.
        ShopRule.await(() -> rows.getAdapter().getCount() == 1);
    }

    private View row(int position) {
        // Builds a fresh row view from the adapter instead of reading a ListView child, so this
        // works whether or not the row is laid out.
        return rows.getAdapter().getView(position, null, rows);
    }

    private String text(int position) {
        return ((TextView) row(position).findViewById(R.id.txt_address)).getText().toString();
    }

    private AddressEditActivity editor(View button) {
        button.performClick();
        // peek leaves the intent queued for next() below, which consumes it. Only a copy is kept
        // for commit.
        started = shadowOf(list).peekNextStartedActivity();
        return next(list, AddressEditActivity.class);
    }

    /** Saves the editor, checks its message and hands its result to the list. */
    private void commit(AddressEditActivity edit, String message) {
        edit.findViewById(R.id.btn_commit).performClick();
        // The editor finishes after the save, so waiting for isFinishing makes the toast checked
        // next the save's own.
        ShopRule.await(edit::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Only the result code is passed; the data is null.
        shadowOf(list).receiveResult(started, shadowOf(edit).getResultCode(), null);
    }

    /** Add through the province/city/area cascade, make it the default, delete the old one. */
    @Test
    public void addSetDefaultAndDelete() throws Exception {
        openList();
        AddressEditActivity edit = editor(list.findViewById(R.id.btn_add));
        ((EditText) edit.findViewById(R.id.edt_user_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_mobile)).setText("13900000000");
        ((EditText) edit.findViewById(R.id.edt_address)).setText("文三路1号");
        // Positions 3, 0 and 2 in the province, city and area spinners. The text asserted for the
        // new row depends on these indexes.
        place(edit, 3, 0, 2);
        commit(edit, "添加地址成功");
        // The new address is appended after the seed one, at position 1.
        ShopRule.await(() -> rows.getAdapter().getCount() == 2);
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(1));

        row(1).findViewById(R.id.cb_default).performClick();
        // The check reads the adapter's data, because row(1) builds a detached copy whose checkbox
        // state does not reflect later reloads.
        ShopRule.await(() -> ((AddressInfoData) rows.getAdapter().getItem(1)).getIsChk() == 1);
        assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
        // There is a single default: the seed address has lost its flag.
        assertEquals(0, ((AddressInfoData) rows.getAdapter().getItem(0)).getIsChk());

        // Deleting row 0 removes the seed address, which leaves the new address at position 0.
        row(0).findViewById(R.id.txt_delete).performClick();
        ShopRule.await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("删除地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("浙江省 杭州市 西湖区 文三路1号", text(0));
    }

    /** The editor opens prefilled from the row (its place too), and the saved change shows in the list. */
    @Test
    public void editAddress() throws Exception {
        openList();
        AddressEditActivity edit = editor(row(0).findViewById(R.id.img_edit));
        EditText street = edit.findViewById(R.id.edt_address);
        // Name and street are joined into one assertion, so a failure shows both values.
        assertEquals("张三 星湖街1号", ((EditText) edit.findViewById(R.id.edt_user_name)).getText() + " " + street.getText());
        street.setText("星湖街2号");
        commit(edit, "修改地址成功");
        // The list reloads asynchronously. The wait is on the suffix, and the exact text is
        // checked only after the change has arrived.
        ShopRule.await(() -> text(0).endsWith(" 星湖街2号"));
        assertEquals("江苏省 苏州市 工业园区 星湖街2号", text(0));
    }

    /** The editor's messages for an empty consignee, mobile and street, in order. */
    @Test
    public void editorMessages() throws Exception {
        openList();
        // walk empties all three fields, then submits once per field and fills that field
        // afterwards. Each submit therefore stops at the next empty field in this order.
        walk(editor(list.findViewById(R.id.btn_add)), R.id.btn_commit,
                new int[]{R.id.edt_user_name, R.id.edt_mobile, R.id.edt_address}, "请输入收货人", "请输入手机号", "请输入详细地址");
    }
}
