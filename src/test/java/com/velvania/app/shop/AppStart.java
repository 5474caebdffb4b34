/*
 * Launches the app's launcher activity against the back-end that ShopRule starts, and idles until
 * the home screen has its data. It prints the consent dialog, the banner, tips, news tiles and hot
 * products, then clicks agree and prints the activity that starts next. It asserts nothing, but a
 * missing view, dialog or started activity ends it with an exception.
 */
package com.velvania.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvania.app.shop.data.model.HotProductsInfoData;
import com.velvania.app.shop.data.model.NewsInfoData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does: the stand-in back-end on a free port, shop.server pointed at
 * it, then the manifest's launcher activity. Prints what the first screen shows and where the app
 * goes next. Run with {@code mvn -q test -Dtest=AppStart}; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void start() throws Exception {
        System.out.println("Shop back-end stand-in: " + shop.server.url());
        // The launcher comes from the package manager, so the test follows whichever activity the
        // manifest names.
        Intent launch = ShopRule.context().getPackageManager()
                .getLaunchIntentForPackage(ShopRule.context().getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        // No consent is stored on a fresh run, so the activity shows the protocol dialog, and
        // getLatestDialog returns it.
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.txt_protocol_content);
        System.out.println("\nDialog: " + consent.getText());

        GridView hot = activity.findViewById(R.id.gv_hot_products);
        ViewPager banner = activity.findViewById(R.id.vp_top_head);
        // The hot grid and the banner fill only after network answers are handled on the main
        // looper, so await idles it until both are set.
        ShopRule.await(() -> hot.getCount() > 0 && banner.getAdapter() != null);
        System.out.println("\nHome tab:");
        // getCurrentItem is zero-based, hence the + 1; the 3 s period is fixed text and is not
        // read from the pager.
        System.out.println("  banner: page " + (banner.getCurrentItem() + 1) + ", turning every 3 s");
        System.out.println("  tip: " + text(activity, R.id.tv_tips_title) + " " + text(activity, R.id.tv_tips_message));
        System.out.println("  news: " + text(activity, R.id.txt_news_title) + " - " + text(activity, R.id.txt_news_desc));
        GridView tiles = activity.findViewById(R.id.gv_news);
        for (int i = 0; i < tiles.getCount(); i++) {
            NewsInfoData tile = (NewsInfoData) tiles.getItemAtPosition(i);
            System.out.println("  tile: " + tile.getName() + " - " + tile.getTitle());
        }
        for (int i = 0; i < hot.getCount(); i++) {
            HotProductsInfoData product = (HotProductsInfoData) hot.getItemAtPosition(i);
            System.out.println("  hot product: " + product.getName() + " " + product.getPrice());
        }

        // Agreeing stores consent. The activity it starts is then read from the shadow's record
        // rather than really launched.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_protocol_agree).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("\nAgreed; no user is stored, so the app opens: " + next.getComponent().getClassName());
    }

    /**
     * Casts the found view to TextView; an id missing from the layout gives null and fails on
     * getText.
     */
    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
