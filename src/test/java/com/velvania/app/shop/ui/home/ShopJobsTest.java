/*
 * Tests the shop tab and the spare-parts tile of the main screen. It also checks the login gate
 * that guests meet on the shop and cart tabs, and that the spare-parts screen holds one shop
 * fragment after being recreated. Its package-visible static helpers are shared by the other tests
 * of this package. `main` signs in and builds the main screen, and `next` builds whatever screen
 * was just started from its intent. `back` hands a finished screen's result back, and
 * `assertOpened` checks the screen that a tap started.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Shop tab, spare parts, their login gate; the steps the other *JobsTest classes of this package share. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void shopTabListsCategoriesSubCategoriesAndProducts() throws Exception {
        Activity main = main(shop);
        click(main, R.id.rb_shop);
        AdapterView<?> categories = main.findViewById(R.id.lv_shop_category);
        // Categories load asynchronously, so the test waits for both of them before tapping the
        // first.
        ShopRule.await(() -> categories.getCount() == 2);
        tap(categories, 0);
        Activity list = next(main);
        AdapterView<?> subs = list.findViewById(R.id.lv_shop_category), grid = list.findViewById(R.id.gv_shop_category);
        // The list screen shows two sub-categories and, at first, two products.
        ShopRule.await(() -> subs.getCount() == 2 && grid.getCount() == 2);
        tap(subs, 1);
        // Picking the second sub-category narrows the grid to its one product, whose name is then
        // checked.
        ShopRule.await(() -> grid.getCount() == 1);
        assertEquals("QF浅层气浮机", ((HotProductsInfoData) grid.getItemAtPosition(0)).getName());
        tap(grid, 0);
        // A shop product opens the V5 detail screen with id "102" and the shop's detail title.
        assertOpened(list, ChanPingDetailV5Activity.class, "102", "产品详情");
    }

    @Test
    public void sparePartsTileListsPartCategoriesAndParts() throws Exception {
        Activity main = main(shop);
        click(main, R.id.ll_maipeijian);
        Activity parts = next(main);
        AdapterView<?> categories = parts.findViewById(R.id.lv_shop_category);
        // The parts catalogue has a single category, which is tapped at position 0.
        ShopRule.await(() -> categories.getCount() == 1);
        tap(categories, 0);
        Activity list = next(parts);
        AdapterView<?> grid = list.findViewById(R.id.gv_shop_category);
        ShopRule.await(() -> grid.getCount() == 2);
        assertEquals("TV溶气释放器", ((HotProductsInfoData) grid.getItemAtPosition(1)).getName());
        tap(grid, 1);
        // A part opens the older detail screen instead, with id "202" and the spare-parts title.
        assertOpened(list, ChanPingDetailActivity.class, "202", "买配件");
    }

    /** Spare parts after a rotation: the screen holds one shop, the one it set up as the parts catalogue. */
    @Test
    public void sparePartsScreenKeepsOneShopWhenRecreated() throws Exception {
        shop.signIn();
        ActivityController<MaiPeiJianActivity> parts = Robolectric.buildActivity(MaiPeiJianActivity.class).setup();
        // Recreating the activity mimics a rotation; the fragment manager restores saved fragments
        // while `onCreate` runs again.
        parts.recreate();
        ShopRule.settle();
        // `List.of` with one element passes only if the manager holds exactly the fragment kept in
        // `shopFragment`, and no second copy left over from before the rotation.
        assertEquals(List.of(parts.get().shopFragment), parts.get().getSupportFragmentManager().getFragments());
    }

    @Test
    public void guestIsSentToLoginByTheShopAndCartTabs() {
        ShopRule.agreed();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Consumes whatever the main screen started while setting up, so each loop pass reads only
        // the start caused by its tab click.
        shadowOf(main).getNextStartedActivity();
        for (int tab : new int[]{R.id.rb_shop, R.id.rb_gouwuche}) {
            click(main, tab);
            assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The tab selection goes back to home, so a guest never stays on the shop or cart tab.
            assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        }
    }

    /** MainActivity after the consent, with the seed user signed in. */
    static Activity main(ShopRule shop) throws Exception {
        // Consent is recorded before the activity is built, so the main screen does not open with
        // the consent step; sign-in runs first as well.
        ShopRule.agreed();
        shop.signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the next screen {@code from} started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the start; if nothing was started this is null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is looked up from the intent's component by name, and the intent is passed on
        // so the new screen sees its extras. The unchecked cast trusts the caller's `T` to match.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Hands the result {@code picked} finished with back to the screen that started it. */
    static void back(Activity from, Activity picked) {
        // Uses the picked screen's own starting intent as the request to match, together with the
        // code and intent it finished with.
        shadowOf(from).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        ShopRule.await(() -> true);
    }

    static void assertOpened(Activity from, Class<?> screen, String id, String title) {
        // Consumes the next started intent, so two calls in a row check two different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
