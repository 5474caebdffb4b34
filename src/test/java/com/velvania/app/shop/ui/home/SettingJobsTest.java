/*
 * Tests the settings screen reached from the "me" page: clearing the cache, the switch, logging
 * out and deleting the account. `open` must run first. It fills the three fields, keeping the
 * intent that started the settings screen so a result can later be handed back to the main screen.
 * `dialog` clicks a row and returns the confirmation dialog it raised after checking its message.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ShopRule.storedUser;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.me;
import static com.velvania.app.shop.ui.fragment.MeJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.iielse.switchbutton.SwitchView;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The main screen, which started the settings screen and receives its result.
     */
    private Activity main;
    /**
     * The intent behind the settings screen, needed by `receiveResult` to match the result to its
     * request.
     */
    private Intent started;
    private SettingActivity settings;

    private void open() throws Exception {
        main = me(shop);
        main.findViewById(R.id.img_setting).performClick();
        // `peekNextStartedActivity` leaves the intent queued, so `next` on the following line can
        // still consume it and build the screen.
        started = shadowOf(main).peekNextStartedActivity();
        settings = next(main, SettingActivity.class);
    }

    /** Clicks a row of the screen and returns the dialog it shows, after checking its text. */
    private Dialog dialog(int row, String text) {
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks only the content text; the caller clicks the positive button on the returned
        // dialog to confirm.
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txt_dialog_content)).getText().toString());
        return dialog;
    }

    /** The cache dialog shows the cache's size and confirming empties it; the switch turns on and off. */
    @Test
    public void clearCacheAndSwitch() throws Exception {
        open();
        File cache = settings.getCacheDir();
        // Writes 3 × 1024 = 3072 zero bytes, which the dialog must report as "3.0KB"; this assumes
        // the cache folder was empty before.
        Files.write(new File(cache, "page.html").toPath(), new byte[3 * 1024]);
        dialog(R.id.rl_qinglihuancun, "3.0KB").findViewById(R.id.txt_dialog_positive).performClick();
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the cache folder has no entries left, including the file written
        // above.
        assertEquals(0, cache.list().length);

        SwitchView sw = settings.findViewById(R.id.sv_switch);
        // Each click flips the switch, so two clicks take it from closed to open and back.
        sw.performClick();
        assertTrue(sw.isOpened());
        sw.performClick();
        assertFalse(sw.isOpened());
    }

    /** Logging out forgets the user and the app returns to the home tab. */
    @Test
    public void logOutReturnsHome() throws Exception {
        open();
        settings.findViewById(R.id.rl_logout).performClick();
        // Logging out clears the stored user straight away, before any result reaches the main
        // screen.
        assertTrue(storedUser().isEmpty());
        // Delivers the settings screen's result code to the main screen by hand, as Robolectric
        // does not return results between activities on its own.
        shadowOf(main).receiveResult(started, shadowOf(settings).getResultCode(), null);
        ShopRule.await(() -> true);
        // On that result the main screen selects the home tab: the hot-products grid shows and the
        // "me" grid is hidden.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(main.findViewById(R.id.gv_hot_products).isShown());
        assertFalse(main.findViewById(R.id.gv_me_center).isShown());
    }

    /** After its confirmation, deleting the account removes it at the back-end and logs out. */
    @Test
    public void deleteAccount() throws Exception {
        open();
        dialog(R.id.rl_logout_reset, "是否注销该用户，注销后所有信息将被删除，无法恢复")
                .findViewById(R.id.txt_dialog_positive).performClick();
        // The account deletion goes through the back-end, so the screen finishes only after the
        // call returns.
        ShopRule.await(settings::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(storedUser().isEmpty());
        // Result code 2 is what the settings screen reports after a deletion, which is different
        // from the plain logout path above.
        assertEquals(2, shadowOf(settings).getResultCode());
        assertTrue(shop.server.table("users").isEmpty());
    }
}
