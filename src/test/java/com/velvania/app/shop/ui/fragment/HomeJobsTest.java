/*
 * Tests the home tab of MainActivity and provides static helpers that other tests reuse. main
 * builds the activity after consent, started checks the next launched screen, open builds the
 * screen an intent names, and text flattens a view tree into '|'-separated strings that shows and
 * loads poll against. Tests that need a signed-in user or existing data call shop.signIn or
 * shop.call before main(), so the data is in place when the tab first loads. Whole concatenated
 * strings are compared, so every TextView adds its text followed by '|'.
 */
package com.velvania.app.shop.ui.fragment;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.home.MainActivity;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

/** The home tab, and the login gate of the home entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** MainActivity after the consent, with the start-up login redirect of a guest taken away. */
    public static Activity main() {
        ShopRule.agreed();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the first queued started intent, so later started() checks see only what the test
        // itself triggered.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** The next screen the activity started, which must be the given one. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When nothing was started the intent is null, and this line throws instead of failing the
        // assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        // The unchecked cast holds only for intents naming an Activity subclass. Class.forName
        // throws if the name is not on the classpath.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a view shows, an adapter view's rows included. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        // Buttons and EditTexts are TextViews too, so their texts are included.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        // Adapter views are read through their adapter, building every row, because their children
        // hold only the laid-out rows. The else branch keeps their children from being counted
        // twice.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            // For example, a grid whose two rows are TextViews showing a and b yields "a|b|".
            for (int i = 0; i < adapter.getCount(); i++) text.append(text(adapter.getView(i, null, (ViewGroup) view)));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Waits until the view shows every text. */
    public static void shows(View view, String... texts) {
        ShopRule.await(() -> {
            String shown = text(view);
            // Each text only has to appear somewhere in the flattened string, in any order.
            for (String t : texts) if (!shown.contains(t)) return false;
            return true;
        });
    }

    public static void loads(WebView web, String text) {
        // Only the latest loadDataWithBaseURL call is inspected; a page loaded any other way never
        // satisfies this.
        ShopRule.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }

    @Test
    public void homeShowsBannerTipNewsTilesAndHotProducts() throws Exception {
        shop.signIn();
        // Runs before main() so that the settled order already exists when the home tab loads its
        // data.
        shop.call("CartSettlement", "{\"MemberID\":\"1\",\"ShipAddress\":\"星湖街1号\",\"DetailList\":["
                + "{\"ProID\":\"102\",\"Model\":\"QF-30\",\"Qty\":20},{\"ProID\":\"103\",\"Model\":\"DL-201\",\"Qty\":10}]}");
        Activity main = main();
        GridView products = main.findViewById(R.id.gv_hot_products);
        // Waits for the grid to fill. Each entry reads as name|price, the way text() joins a row's
        // two TextViews.
        shows(products, "TV溶气释放器|¥180.00", "25QY溶气泵|¥3200.00", "QF浅层气浮机|¥52000.00", "DL叠螺脱水机|¥46000.00");
        // Tip title, tip message, news title and news description are concatenated, each ending in
        // '|'.
        assertEquals("春季设备巡检活动|老客户免费上门巡检一次。|公司新厂区正式投产|新厂区年产气浮设备五百台套。|",
                text(main.findViewById(R.id.tv_tips_title)) + text(main.findViewById(R.id.tv_tips_message))
                        + text(main.findViewById(R.id.txt_news_title)) + text(main.findViewById(R.id.txt_news_desc)));

        GridView tiles = main.findViewById(R.id.gv_news);
        assertEquals("公司新闻|最新最全公司热点早知道|客户故事|致力于实现客户价值最大化|展会信息|最新最全公司展会信息|技术中心|维护保养技巧在线解答|",
                text(tiles));
        int[] icons = {R.mipmap.index_ico_news_gongsixinwen, R.mipmap.index_ico_news_kehugushi,
                R.mipmap.index_ico_news_zhanghuixinxi, R.mipmap.index_ico_news_jishuzhongxin};
        // text() ignores images, so each tile's icon is checked, position by position, by the
        // resource its background was created from.
        for (int i = 0; i < 4; i++) {
            View icon = tiles.getAdapter().getView(i, null, tiles).findViewById(R.id.img_icon);
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
        }

        ViewPager banner = main.findViewById(R.id.vp_top_head);
        // The banner's adapter is set only after loading, so the pager cannot be read before then.
        ShopRule.await(() -> banner.getAdapter() != null);
        View[] shown = new View[4];
        for (int i = 0; i < 4; i++) {
            // The first page is checked at once. Each later page is checked after the main looper
            // advances by 3 s, one banner turn.
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(i, banner.getCurrentItem());
            shown[i] = page(banner);
        }
        // Four positions show three distinct views, and position 3 reuses the view of position 0.
        assertEquals(3, new HashSet<>(Arrays.asList(shown)).size());
        assertSame(shown[0], shown[3]);

        tap(products, 0);
        // The detail class depends on the product, not the position. Position 0 opens the plain
        // screen with id 202, and positions 2 and 3 open V5 and V4.
        assertEquals("202", started(main, ChanPingDetailActivity.class).getStringExtra("id"));
        tap(products, 2);
        assertEquals("102", started(main, ChanPingDetailV5Activity.class).getStringExtra("id"));
        tap(products, 3);
        assertEquals("103", started(main, ChanPingDetailV4Activity.class).getStringExtra("id"));
    }

    /** The tab hidden and shown again before the next turn still turns one page per 3 s. */
    @Test
    public void bannerKeepsItsPaceWhenTheTabComesBack() throws Exception {
        shop.signIn();
        Activity main = main();
        ViewPager banner = main.findViewById(R.id.vp_top_head);
        ShopRule.await(() -> banner.getAdapter() != null);
        // Switching to the shop tab and back should neither restart nor double the banner's timer.
        click(main.findViewById(R.id.rb_shop));
        click(main.findViewById(R.id.rb_home));
        assertEquals(1, banner.getCurrentItem());
        // A single 3 s idle must move the banner exactly one item, from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, banner.getCurrentItem());
    }

    /** The banner's page that shows its current item. */
    private static View page(ViewPager banner) {
        // ViewPager keeps neighbouring pages as children too, so each child is matched against the
        // current position. The method returns null when none matches.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View child = banner.getChildAt(i);
            if (banner.getAdapter().isViewFromObject(child, banner.getCurrentItem())) return child;
        }
        return null;
    }

    @Test
    public void tipAndNewsTeaserOpenTheirDetail() throws Exception {
        Activity main = main();
        // Waits for the tip to load so the click opens real content.
        shows(main.findViewById(R.id.tv_tips_title), "春季设备巡检活动");
        click(main.findViewById(R.id.ll_tips));
        detail(shadowOf(main).getNextStartedActivity(), "活动详情", "老客户免费上门巡检一次。");
        // The first started intent was consumed above, so this call reads the news teaser's
        // intent.
        click(main.findViewById(R.id.ll_home_new));
        detail(shadowOf(main).getNextStartedActivity(), "新闻详情", "新厂区年产气浮设备五百台套。");
    }

    /** Opens a WebHtmlActivity and checks its title and the page loaded through GetInfoForID. */
    public static void detail(Intent intent, String title, String text) throws Exception {
        Activity page = open(intent);
        assertEquals(title + "|", text(page.findViewById(R.id.txt_bar_title)));
        // The page body arrives asynchronously, so this polls instead of asserting once.
        loads(page.findViewById(R.id.wv_html), text);
    }

    @Test
    public void hotlineOpensTheDialer() {
        Activity main = main();
        // The dialer is not gated: no sign-in is needed here.
        click(main.findViewById(R.id.ll_lijihuoquzaixianbaojia));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
    }

    @Test
    public void websiteOpensInTheBrowser() throws Exception {
        // The website entry is gated for guests (it appears in the guest test below), so signing
        // in is needed.
        shop.signIn();
        Activity main = main();
        click(main.findViewById(R.id.ll_guangwangrukou));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.company-site.example/", view.getDataString());
    }

    @Test
    public void guestIsSentToLoginByEveryGatedEntry() {
        Activity main = main();
        GridView products = main.findViewById(R.id.gv_hot_products);
        // Waits until the grid has items, because tapping an empty grid starts nothing.
        ShopRule.await(() -> products.getCount() > 0);
        tap(products, 0);
        started(main, LoginPasswordActivity.class);
        // Each click is followed by started(), which consumes that intent so the next entry's
        // check starts from an empty queue. The bottom tab rb_message is gated as well.
        for (int id : new int[]{R.id.ll_changjianwenti, R.id.rl_shigonganli, R.id.rl_shipinzhanshi, R.id.rl_quyuwangdian,
                R.id.ll_guangwangrukou, R.id.ll_search, R.id.ll_zaixiankefu, R.id.rb_message}) {
            click(main.findViewById(id));
            started(main, LoginPasswordActivity.class);
        }
    }
}
