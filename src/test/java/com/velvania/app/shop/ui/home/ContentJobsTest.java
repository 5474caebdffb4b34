/*
 * Robolectric tests that walk the home tab's content screens (news, activities, technical answers,
 * FAQ, cases, videos, outlets and search) from the main screen down to their detail pages. A test
 * clicks a tile, entry or list row, pulls the Intent it started from the shadow activity and
 * either opens it with HomeJobsTest's `open` or checks its extras directly. Content is read
 * through the shared `text`, `shows`, `loads` and `detail` helpers, so expected strings carry the
 * trailing `|` that `text` yields after each shown item. Tests that call `shop.signIn()` do so
 * before the first screen opens, and the search tests drive the kind spinner, keyword box and
 * search link through `query`.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.detail;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.loads;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.main;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.open;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.shows;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.started;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The content screens and the search the home tab opens. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {
    /**
     * A fresh ShopRule per test; tests reach its `signIn()` and its `server`, which one test stops
     * to make the next request fail.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /** Clicks a home entry and opens the screen it starts. */
    private static Activity from(Activity main, int id) throws Exception {
        // Clicking queues the started Intent on `main`'s shadow; `getNextStartedActivity` pops it,
        // so each later call sees only what was started afterwards.
        click(main.findViewById(id));
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Unlike `from`, this returns the row's Intent unopened, so callers can check its extras,
     * action or data before or instead of opening it.
     */
    private static Intent tap(Activity screen, int list, int position) {
        ShopRule.tap(screen.findViewById(list), position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void newsListsByCategoryOpenTheirDetail() throws Exception {
        Activity main = main();
        GridView tiles = main.findViewById(R.id.gv_news);
        // Each entry holds the category's bar title, the first row it must show and the `title`
        // extra of the detail that row starts.
        String[][] lists = {{"公司新闻", "公司通过质量管理体系认证", "新闻详情"}, {"客户故事", "客户故事：食品厂废水达标", "客户故事"},
                {"展会信息", "上海环保展邀请函", "展会信息"}};
        for (int i = 0; i < 3; i++) {
            // Grid positions 0 to 2 are the three news categories; position 3 of the same grid is
            // the technical centre.
            ShopRule.tap(tiles, i);
            Activity news = open(shadowOf(main).getNextStartedActivity());
            assertEquals(lists[i][0] + "|", text(news.findViewById(R.id.txt_bar_title)));
            shows(news.findViewById(R.id.lv_news), lists[i][1]);
            Intent row = tap(news, R.id.lv_news, 0);
            assertEquals(lists[i][2], row.getStringExtra("title"));
            // Only the third category's detail page is opened and its body checked; the first two
            // stop at the `title` extra.
            if (i == 2) detail(row, "展会信息", "欢迎莅临展位参观交流。");
        }
        // The "more" link opens a list across categories, which shows the newest item and its
        // summary before the certification news of the first category.
        Activity more = from(main, R.id.txt_news_more);
        shows(more.findViewById(R.id.lv_news), "公司新厂区正式投产|新厂区年产气浮设备五百台套。|公司通过质量管理体系认证");
    }

    @Test
    public void activityCentreOpensAnActivity() throws Exception {
        Activity list = from(main(), R.id.ll_huodongzhongxin);
        ListView rows = list.findViewById(R.id.lv_huodongzhongxin);
        shows(rows, "春季设备巡检活动|2025-03-01|老客户免费上门巡检一次。|", "配件限时九折");
        // The load-more button sits inside the row view, so the row is built straight from the
        // adapter and its button clicked; the activity it starts is queued on the list screen, not
        // on main.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_load_more).performClick();
        Activity page = open(shadowOf(list).getNextStartedActivity());
        assertEquals("活动详情|", text(page.findViewById(R.id.txt_bar_title)));
        loads(page.findViewById(R.id.wv_html), "溶气泵与释放器限时九折。");
    }

    @Test
    public void technicalCentreListsAnswers() throws Exception {
        Activity main = main();
        GridView tiles = main.findViewById(R.id.gv_news);
        ShopRule.tap(tiles, 3);
        Activity tech = open(shadowOf(main).getNextStartedActivity());
        shows(tech.findViewById(R.id.lv_jishuzhongxin), "回流比如何选择？|一般取百分之二十至三十，按水质调整。|", "气浮与沉淀的区别");
        // The technical centre must not show FAQ entries; the FAQ test makes the reverse check.
        assertFalse(text(tech.findViewById(R.id.lv_jishuzhongxin)).contains("溶气泵多久保养一次"));
    }

    @Test
    public void faqListsQuestions() throws Exception {
        shop.signIn();
        Activity faq = from(main(), R.id.ll_changjianwenti);
        shows(faq.findViewById(R.id.lv_changjianwenti), "气浮出水浑浊怎么办？|检查溶气压力与加药量，清洗释放器。|", "溶气泵多久保养一次？");
        assertFalse(text(faq.findViewById(R.id.lv_changjianwenti)).contains("回流比"));
    }

    @Test
    public void casesByIndustryAndAreaOpenTheirDetail() throws Exception {
        shop.signIn();
        Activity cases = from(main(), R.id.rl_shigonganli);
        GridView grid = cases.findViewById(R.id.gv_gongchenganli);
        shows(grid, "苏州某污水处理厂提标改造", "广东某食品厂废水处理", "河北某印染厂污泥脱水");
        // The industry filter is picked first and leaves one case; the area filter picked next
        // narrows the grid to a different single case.
        pick(cases, R.id.ll_anhangye, "食品加工", 1);
        // Picking an item reloads the grid asynchronously, so the count is awaited rather than
        // asserted at once.
        ShopRule.await(() -> grid.getCount() == 1);
        assertEquals("广东某食品厂废水处理|", text(grid));
        pick(cases, R.id.ll_andiqu, "华北", 2);
        ShopRule.await(() -> text(grid).equals("河北某印染厂污泥脱水|"));
        Intent detail = tap(cases, R.id.gv_gongchenganli, 0);
        assertEquals("工程案例详情", detail.getStringExtra("title"));
        loads(open(detail).findViewById(R.id.wv_html), "叠螺脱水机替代板框压滤。");
    }

    /** Opens a list dialog and picks the item at position, checking its name. */
    private static void pick(Activity screen, int button, String item, int position) {
        // Without the reset, a dialog left over from an earlier pick would satisfy the await below
        // before this click's dialog appears.
        ShadowAlertDialog.reset();
        click(screen.findViewById(button));
        ShopRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The label at `position` is checked before clicking, so a reordered list fails here
        // instead of filtering by the wrong item.
        assertEquals(item, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[position]));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
    }

    @Test
    public void videoCategoriesOpenTheirLinks() throws Exception {
        shop.signIn();
        Activity videos = from(main(), R.id.rl_shipinzhanshi);
        GridView grid = videos.findViewById(R.id.gv_shipinzhanshi);
        // Before any tab is chosen the grid shows the default category's single video.
        ShopRule.await(() -> text(grid).equals("污水厂现场运行|"));
        int[] tabs = {R.id.ll_weihubaoyang, R.id.ll_guzhangbaoxiu, R.id.ll_xuanchuanpian};
        String[] titles = {"释放器清洗保养|", "溶气泵故障排查|", "企业宣传片|"};
        for (int i = 0; i < 3; i++) {
            click(videos.findViewById(tabs[i]));
            // Copied into an effectively final local so the lambda can capture it.
            String title = titles[i];
            ShopRule.await(() -> text(grid).equals(title));
        }
        // After the last tab, the first video starts an ACTION_VIEW Intent whose data is the
        // video's URL.
        Intent link = tap(videos, R.id.gv_shipinzhanshi, 0);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.videoshop.example/video/v4.mp4", link.getDataString());
    }

    @Test
    public void regionalOutletsListContacts() throws Exception {
        shop.signIn();
        Activity outlets = from(main(), R.id.rl_quyuwangdian);
        shows(outlets.findViewById(R.id.lv_quyuwangdian), "华东区", "王经理", "0512-0000001", "手机号:13912340001", "华南区", "陈经理");
    }

    /** Each kind's results open their screens; choosing another kind without searching leaves the shown ones as they open. */
    @Test
    public void searchResultsOpenTheirScreens() throws Exception {
        // Searches run for kinds 0 to 3 in spinner order: goods, news, cases, videos.
        shop.signIn();
        Activity search = from(main(), R.id.ll_search);
        query(search, 0, "气浮");
        shows(search.findViewById(R.id.lv_goods), "RQF溶气气浮机", "QF浅层气浮机|浅池高效，占地小");
        ((Spinner) search.findViewById(R.id.spinner_title)).setSelection(2);
        // An always-true await gives ShopRule.await one pass after the selection change before the
        // list is tapped.
        ShopRule.await(() -> true);
        // The spinner now shows kind 2, but no search ran, so the list still holds the goods
        // results and row 1 opens product 102's ChanPingDetailV5Activity.
        ShopRule.tap(search.findViewById(R.id.lv_goods), 1);
        assertEquals("102", started(search, ChanPingDetailV5Activity.class).getStringExtra("id"));
        query(search, 1, "投产");
        shows(search.findViewById(R.id.lv_goods), "公司新厂区正式投产");
        // News results open the same news detail as the news list does.
        detail(tap(search, R.id.lv_goods, 0), "新闻详情", "新厂区年产气浮设备五百台套。");
        query(search, 2, "食品");
        shows(search.findViewById(R.id.gv_goods), "广东某食品厂废水处理");
        // A case result carries its page body in the `xmlData` extra.
        assertTrue(tap(search, R.id.gv_goods, 0).getStringExtra("xmlData").contains("浅层气浮去除油脂与悬浮物。"));
        query(search, 3, "宣传");
        shows(search.findViewById(R.id.gv_goods), "企业宣传片");
        // A video result starts a view of the same URL the video screen uses.
        assertEquals("https://www.videoshop.example/video/v4.mp4", tap(search, R.id.gv_goods, 0).getDataString());
    }

    @Test
    public void searchNeedsAKeywordAndShowsAFailure() throws Exception {
        shop.signIn();
        Activity search = from(main(), R.id.ll_search);
        // An empty keyword is refused with a toast.
        query(search, 0, "");
        assertEquals("请先输入关键字", ShadowToast.getTextOfLatestToast());
        // With the rule's server stopped, the next search fails and its connection error reaches a
        // toast.
        shop.server.stop();
        query(search, 0, "气浮");
        ShopRule.await(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    private static void query(Activity search, int type, String keyword) {
        ((Spinner) search.findViewById(R.id.spinner_title)).setSelection(type);
        ShopRule.await(() -> true);
        ((EditText) search.findViewById(R.id.edt_title)).setText(keyword);
        click(search.findViewById(R.id.txt_search));
    }
}
