/*
 * Robolectric tests of the points screens: balance and history, the points shop, exchanges and
 * their address pick. `open()` reaches IntegralListActivity from the Me grid and stores it in
 * `points`; `exchange()` then selects the shop tab, filters by category and opens an
 * IntegralExchangeActivity, and saves the Intent that started it in `started`. `chooseAddress()`
 * opens the address list as a picker and hands its result back by hand, because Robolectric
 * doesn't deliver activity results between built activities. The helpers must run in that order,
 * since each reads state left by the previous one.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.tap;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.me;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.IntegralShopInfoData;
import com.velvania.app.shop.ui.address.AddressListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The points list screen that `open()` sets; the other helpers and the tests read from it.
     */
    private IntegralListActivity points;
    /**
     * Intent that started the exchange screen, kept so the exchange's result can be passed back to
     * `points` through `receiveResult`.
     */
    private Intent started;

    /** Opens 我的积分 from the Me grid and waits for the balance. */
    private void open() throws Exception {
        Activity main = me(shop);
        tap(main.findViewById(R.id.gv_me_center), 4);
        points = next(main, IntegralListActivity.class);
        // The seeded balance is 200; waiting for it means the list has finished its first load.
        ShopRule.await(() -> "200".equals(total()));
    }

    private String total() {
        return ((TextView) points.findViewById(R.id.txt_integral_total)).getText().toString();
    }

    /** Opens the points shop tab, shows a category's goods and opens the exchange of the first. */
    private IntegralExchangeActivity exchange(int category) {
        ((TabLayout) points.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AdapterView<?> goods = points.findViewById(R.id.gv_shop_category);
        // The default category shows two goods; tapping category index `category` narrows the grid
        // to one.
        ShopRule.await(() -> goods.getCount() == 2);
        if (category > 0) {
            tap(points.findViewById(R.id.lv_shop_category), category);
            ShopRule.await(() -> goods.getCount() == 1);
        }
        tap(goods, 0);
        // `peek` leaves the Intent queued so that `next` can still consume and open it below.
        started = shadowOf(points).peekNextStartedActivity();
        return next(points, IntegralExchangeActivity.class);
    }

    /** Picks the seed address in the address list opened as a picker. */
    private void chooseAddress(IntegralExchangeActivity exchange) {
        // An always-true await gives the exchange screen one pass before its address row is
        // clicked.
        ShopRule.await(() -> true);
        exchange.findViewById(R.id.rl_address).performClick();
        // Peeked for the same reason as in `exchange`; it identifies the request when the result
        // is handed back.
        Intent picker = shadowOf(exchange).peekNextStartedActivity();
        AddressListActivity list = next(exchange, AddressListActivity.class);
        ListView rows = list.findViewById(R.id.lv_address);
        ShopRule.await(() -> rows.getAdapter().getCount() == 1);
        tap(rows, 0);
        // The list's result code and Intent are delivered to the exchange by hand, which then
        // shows the picked street.
        shadowOf(exchange).receiveResult(picker, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("星湖街1号", ((TextView) exchange.findViewById(R.id.txt_address)).getText().toString());
    }

    /** History and balance, the help page; swiping to the shop page selects its tab. */
    @Test
    public void historyBalanceAndHelp() throws Exception {
        open();
        ListView history = points.findViewById(R.id.lv_integral);
        // The seeded history holds one entry.
        assertEquals(1, history.getAdapter().getCount());
        points.findViewById(R.id.txt_right).performClick();
        next(points, IntegralHelpActivity.class);

        ((ViewPager) points.findViewById(R.id.vp_integral)).setCurrentItem(1);
        ShopRule.await(() -> true);
        assertEquals(1, ((TabLayout) points.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** An exchange needs an address, spends quantity × price and the balance reloads. */
    @Test
    public void exchangeSpendsPoints() throws Exception {
        open();
        IntegralExchangeActivity exchange = exchange(0);
        exchange.findViewById(R.id.ll_commit).performClick();
        // Committing before an address is chosen is refused with a toast and starts nothing.
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        // Three plus-clicks raise the quantity so that the total equals the whole balance of 200.
        for (int i = 0; i < 3; i++) exchange.findViewById(R.id.btn_amount_plus).performClick();
        assertEquals("200积分", ((TextView) exchange.findViewById(R.id.txt_shop_total_price)).getText().toString());
        chooseAddress(exchange);
        exchange.findViewById(R.id.ll_commit).performClick();
        ShopRule.await(exchange::isFinishing);

        assertEquals("兑换成功，消耗200积分", ShadowToast.getTextOfLatestToast());
        // The back-end stores the address as province, city, district and street run together,
        // then the name and phone, separated by spaces.
        assertEquals("江苏省苏州市工业园区星湖街1号 张三 13800000000", shop.server.table("Exchange").getJSONObject(0).getString("ReceAddress"));
        // Passing the exchange's result code to the list makes it reload, and the balance drops
        // from 200 to 0.
        shadowOf(points).receiveResult(started, shadowOf(exchange).getResultCode(), null);
        ShopRule.await(() -> "0".equals(total()));
    }

    /** Goods that cost no points open their exchange, priced 0. */
    @Test
    public void freeGoodsOpenTheirExchange() throws Exception {
        // The exchange screen is built directly from the extras it reads, a goods item priced "0"
        // and a balance of 200, without going through the shop list.
        IntegralShopInfoData free = new IntegralShopInfoData();
        free.setId("1");
        free.setPrice("0");
        Intent intent = new Intent(ShopRule.context(), IntegralExchangeActivity.class)
                .putExtra("integral_shop_info", free).putExtra("integral_total", 200);
        Activity exchange = Robolectric.buildActivity(IntegralExchangeActivity.class, intent).setup().get();
        assertEquals("0积分", ((TextView) exchange.findViewById(R.id.txt_shop_total_price)).getText().toString());
    }

    /** Goods dearer than the balance are refused with the back-end's message. */
    @Test
    public void exchangeRefusedBeyondBalance() throws Exception {
        open();
        // The single item of category 1 costs more than the 200 balance, so the back-end refuses
        // it and the screen stays open.
        IntegralExchangeActivity exchange = exchange(1);
        chooseAddress(exchange);
        exchange.findViewById(R.id.ll_commit).performClick();
        ShopRule.await(() -> "积分不足，当前积分200".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());
    }
}
