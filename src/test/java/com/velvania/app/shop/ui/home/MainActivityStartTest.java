/*
 * Robolectric test that starts the app as the launcher would. It resolves the launch Intent from
 * the package manager, loads the activity class by its name and builds it with that Intent. It
 * then checks that the first fragment is a visible HomeFragment and that a dialog is showing.
 */
package com.velvania.app.shop.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** The launcher activity of the manifest starts, shows the home tab and the consent dialog. */
    @Test
    public void launcherStartsOnTheHomeTab() throws Exception {
        // The launch Intent comes from the manifest, so the test follows whichever activity the
        // manifest marks as launcher.
        Intent launch = ShopRule.context().getPackageManager()
                .getLaunchIntentForPackage(ShopRule.context().getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(main, launch).setup().get();

        // The first fragment added to the activity must be the home tab, and it must be visible.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        // The first-launch consent dialog shows on top of the home tab.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
