/*
 * Tests the in-app update offered when the server reports a newer version. `startWithNewVersion`
 * signs in, records consent and sets version 1.5.0 on the test server before building the main
 * screen. It then waits for the update dialog. The first test confirms without storage permission
 * and is sent to the app's settings; once permission is granted, it drives the download on the
 * main looper and checks the progress and the install intent. The second test stops the server
 * first and expects a failure toast.
 */
package com.velvania.app.shop.ui.home;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The forced update of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void updateAsksForStorageThenDownloadsAndInstalls() throws Exception {
        MainActivity main = startWithNewVersion();
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.txt_dialog_positive).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // Without the storage permissions, confirming the update shows a second dialog asking the
        // user to grant them.
        assertEquals(main.getString(R.string.permission_remind_store), text(settings, R.id.txt_dialog_content));
        settings.findViewById(R.id.txt_dialog_positive).performClick();
        // Confirming that second dialog opens the system screen for this app's details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Granted straight to the shadow application, so the next confirm skips the permission
        // prompt and starts the download.
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.txt_dialog_positive).performClick();
        List<Integer> steps = new ArrayList<>();
        Intent install = null;
        // The download runs off the main thread, so the loop has a 10-second limit instead of a
        // single idle wait.
        long end = System.currentTimeMillis() + 10_000;
        while (install == null && System.currentTimeMillis() < end) {
            // Runs one main-looper task at a time so progress updates can be sampled between
            // tasks; when the looper is idle it sleeps 2 ms to let the download thread post more.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (ShadowDialog.getLatestDialog() instanceof ProgressDialog) {
                int progress = ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress();
                // Only changed values are kept, so a repeated progress value is recorded once.
                if (steps.isEmpty() || steps.get(steps.size() - 1) != progress) steps.add(progress);
            }
            install = shadowOf(main).getNextStartedActivity();
        }
        // For example, [5, 40, 100] passes: more than two steps, the last one is 100, each is a
        // multiple of 5, and each is above the one before. [10, 7, 100] fails on order.
        assertTrue(steps.toString(), steps.size() > 2 && steps.get(steps.size() - 1) == 100);
        for (int i = 0; i < steps.size(); i++) {
            assertTrue(steps.toString(), steps.get(i) % 5 == 0 && (i == 0 || steps.get(i) > steps.get(i - 1)));
        }
        // The progress dialog is gone once the install intent is sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI from the app's file provider rather than as a
        // file path.
        assertEquals("content://com.velvania.app.shop.fileprovider/download/shop-1.5.0.apk", install.getData().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "velvania/download/shop-1.5.0.apk");
        // The file must be over 256 KB, which shows the whole body was written and not just a
        // header.
        assertTrue(apk.length() > 256 * 1024);
    }

    @Test
    public void failedDownloadShowsToast() throws Exception {
        MainActivity main = startWithNewVersion();
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The server stops before the confirm click, so the download request is the call that
        // fails.
        shop.server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_positive).performClick();
        ShopRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
    }

    private MainActivity startWithNewVersion() throws Exception {
        shop.signIn();
        ShopRule.agreed();
        shop.server.setLatestVersion("1.5.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog appears only after the version check returns, so the helper waits for
        // any dialog and then checks its title.
        ShopRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(main.getString(R.string.find_new_version), text(ShadowDialog.getLatestDialog(), R.id.txt_dialog_title));
        return main;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
