/*
 * Robolectric tests of the product detail screens (ChanPingDetailActivity, its V2, V4, V5 and Bk
 * classes) and of the sheets they open: model and quantity, address, cart, buy now, favourites and
 * the login gate for guests. `detail` builds a screen from an Intent carrying the product `id` and
 * waits until the product name shows. `edited` fetches the rule server's product answer, changes
 * it, serves the changed JSON from a second HttpServer and points the `shop.server` system
 * property at it before building the screen; `@After` stops that server. `assertPages` clicks the
 * three page rows in order and checks each WebXmlActivity Intent they start.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.tap;
import static com.velvania.app.shop.ui.home.ShopJobsTest.back;
import static com.velvania.app.shop.ui.home.ShopJobsTest.main;
import static com.velvania.app.shop.ui.home.ShopJobsTest.next;
import static com.velvania.app.shop.ui.home.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Product detail (three screens), model and quantity, address, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();
    /**
     * Server created by `edited`; at most one runs at a time, and it stays null in tests that
     * never call `edited`.
     */
    private HttpServer edited;

    @After
    public void stopEdited() {
        // Stops with no delay; the null check covers tests that never started one.
        if (edited != null) edited.stop(0);
    }

    @Test
    public void detailShowsTheProductWithBothParameterTablesAndOpensItsPages() throws Exception {
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        // Price, sale count and the parameter fields come from product 101's seeded data, with the
        // default model RQF-10 and quantity 1.
        assertEquals("¥28000.00", text(detail, R.id.txt_price));
        assertEquals("已售36", text(detail, R.id.txt_sale_num));
        assertEquals("一体化", text(detail, R.id.txt_structural));
        assertEquals("有", text(detail, R.id.txt_others_certificate));
        assertEquals("碳钢喷塑", text(detail, R.id.txt_others_housing));
        assertEquals("规格：RQF-10，数量：1", text(detail, R.id.txt_chanping_info));
        // The description is loaded into the WebView with a base URL, so the shadow's last loaded
        // data is searched.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_chanping_detail)).getLastLoadDataWithBaseURL().data.contains("去除悬浮物"));
        assertPages(detail, "去除悬浮物", "RQF-20", "广东某食品厂废水处理");
    }

    @Test
    public void detailV4OpensItsPages() throws Exception {
        Activity detail = detail(ChanPingDetailV4Activity.class, "103");
        assertEquals("规格：DL-201，数量：1", text(detail, R.id.txt_chanping_info));
        assertPages(detail, "低能耗污泥脱水", "DL-201", "河北某印染厂污泥脱水");
    }

    @Test
    public void detailV5ShowsKeyValueTablesAndOpensItsPages() throws Exception {
        Activity detail = detail(ChanPingDetailV5Activity.class, "102");
        // Index 4 and index 8 are child positions within each table layout, and each row joins its
        // title and value with a space.
        assertEquals("处理量 30m³/h", row(detail, R.id.ll_shuxingpeizhi, 4));
        assertEquals("外壳 碳钢喷塑", row(detail, R.id.ll_othershuxingpeizhi, 8));
        assertPages(detail, "占地小", "QF-60", "河北某印染厂污泥脱水");
    }

    @Test
    public void otherVersionsOpenTheirPagesAndBuyNowSheet() throws Exception {
        // The V2 and Bk screens open the same three pages for product 101 as the main detail
        // screen.
        for (Class<? extends Activity> screen : Arrays.asList(ChanPingDetailV2Activity.class, ChanPingDetailActivityBk.class)) {
            assertPages(detail(screen, "101"), "去除悬浮物", "RQF-20", "广东某食品厂废水处理");
        }
        shop.signIn();
        Activity bk = detail(ChanPingDetailActivityBk.class, "101");
        // Once signed in, the Bk screen's buy-now opens the LiJiGouMaiActivity sheet rather than a
        // settlement.
        click(bk, R.id.ll_lijigoumai);
        assertEquals(LiJiGouMaiActivity.class.getName(), shadowOf(bk).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productWithoutRecommendationsStillShowsItsModelAndParameters() throws Exception {
        // Without a recommendation list, the V4, V5 and Bk screens still fill their model line and
        // parameter fields.
        assertEquals("规格：DL-201，数量：1", text(edited(ChanPingDetailV4Activity.class, "103", p -> p.remove("RecommendList")), R.id.txt_chanping_info));
        assertEquals("规格：QF-30，数量：1", text(edited(ChanPingDetailV5Activity.class, "102", p -> p.remove("RecommendList")), R.id.txt_chanping_info));
        assertEquals("一体化", text(edited(ChanPingDetailActivityBk.class, "101", p -> p.remove("RecommendList")), R.id.txt_structural));
    }

    @Test
    public void productWithoutSaleNumStillShowsItsDefaultModel() throws Exception {
        // Removing SaleNum must not stop the default model from showing on any of the three
        // screens.
        assertEquals("规格：RQF-10，数量：1", text(edited(ChanPingDetailActivity.class, "101", p -> p.remove("SaleNum")), R.id.txt_chanping_info));
        assertEquals("规格：DL-201，数量：1", text(edited(ChanPingDetailV4Activity.class, "103", p -> p.remove("SaleNum")), R.id.txt_chanping_info));
        assertEquals("规格：QF-30，数量：1", text(edited(ChanPingDetailV5Activity.class, "102", p -> p.remove("SaleNum")), R.id.txt_chanping_info));
    }

    @Test
    public void oneRecommendationAndOneCaseFillTheFirstTilesAndTheSecondOnesDoNothing() throws Exception {
        // Drops the first recommendation's image path and the second case, leaving one
        // recommendation and one case.
        Consumer<JSONObject> edit = p -> {
            p.getJSONArray("RecommendList").getJSONObject(0).remove("ImgPath");
            p.getJSONArray("CaseList").remove(1);
        };
        String[] ids = {"101", "103", "102"};
        List<Class<? extends Activity>> screens = Arrays.asList(ChanPingDetailActivity.class, ChanPingDetailV4Activity.class, ChanPingDetailV5Activity.class);
        for (int i = 0; i < ids.length; i++) {
            Activity detail = edited(screens.get(i), ids[i], edit);
            assertEquals("25QY溶气泵", text(detail, R.id.txt_tuijianchanp_1_name));
            // The second recommendation tile and second case image have no data behind them, so
            // clicking them starts nothing.
            click(detail, R.id.ll_tuijianchanp_2);
            click(detail, R.id.img_xiangguananli_2);
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void buyNowOfAProductThatDidNotLoadAsksForAModel() throws Exception {
        shop.signIn();
        for (Class<? extends Activity> screen : Arrays.asList(ChanPingDetailActivity.class, ChanPingDetailV2Activity.class, ChanPingDetailV4Activity.class, ChanPingDetailV5Activity.class)) {
            // Id 999 does not load, so the screen is let to settle rather than awaited on a
            // product name that never appears.
            Activity detail = Robolectric.buildActivity(screen, new Intent(ShopRule.context(), screen).putExtra("id", "999")).setup().get();
            ShopRule.settle();
            click(detail, R.id.ll_lijigoumai);
            assertEquals("请先选择产品型号！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chosenModelAndQuantityReloadTheModelProperties() throws Exception {
        shop.signIn();
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        // The first model has capacity 10m³/h; picking the second model reloads the properties to
        // 20m³/h.
        assertEquals("10m³/h", text(detail, R.id.txt_capacity));
        chooseModel(detail);
        assertEquals("规格：RQF-20，数量：2", text(detail, R.id.txt_chanping_info));
        ShopRule.await(() -> text(detail, R.id.txt_capacity).equals("20m³/h"));
    }

    @Test
    public void chosenModelReloadsTheV5PropertyTable() throws Exception {
        shop.signIn();
        Activity detail = detail(ChanPingDetailV5Activity.class, "102");
        chooseModel(detail);
        assertEquals("规格：QF-60，数量：2", text(detail, R.id.txt_chanping_info));
        // On V5 the model change reloads the property table, and row 4 then shows the second
        // model's capacity.
        ShopRule.await(() -> row(detail, R.id.ll_shuxingpeizhi, 4).equals("处理量 60m³/h"));
    }

    @Test
    public void pickedAddressShowsOnTheDetailAndGoesToBuyNow() throws Exception {
        shop.signIn();
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        click(detail, R.id.rl_address);
        Activity addresses = next(detail);
        AdapterView<?> rows = addresses.findViewById(R.id.lv_address);
        ShopRule.await(() -> rows.getCount() == 1);
        tap(rows, 0);
        // Passing the address list's result back puts the chosen street on the detail, and buy-now
        // then carries the address's name and phone.
        back(detail, addresses);
        assertEquals("星湖街1号", text(detail, R.id.txt_address));
        click(detail, R.id.ll_lijigoumai);
        assertEquals("张三   13800000000", text(next(detail), R.id.txt_name));
    }

    @Test
    public void addedLineShowsInTheCart() throws Exception {
        shop.signIn();
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        click(detail, R.id.ll_jiarugouwuche);
        Activity sheet = next(detail);
        // Picks the second model, RQF-20, at the default quantity of 1.
        tap(sheet.findViewById(R.id.gv_hot_product_models), 1);
        click(sheet, R.id.btn_next);
        ShopRule.await(sheet::isFinishing);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.ll_gouwuche);
        AdapterView<?> lines = next(detail).findViewById(R.id.lv_gouwuche);
        ShopRule.await(() -> lines.getCount() == 1);
        GouWuCheShopData line = (GouWuCheShopData) lines.getItemAtPosition(0);
        assertEquals("RQF溶气气浮机 RQF-20 1", line.getProName() + " " + line.getModel() + " " + line.getAmount());
    }

    @Test
    public void buyNowSettlesTheShownModel() throws Exception {
        shop.signIn();
        Activity detail = detail(ChanPingDetailV4Activity.class, "103");
        click(detail, R.id.ll_lijigoumai);
        Activity settlement = next(detail);
        assertEquals("共1件商品", text(settlement, R.id.txt_shop_number));
        // One DL-201 priced 46000 gives the settlement's count and total.
        assertEquals("¥46000.0", text(settlement, R.id.txt_total_price));
        AdapterView<?> lines = settlement.findViewById(R.id.lv_settlement);
        assertEquals("DL-201", ((GouWuCheShopData) lines.getItemAtPosition(0)).getModel());
    }

    @Test
    public void favouriteShowsInTheCollectionsAndTwiceIsRefused() throws Exception {
        Activity main = main(shop);
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        click(detail, R.id.ll_shoucang);
        // The first favourite succeeds; the second click on the same product is refused by the
        // back-end.
        ShopRule.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.ll_shoucang);
        ShopRule.await(() -> "您已收藏过该商品".equals(ShadowToast.getTextOfLatestToast()));
        click(main, R.id.rb_mine);
        // Position 8 of the Me grid opens the collection list.
        tap(main.findViewById(R.id.gv_me_center), 8);
        AdapterView<?> rows = next(main).findViewById(R.id.lv_collection);
        ShopRule.await(() -> rows.getCount() == 1);
        assertEquals("RQF溶气气浮机", ((GouWuCheShopData) rows.getItemAtPosition(0)).getProName());
    }

    @Test
    public void quickSelectionAsksForEachRequiredFieldThenSends() throws Exception {
        Activity main = main(shop);
        click(main, R.id.ll_kuaisuxuanxing);
        Activity form = next(main);
        int[] fields = {R.id.edt_clsl, R.id.edt_clsxz, R.id.edt_jsphz, R.id.edt_jsss, R.id.edt_jsfs};
        String[] messages = {"请输入处理水量", "请输入处理水性质", "请输入进水PH值", "请输入进水SS", "请输入进水方式"};
        // Each submit shows the message for the first empty required field; field `i` is filled
        // only after its message is checked, so the five messages come in field order.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.btn_submit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText("v" + i);
        }
        ((Spinner) form.findViewById(R.id.spinner_gzjfs)).setSelection(0);
        ((EditText) form.findViewById(R.id.edt_pzyq)).setText("不锈钢");
        click(form, R.id.btn_submit);
        ShopRule.await(() -> "选型需求已提交，我们会尽快联系您".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = shop.server.table("Selection").getJSONObject(0);
        // The stored row holds the typed values "v0" and "v2", the spinner value and the free-text
        // requirement.
        assertEquals("v0 v2 行车式 不锈钢", sent.getString("CLSL") + " " + sent.getString("JSPHZ") + " " + sent.getString("GZJFS")
                + " " + sent.getString("PZYQ"));
    }

    /** The buy-now sheet of the older detail screen puts the product in the cart, at the quantity it shows. */
    @Test
    public void buyNowSheetSendsTheProduct() throws Exception {
        shop.signIn();
        // The sheet is built directly with product 202 and a price; its quantity starts at 1.
        Intent intent = new Intent(ShopRule.context(), LiJiGouMaiActivity.class).putExtra("proId", "202").putExtra("price", "180.00");
        Activity sheet = Robolectric.buildActivity(LiJiGouMaiActivity.class, intent).setup().get();
        click(sheet, R.id.btn_next);
        ShopRule.await(sheet::isFinishing);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JSONObject line = shop.server.table("cart").getJSONObject(0);
        // The cart row stores the product id and quantity 1.
        assertEquals("202 1", line.getString("ProID") + " " + line.getString("Qty"));
    }

    @Test
    public void guestIsSentToLoginByTheBuyingButtons() throws Exception {
        Activity detail = detail(ChanPingDetailActivity.class, "101");
        // For a guest, each buying button starts the login screen; every check consumes one
        // started Intent, so the next button is checked on its own.
        for (int id : new int[]{R.id.rl_yixuan, R.id.ll_jiarugouwuche, R.id.ll_lijigoumai, R.id.ll_shoucang, R.id.ll_gouwuche}) {
            click(detail, id);
            assertEquals(LoginPasswordActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A detail screen opened as the product grids open it, once the product has loaded. */
    private static Activity detail(Class<? extends Activity> screen, String id) {
        // Mirrors the extras the product grids pass: the id and a fixed title.
        Intent intent = new Intent(ShopRule.context(), screen).putExtra("id", id).putExtra("title", "产品详情");
        Activity detail = Robolectric.buildActivity(screen, intent).setup().get();
        // A non-empty product name means the product answer has arrived and been shown.
        ShopRule.await(() -> text(detail, R.id.txt_pro_name).length() > 0);
        return detail;
    }

    /** A detail screen opened against a back-end whose product answer for id is the stand-in's, changed by edit. */
    private Activity edited(Class<? extends Activity> screen, String id, Consumer<JSONObject> edit) throws Exception {
        // V4 and V5 ask GetProForIDNew and the other screens ask GetProForID; the request posts a
        // form field `Key` holding `{"ID":"<id>"}`.
        String endpoint = screen == ChanPingDetailV4Activity.class || screen == ChanPingDetailV5Activity.class ? "GetProForIDNew" : "GetProForID";
        Request request = new Request.Builder().url(shop.server.url() + "/APP/" + endpoint + ".ashx")
                .post(new FormBody.Builder().add("Key", "{\"ID\":\"" + id + "\"}").build()).build();
        // The product object under `obj` is edited in place, then the whole answer is serialised
        // to UTF-8 once for every response.
        JSONObject answer = JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        edit.accept(answer.getJSONObject("obj"));
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        // Stops any server from an earlier call, so a test calling `edited` several times leaves
        // only the last one running.
        stopEdited();
        // Port 0 lets the system pick a free port, and the server binds to loopback only.
        edited = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the same edited body, whatever request the screen makes.
        edited.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        edited.start();
        // Set before the screen is built, so the screen's requests are made against the edited
        // server's port.
        System.setProperty("shop.server", "http://127.0.0.1:" + edited.getAddress().getPort());
        Activity detail = Robolectric.buildActivity(screen, new Intent(ShopRule.context(), screen).putExtra("id", id)).setup().get();
        // Settled instead of awaited, since some edits may leave the product name unset.
        ShopRule.settle();
        return detail;
    }

    /** Chooses the second model and quantity 2 on the "已选" sheet and returns it to the detail. */
    private static void chooseModel(Activity detail) throws Exception {
        // Opens the 已选 sheet, picks model index 1, raises the quantity to 2, confirms and passes
        // the sheet's result back to the detail.
        click(detail, R.id.rl_yixuan);
        Activity sheet = next(detail);
        tap(sheet.findViewById(R.id.gv_hot_product_models), 1);
        click(sheet, R.id.btn_amount_plus);
        click(sheet, R.id.btn_next);
        back(detail, sheet);
    }

    private static void assertPages(Activity detail, String productText, String technicalText, String caseText) {
        // Each click is followed at once by reading the next started Intent, so the three pages
        // are checked in click order.
        click(detail, R.id.rl_chanpingxiangqing);
        assertPage(detail, "产品详情", productText);
        click(detail, R.id.rl_jishucanshubiao);
        assertPage(detail, "技术参数表", technicalText);
        click(detail, R.id.rl_xiangguananli);
        assertPage(detail, "相关案例", caseText);
    }

    private static void assertPage(Activity detail, String title, String content) {
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebXmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        // Page content is checked as a substring of `xmlData`, not for equality.
        assertTrue(page.getStringExtra("xmlData").contains(content));
    }

    private static String row(Activity detail, int table, int index) {
        // `index` counts every child of the table layout, and each child must hold a title view
        // and a description view.
        ViewGroup row = (ViewGroup) ((ViewGroup) detail.findViewById(table)).getChildAt(index);
        return ((TextView) row.findViewById(R.id.txt_title)).getText() + " " + ((TextView) row.findViewById(R.id.txt_desc)).getText();
    }
}
