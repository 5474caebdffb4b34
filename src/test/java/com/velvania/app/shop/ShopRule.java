/*
 * A JUnit rule plus static helpers for the shop app's tests. before starts a ShopServer on a free
 * port and puts its URL in the shop.server system property, which the app uses as its host; after
 * drains the main looper and then stops the server. The UI and network helpers all make progress
 * by idling the main looper: await repeats idle, check and sleep, click and tap idle once after
 * acting, and settle waits on the app's own OkHttp dispatcher. The remaining helpers read and
 * write the app_shop and USER_PROTOCOL shared preferences.
 */
package com.velvania.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.shopserver.ShopServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Starts a fresh stand-in back-end for each test and points the app at it (shop.server); waits for
 * the app's callbacks on the main looper.
 */
public class ShopRule extends ExternalResource {
    /**
     * Public so that tests can read its URL; a new server replaces it in every before.
     */
    public ShopServer server;

    @Override
    protected void before() {
        // Port 0 asks the system for a free port.
        server = ShopServer.start(0);
        // Set before the test body runs, so every request URL the app builds in the test points at
        // this server.
        System.setProperty("shop.server", server.url());
    }

    /** Runs what the test left queued, e.g. ButterKnife re-enabling clicks after the last one. */
    @Override
    protected void after() {
        // Idling before stop lets queued work finish while the server can still answer.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets already queued work count before the condition is checked; the 5
            // ms sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view and runs what the click queued, so that ButterKnife's debounce is released. */
    public static void click(View view) {
        view.performClick();
        // A condition that is always true makes await idle the looper exactly once.
        await(() -> true);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps an adapter view's row with its row view, as a touch does. */
    public static void tap(AdapterView<?> rows, int position) {
        // The row view is built fresh from the adapter, and the position also serves as the row
        // id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        await(() -> true);
    }

    /** The view the pager shows as its page at {@code position} (its adapter keys each page by its position). */
    public static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the pages the pager has created as children are searched.
            if (pager.getAdapter().isViewFromObject(pager.getChildAt(i), position)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + position);
    }

    /** The signed-in user as the app stored it ("user_info"). */
    public static JSONObject storedUser() {
        // With nothing stored this falls back to an empty object, so callers always get a
        // JSONObject.
        return JSON.parseObject(context().getSharedPreferences("app_shop", Context.MODE_PRIVATE)
                .getString("user_info", "{}"));
    }

    /** Waits until every request the app sent is answered and its answer handled. */
    public static void settle() throws Exception {
        // mOkHttpClient is private, so it is read by reflection from the instance that
        // getOkHttpClientUtils returns.
        Field client = OkHttpClientUtils.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpClientUtils.getOkHttpClientUtils(null))).dispatcher();
        // runningCallsCount counts only calls in flight; the idle after it handles answers posted
        // as the last call ended.
        await(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls an endpoint as the app does (Key=json) and returns the answer's obj. */
    public Object call(String endpoint, String keyJson) throws Exception {
        // Builds server/APP/<endpoint>.ashx with a Key form field, as the app's requests do, but
        // on a separate client, so the app's dispatcher never sees it.
        Request request = new Request.Builder().url(server.url() + "/APP/" + endpoint + ".ashx")
                .post(new FormBody.Builder().add("Key", keyJson).build()).build();
        // Returns the envelope's obj, which is a JSON object or array, or null when the answer has
        // none.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).get("obj");
    }

    /** Logs the seed user in as the login screens do: the answer is stored as "user_info". */
    public void signIn() throws Exception {
        // Uses seed credentials the server is expected to accept; the obj it returns is stored as
        // user_info in its string form.
        Object user = call("LoginForPassWord", "{\"UserName\":\"13800000000\",\"PassWord\":\"123456\"}");
        context().getSharedPreferences("app_shop", Context.MODE_PRIVATE).edit()
                .putString("user_info", user.toString()).commit();
    }

    /** Stores the first-launch consent, as agreeing in MainActivity's dialog does. */
    public static void agreed() {
        context().getSharedPreferences("USER_PROTOCOL", Context.MODE_PRIVATE).edit()
                .putString("protocol_url_v1", "true").commit();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
