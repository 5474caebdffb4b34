/*
 * Covers the cart tab and the settlement flow built on it, using helpers from ShopJobsTest. cart()
 * seeds one line per product id through AddToCart, opens the cart tab and waits for laid-out rows.
 * tick and getChildAt then address ListView children, which match adapter positions only while the
 * list is unscrolled. Each settlement picker is opened and answered through pick, which relies on
 * back() to return the picker's result to the settlement screen.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.tap;
import static com.velvania.app.shop.ui.home.ShopJobsTest.assertOpened;
import static com.velvania.app.shop.ui.home.ShopJobsTest.back;
import static com.velvania.app.shop.ui.home.ShopJobsTest.main;
import static com.velvania.app.shop.ui.home.ShopJobsTest.next;
import static com.velvania.app.shop.ui.home.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.OrdersInfoData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** The cart, delete a cart line, settle into an order. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void cartTotalsTheTickedLinesWithTheirQuantities() throws Exception {
        Activity main = cart("101", "201");
        ListView lines = main.findViewById(R.id.lv_gouwuche);
        // Ticking row 1 alone totals 3200.0.
        tick(lines, 1);
        assertEquals("3200.0", text(main, R.id.txt_total_all));
        // Opening the amount area makes the plus button usable. One tap doubles the line to
        // quantity 2, giving 6400.0.
        lines.getChildAt(1).findViewById(R.id.ll_amount).performClick();
        lines.getChildAt(1).findViewById(R.id.btn_amount_plus).performClick();
        assertEquals("6400.0", text(main, R.id.txt_total_all));
        main.findViewById(R.id.cb_all).performClick();
        // Ticking all adds row 0 at quantity 1: 34400.0 − 6400.0 means row 0 costs 28000.0.
        ShopRule.await(() -> text(main, R.id.txt_total_all).equals("34400.0"));
        lines.getChildAt(0).findViewById(R.id.ll_shop_info).performClick();
        // Row 0 is product 101, so 101 is the 28000.0 line.
        assertOpened(main, ChanPingDetailActivity.class, "101", "产品详情");
    }

    /** A line in quantity edit, scrolled away and back, edits its own quantity. */
    @Test
    public void quantityInEditKeepsItsLineAfterScrolling() throws Exception {
        shop.call("AddToCart", "{\"MemberID\":\"1\",\"ProID\":\"101\",\"Qty\":2}");
        Activity main = cart("101", "102", "103", "104", "201", "202");
        ListView lines = main.findViewById(R.id.lv_gouwuche);
        tick(lines, 0);
        lines.getChildAt(0).findViewById(R.id.ll_amount).performClick();
        // Scrolling by a full row plus 2 px takes the first row completely off screen, so its view
        // can be recycled before scrolling back.
        int row = lines.getChildAt(0).getHeight() + 2;
        for (int by : new int[]{row, -row}) {
            lines.scrollListBy(by);
            ShopRule.await(() -> true);
        }
        lines.getChildAt(0).findViewById(R.id.btn_amount_plus).performClick();
        assertEquals("112000.0", text(main, R.id.txt_total_all));
    }

    @Test
    public void deletedLineLeavesTheCart() throws Exception {
        Activity main = cart("101");
        ListView lines = main.findViewById(R.id.lv_gouwuche);
        lines.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否将该商品从购物车中删除？", ((TextView) confirm.findViewById(R.id.txt_dialog_content)).getText().toString());
        // Confirming deletes the line; the list empties asynchronously.
        confirm.findViewById(R.id.txt_dialog_positive).performClick();
        ShopRule.await(() -> lines.getCount() == 0);
    }

    @Test
    public void settledOrderCarriesTheChosenOptionsAndShowsUnderItsStatus() throws Exception {
        Activity main = cart("101", "201");
        tick(main.findViewById(R.id.lv_gouwuche), 0);
        click(main, R.id.ll_commit);
        Activity settlement = next(main);
        // Each pick opens one picker and returns its choice: the first address, the coupon at
        // position 1, self pickup, an invoice, and a note.
        pick(settlement, R.id.rl_address, a -> tapWhenLoaded(a.findViewById(R.id.lv_address), 0));
        pick(settlement, R.id.txt_youhuiquan, c -> tapWhenLoaded(c.findViewById(R.id.lv_coupon), 1));
        pick(settlement, R.id.txt_peisongfuwu, d -> click(d, R.id.ll_ziti));
        pick(settlement, R.id.txt_kaijufapiao, i -> click(i, R.id.ll_invoice));
        pick(settlement, R.id.txt_desc, n -> {
            ((EditText) n.findViewById(R.id.edt_order_desc)).setText("周末送货");
            click(n, R.id.btn_commit);
        });
        // 28000.0 minus the 50 discount shown later gives 27950.0.
        assertEquals("¥27950.0", text(settlement, R.id.txt_total_price));
        click(settlement, R.id.ll_commit);
        // Placing the order is asynchronous; the wait ends once the settlement starts the order
        // screen.
        ShopRule.await(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        Activity order = next(settlement);
        ShopRule.await(() -> text(order, R.id.txt_order_no).length() > 0);
        // Every chosen option appears on the order, and the order is waiting for payment.
        assertEquals("待付款 自提 本次开具发票 周末送货 -50元", text(order, R.id.txt_order_status) + " " + text(order, R.id.txt_peisongfuwu)
                + " " + text(order, R.id.txt_kaijufapiao) + " " + text(order, R.id.txt_desc) + " " + text(order, R.id.txt_youhuiquan));

        order.finish();
        // Unwinds child by child so that each parent receives its child's result, as pick does.
        back(settlement, order);
        back(main, settlement);
        // Only the unticked 201 line remains after settling.
        ShopRule.await(() -> ((ListView) main.findViewById(R.id.lv_gouwuche)).getCount() == 1);
        click(main, R.id.rb_home);
        click(main, R.id.ll_wodedingdan);
        AdapterView<?> orders = next(main).findViewById(R.id.lv_orders);
        ShopRule.await(() -> orders.getCount() == 1);
        // The order list's only order carries the same code as the order screen showed.
        assertEquals(text(order, R.id.txt_order_no), ((OrdersInfoData) orders.getItemAtPosition(0)).getOrderCode());
    }

    @Test
    public void settlingAsksForTickedLinesAndAnAddress() throws Exception {
        Activity main = cart("101");
        click(main, R.id.ll_commit);
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());
        tick(main.findViewById(R.id.lv_gouwuche), 0);
        click(main, R.id.ll_commit);
        Activity settlement = next(main);
        click(settlement, R.id.ll_commit);
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
    }

    /** The cart tab showing the seed user's cart with one line of each product. */
    private Activity cart(String... products) throws Exception {
        // Each product goes into the seed member's cart at quantity 1, before the app starts.
        for (String id : products) shop.call("AddToCart", "{\"MemberID\":\"1\",\"ProID\":\"" + id + "\",\"Qty\":1}");
        Activity main = main(shop);
        click(main, R.id.rb_gouwuche);
        ListView lines = main.findViewById(R.id.lv_gouwuche);
        // getChildCount is also checked because tick and the tests read laid-out children, not
        // adapter items.
        ShopRule.await(() -> lines.getCount() == products.length && lines.getChildCount() > 0);
        return main;
    }

    private static void tick(ListView lines, int row) {
        // The row index is a child index; it equals the adapter position only while the list is
        // unscrolled.
        lines.getChildAt(row).findViewById(R.id.cb_shop).performClick();
    }

    private static void tapWhenLoaded(AdapterView<?> list, int row) {
        // Waits until the list holds the row, since tapping a missing position would fail.
        ShopRule.await(() -> list.getCount() > row);
        tap(list, row);
    }

    /** Opens a picker of the settlement, chooses there and hands its result back. */
    private static void pick(Activity settlement, int id, Consumer<Activity> choose) throws Exception {
        click(settlement, id);
        Activity picker = next(settlement);
        choose.accept(picker);
        // back returns the picker's result to the settlement screen before the next pick starts.
        back(settlement, picker);
    }
}
