/*
 * Robolectric tests of the order flows: the detail screen's pay and confirm-receipt actions, the
 * list's status tabs, order search and the two invoice tabs. `orders()` opens the order list from
 * Home's tile and lets it settle; `open()` taps a row and waits until the detail shows that row's
 * order code. `row()` renders the first row of an adapter and joins the given text views;
 * `orderOpened()` taps the first row and returns the `order_id` of the OrderDetailActivity it
 * starts. Payment answers are set in advance through `PayTask.setNextResult`.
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.adapter.HasInvoiceListViewAdapter;
import com.velvania.app.shop.adapter.InvoiceListViewAdapter;
import com.velvania.app.shop.data.model.OrderInvoiceInfoData;
import com.velvania.app.shop.data.model.OrdersInfoData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Order detail (pay, confirm receipt), orders by status, order search, invoices. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void unpaidOrderStaysAndOnlyAPaidAnswerClosesIt() throws Exception {
        // Settling a cart for member 1 with two of product 202 creates a new unpaid order, which
        // is the list's first row.
        shop.call("CartSettlement", "{\"MemberID\":\"1\",\"ShipAddress\":\"苏州\",\"DetailList\":[{\"ProID\":\"202\",\"Qty\":2}]}");
        Activity list = orders();
        Activity order = open(list, 0);
        assertEquals("去支付", text(order, R.id.txt_commit));
        click(order, R.id.ll_commit);
        // Waits 1.5 s of wall time after the first pay click; with no payment result set, the
        // order screen must still be open.
        long until = System.currentTimeMillis() + 1500;
        ShopRule.await(() -> System.currentTimeMillis() > until);
        assertFalse(order.isFinishing());
        // Only a "9000" resultStatus counts as paid; with it the detail finishes with result code
        // 1.
        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        click(order, R.id.ll_commit);
        ShopRule.await(order::isFinishing);
        assertEquals(1, shadowOf(order).getResultCode());
    }

    /** The list, on the 待收货 tab, reloads that tab once the receipt is confirmed (an unpaid order waits on 待付款). */
    @Test
    public void receiptIsConfirmedAndTheOrderLineOpensItsProduct() throws Exception {
        shop.call("CartSettlement", "{\"MemberID\":\"1\",\"ShipAddress\":\"苏州\",\"DetailList\":[{\"ProID\":\"202\",\"Qty\":2}]}");
        Activity list = orders();
        // On the 待收货 tab the unpaid order just created is not listed, so row 0 is an order
        // awaiting receipt.
        click(list, R.id.ll_order_daishouhuo);
        ShopRule.settle();
        Activity order = open(list, 0);
        // Delivery and invoice texts are joined with a space to be checked together.
        assertEquals("厂家配送 不开发票", text(order, R.id.txt_peisongfuwu) + " " + text(order, R.id.txt_kaijufapiao));
        AdapterView<?> goods = order.findViewById(R.id.lv_goods);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.ll_shop_info).performClick();
        // The product row inside the order opens product 201's detail with the title "产品详情".
        assertOpened(order, ChanPingDetailActivity.class, "201", "产品详情");
        click(order, R.id.ll_commit);
        ShopRule.await(order::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(order).getResultCode());
        // Handing the detail's result back makes the list reload its current 待收货 tab, which is now
        // empty; the confirmed order then appears among the two rows of 已完成.
        back(list, order);
        ShopRule.settle();
        AdapterView<?> rows = list.findViewById(R.id.lv_orders);
        assertEquals(0, rows.getCount());
        click(list, R.id.ll_order_yiwancheng);
        ShopRule.await(() -> rows.getCount() == 2);
    }

    @Test
    public void ordersAreListedByStatusTab() throws Exception {
        Activity list = orders();
        AdapterView<?> rows = list.findViewById(R.id.lv_orders);
        int[] tabs = {R.id.ll_order_daifahuo, R.id.ll_order_daishouhuo, R.id.ll_order_yiwancheng};
        String[] shown = {"RQF溶气气浮机 待发货", "25QY溶气泵 待收货", "TV溶气释放器 已完成"};
        for (int i = 0; i < tabs.length; i++) {
            click(list, tabs[i]);
            String expected = shown[i];
            // Copied into an effectively final local so the lambda can capture it.
            ShopRule.await(() -> rows.getCount() == 1 && row(rows, R.id.txt_name, R.id.txt_status).equals(expected));
        }
    }

    @Test
    public void orderSearchFindsByKeywordAndOpensTheOrder() throws Exception {
        Activity list = orders();
        click(list, R.id.ll_search);
        Activity search = next(list);
        ((EditText) search.findViewById(R.id.edt_title)).setText("释放器");
        click(search, R.id.txt_search);
        AdapterView<?> rows = search.findViewById(R.id.lv_orders);
        ShopRule.await(() -> rows.getCount() == 1);
        assertEquals("TV溶气释放器 已完成", row(rows, R.id.txt_name, R.id.txt_status));
        // The detail opened from a search result carries that result's order id.
        assertEquals(((OrdersInfoData) rows.getItemAtPosition(0)).getOrderID(), orderOpened(search, rows));
    }

    @Test
    public void invoicesAreListedByTheirTwoStates() throws Exception {
        Activity main = main(shop);
        click(main, R.id.rb_mine);
        // Position 2 of the Me grid opens invoice management.
        tap(main.findViewById(R.id.gv_me_center), 2);
        InvoiceManagementActivity invoices = next(main);
        ViewPager pager = invoices.findViewById(R.id.vp_invoice_manage);
        TabLayout tabs = invoices.findViewById(R.id.tab_layout);
        // Pages fill asynchronously, so the await checks both the adapter type and the row count
        // before the row is read.
        ShopRule.await(() -> page(pager, 0).getAdapter() instanceof InvoiceListViewAdapter && page(pager, 0).getCount() == 1);
        assertEquals("RQF溶气气浮机", row(page(pager, 0), R.id.txt_shop_name));
        tabs.getTabAt(1).select();
        ShopRule.await(() -> pager.getCurrentItem() == 1 && page(pager, 1).getAdapter() instanceof HasInvoiceListViewAdapter
                && page(pager, 1).getCount() == 1);
        // The second tab's list shows issued invoices with their issue date.
        AdapterView<?> rows = page(pager, 1);
        assertEquals("TV溶气释放器 开票日期: 2025-03-01", row(rows, R.id.txt_shop_name, R.id.txt_invoice_time));
        assertEquals(((OrderInvoiceInfoData) rows.getItemAtPosition(0)).getOrderID(), orderOpened(invoices, rows));
        // Swiping back to page 0 selects tab 0, and both pages keep their rows and still open
        // their orders.
        pager.setCurrentItem(0);
        ShopRule.settle();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("RQF溶气气浮机", row(page(pager, 0), R.id.txt_shop_name));
        assertEquals(((OrderInvoiceInfoData) page(pager, 0).getItemAtPosition(0)).getOrderID(), orderOpened(invoices, page(pager, 0)));
        assertEquals("TV溶气释放器", row(page(pager, 1), R.id.txt_shop_name));
    }

    private static AdapterView<?> page(ViewPager pager, int position) {
        // Relies on each pager page being a list view; the cast fails otherwise.
        return (AdapterView<?>) ShopRule.page(pager, position);
    }

    /** The order list as Home's "我的订单" tile opens it, once its first load is shown. */
    private Activity orders() throws Exception {
        Activity main = main(shop);
        click(main, R.id.ll_wodedingdan);
        Activity list = next(main);
        // The list's first load is let to finish before the screen is returned.
        ShopRule.settle();
        return list;
    }

    /** Taps an order row of the list once loaded and returns its detail screen once filled. */
    private static Activity open(Activity list, int position) throws Exception {
        AdapterView<?> rows = list.findViewById(R.id.lv_orders);
        // Waits until the row exists, so the tap does not hit an empty or partly loaded list.
        ShopRule.await(() -> rows.getCount() > position);
        tap(rows, position);
        Activity order = next(list);
        // The order code is filled by a later load; an empty text means the detail has not loaded
        // yet.
        ShopRule.await(() -> text(order, R.id.txt_order_no).length() > 0);
        assertEquals(((OrdersInfoData) rows.getItemAtPosition(position)).getOrderCode(), text(order, R.id.txt_order_no));
        return order;
    }

    /** Taps the first row and returns the order id of the detail screen it opens. */
    private static String orderOpened(Activity screen, AdapterView<?> rows) {
        tap(rows, 0);
        // Consumes the queued Intent, so a second call only sees activities started after it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("order_id");
    }

    private static String row(AdapterView<?> rows, int... ids) {
        // Only row 0 is rendered, and a fresh view is built rather than read from the screen; ids
        // are joined with single spaces, so `row(rows, a, b)` gives "textA textB".
        View row = rows.getAdapter().getView(0, null, rows);
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(shown.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return shown.toString();
    }
}
