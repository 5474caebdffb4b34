/*
 * Tests the Me tab and the screens it opens, and provides static helpers that the address and home
 * tests reuse. launch, start and me build MainActivity in growing stages. next consumes the last
 * started intent and builds that screen. pickPhoto drives the photo picker, place sets the
 * cascading spinners, and walk checks a form's required-field messages. Results are returned by
 * hand: a test peeks the started intent before next() consumes it, then passes that intent and the
 * child's result code to receiveResult.
 */
package com.velvania.app.shop.ui.fragment;

import static com.velvania.app.shop.ShopRule.storedUser;
import static com.velvania.app.shop.ShopRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.data.model.CouponInfoData;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;
import com.velvania.app.shop.ui.home.CollectionListActivity;
import com.velvania.app.shop.ui.home.CouponListActivity;
import com.velvania.app.shop.ui.home.JiBenXinXiActivity;
import com.velvania.app.shop.ui.home.MainActivity;
import com.velvania.app.shop.ui.home.MaiPeiJianActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Starts the app as a guest who agreed to the terms. */
    public static Activity launch() throws Exception {
        ShopRule.agreed();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app with the seed user signed in. */
    public static Activity start(ShopRule shop) throws Exception {
        shop.signIn();
        return launch();
    }

    /** Starts the app signed in and opens the Me tab. */
    public static Activity me(ShopRule shop) throws Exception {
        Activity main = start(shop);
        main.findViewById(R.id.rb_mine).performClick();
        // The condition always holds, so await serves only for whatever it does before its first
        // check, letting the tab switch settle. The other always-true awaits in this class play
        // the same role.
        ShopRule.await(() -> true);
        return main;
    }

    /** Builds the screen that {@code from} started last, checking that it is {@code type}. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // get removes the intent from the queue, so one start supports exactly one next() call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through its whole start-up before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Puts a photo in Pictures, grants the picker's permissions, taps {@code picker} and picks the photo. */
    public static void pickPhoto(Activity screen, int picker) throws Exception {
        ShopRule.await(() -> true);
        // mkdirs covers a directory that does not exist yet; its return value is ignored.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // An 8x8 PNG is enough to give the picker one real image to list.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "photo.png"));
        // Permissions are granted before the click, so no runtime permission prompt blocks the
        // picker.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(picker).performClick();
        // Peeked and kept, because next() below consumes the queued intent and receiveResult needs
        // it.
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        PhotoPickerActivity photos = next(screen, PhotoPickerActivity.class);
        // The photo grid is reached structurally, as the second child of the picker's root layout.
        // A layout change inside the picker breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
        tap((AdapterView<?>) root.getChildAt(1), 0);
        // Returns the picker's result code and data to the screen, as a real return would.
        shadowOf(screen).receiveResult(intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    }

    /** Chooses province, city and area by position. */
    public static void place(Activity form, int province, int city, int area) {
        // Province, city and area are set in this order because each list depends on the one
        // before.
        int[][] choices = {{R.id.spinner_province, province}, {R.id.spinner_city, city}, {R.id.spinner_area, area}};
        for (int[] choice : choices) {
            ((Spinner) form.findViewById(choice[0])).setSelection(choice[1]);
            // Lets the next spinner refill before its index is set; otherwise the index could land
            // in the old list.
            ShopRule.await(() -> true);
        }
    }

    /** Empties the fields, then submits once per field: its message shows, then the field is filled. */
    public static void walk(Activity form, int submit, int[] fields, String... messages) {
        // All fields are emptied first, so each submit fails on exactly one field: the first one
        // still empty.
        for (int field : fields) ((EditText) form.findViewById(field)).setText("");
        for (int i = 0; i < fields.length; i++) {
            ShopRule.await(() -> true);
            form.findViewById(submit).performClick();
            // For example, with fields a, b and c: the first submit shows a's message, then a is
            // set to "1", and the second submit shows b's.
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText("1");
        }
    }

    /** The first sign-in of the day adds points; a second gets the back-end's refusal. */
    @Test
    public void signInOncePerDay() throws Exception {
        Activity main = me(shop);
        AdapterView<?> grid = main.findViewById(R.id.gv_me_center);
        // Position 9 of the Me grid is the sign-in entry. The second tap below happens on the same
        // day.
        tap(grid, 9);
        ShopRule.await(() -> "签到成功，获得10积分".equals(ShadowToast.getTextOfLatestToast()));
        tap(grid, 9);
        ShopRule.await(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new name, place and picked avatar is stored as the user; Me shows the name. */
    @Test
    public void editBasicInfoWithAvatar() throws Exception {
        Activity main = me(shop);
        tap(main.findViewById(R.id.gv_me_center), 0);
        // Peeked so the intent survives next() and can be answered in receiveResult below.
        Intent started = shadowOf(main).peekNextStartedActivity();
        JiBenXinXiActivity info = next(main, JiBenXinXiActivity.class);
        // The indexes 3, 1 and 2 must yield the province, city and area asserted in the stored
        // user below.
        place(info, 3, 1, 2);
        ((EditText) info.findViewById(R.id.edt_user_name)).setText("demo2");
        pickPhoto(info, R.id.img_picker);
        info.findViewById(R.id.btn_submit).performClick();
        // The save ends by finishing the screen, so the stored user is read only after that.
        ShopRule.await(info::isFinishing);

        assertEquals("修改基本信息成功！", ShadowToast.getTextOfLatestToast());
        JSONObject user = storedUser();
        assertEquals("demo2 浙江省宁波市北仑区", user.getString("UserName") + " " + user.getString("Province")
                + user.getString("City") + user.getString("Area"));
        // The uploaded file's name is not known in advance, so only its path prefix is checked.
        assertTrue(user.getString("UserImg").startsWith("/upload/avatar/"));
        // Me shows the new name only once it receives the screen's result.
        shadowOf(main).receiveResult(started, shadowOf(info).getResultCode(), null);
        assertEquals("demo2", ((TextView) main.findViewById(R.id.txt_my)).getText().toString());
    }

    /** An avatar that arrives after the app was closed on the Me tab is dropped without a crash. */
    @Test
    public void avatarArrivingAfterTheAppClosedIsDropped() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Gives the seed user an avatar on the back end, so opening Me has an image to fetch.
        shop.call("EditMyInfo", "{\"ID\":\"1\",\"Mobile\":\"13800000000\",\"ImgStr\":\""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
        shop.signIn();
        ShopRule.agreed();
        // The controller is kept, because the test later closes the activity through it.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // The home tab's news icon is in place first, so that only the avatar arrives after the close.
        ShopRule.await(() -> ((ImageView) app.get().findViewById(R.id.img_news_icon)).getDrawable() != null);
        app.get().findViewById(R.id.rb_mine).performClick();
        while (app.get().findViewById(R.id.img_touxiang) == null) shadowOf(Looper.getMainLooper()).runOneTask();
        // Full teardown, leaving the avatar to arrive at a destroyed activity.
        app.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of wall-clock time for the late avatar. The test passes if nothing
        // throws.
        ShopRule.await(() -> System.currentTimeMillis() > end);
    }

    /** The saved place is selected as the screen opens, so a quick save of the name keeps it. */
    @Test
    public void basicInfoKeepsTheSavedPlace() throws Exception {
        Activity main = me(shop);
        // Position 0 of the Me grid opens the basic info screen.
        tap(main.findViewById(R.id.gv_me_center), 0);
        JiBenXinXiActivity info = next(main, JiBenXinXiActivity.class);
        ((EditText) info.findViewById(R.id.edt_user_name)).setText("demo2");
        info.findViewById(R.id.btn_submit).performClick();
        ShopRule.await(info::isFinishing);
        JSONObject user = storedUser();
        // Since no spinner was touched, the seed place can only survive the save if the form
        // preselected it.
        assertEquals("江苏省苏州市工业园区", user.getString("Province") + user.getString("City") + user.getString("Area"));
    }

    /** The form's messages, in order, for each required field left empty. */
    @Test
    public void basicInfoMessages() throws Exception {
        Activity main = me(shop);
        tap(main.findViewById(R.id.gv_me_center), 0);
        // The five required fields in the form's check order, each paired with its message.
        walk(next(main, JiBenXinXiActivity.class), R.id.btn_submit,
                new int[]{R.id.edt_user_name, R.id.edt_user_real_name, R.id.edt_mobile, R.id.edt_email, R.id.edt_company_name},
                "请输入用户名", "请输入真实姓名", "请输入电话号码", "请输入邮箱", "请输入公司名称");
    }

    /** A collected product is listed and its row opens its detail screen (ProScore 2: V5). */
    @Test
    public void collectionRowOpensProduct() throws Exception {
        // The product is collected before the app starts, so the list has it on first load.
        shop.call("Collection", "{\"MemberID\":\"1\",\"ProID\":\"102\"}");
        Activity main = me(shop);
        // Position 8 of the Me grid opens the collection list.
        tap(main.findViewById(R.id.gv_me_center), 8);
        CollectionListActivity list = next(main, CollectionListActivity.class);
        ListView rows = list.findViewById(R.id.lv_collection);
        ShopRule.await(() -> rows.getAdapter().getCount() == 1);
        tap(rows, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ChanPingDetailV5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("id"));
    }

    /**
     * Unused coupons offer "使用", which opens the shop; the expired tab turns to the expired page;
     * a swipe to the used page selects its tab, and each page keeps its own coupons.
     */
    @Test
    public void couponsByStatus() throws Exception {
        Activity main = me(shop);
        // Position 5 of the Me grid opens the coupon list.
        tap(main.findViewById(R.id.gv_me_center), 5);
        CouponListActivity coupons = next(main, CouponListActivity.class);
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        TabLayout tabs = coupons.findViewById(R.id.tab_layout);
        // Page 0 holds the unused coupons; the seed data has two.
        ShopRule.await(() -> rows(pager, 0).getCount() == 2);
        ListView rows = (ListView) ShopRule.page(pager, 0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.txt_use).performClick();
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MaiPeiJianActivity.class.getName(), use.getComponent().getClassName());
        // The default value is 1, so reading 0 shows that the extra was set explicitly to 0.
        assertEquals(0, use.getIntExtra("shop_type", 1));

        tabs.getTabAt(2).select();
        // Selecting a tab must move the pager, and page 2 must load its own single coupon.
        ShopRule.await(() -> pager.getCurrentItem() == 2 && rows(pager, 2).getCount() == 1);
        assertEquals("老客户回馈券", ((CouponInfoData) rows(pager, 2).getItem(0)).getTitle());
        // Stands in for a swipe. settle lets the page change finish before the tab is read.
        pager.setCurrentItem(1);
        ShopRule.settle();
        assertEquals(1, tabs.getSelectedTabPosition());
        // Page 1 is empty while page 2 keeps its coupon, so the pages do not share one list.
        assertEquals(0, rows(pager, 1).getCount());
        assertEquals(1, rows(pager, 2).getCount());
    }

    private static Adapter rows(ViewPager pager, int position) {
        // Assumes every coupon page is a ListView.
        return ((ListView) ShopRule.page(pager, position)).getAdapter();
    }
}
