/*
 * Tests the customer-service chat entries for a signed-in user. With one permission missing, an
 * entry shows the permission dialog and then requests the whole set through PermissionsActivity.
 * With all permissions granted, every entry starts ChatActivity with the service title and number.
 * ChatClient is a process-wide singleton, so its user and account map are cleared by reflection
 * first. The test then checks that opening the chat logged in with the user's mobile number.
 */
package com.velvania.app.shop.utils;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.tap;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.main;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.open;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.started;
import static com.velvania.app.shop.ui.fragment.HomeJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.PermissionsActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailActivity;
import com.velvania.app.shop.ui.home.ChanPingDetailV4Activity;
import com.velvania.app.shop.ui.home.ChanPingDetailV5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** Customer-service chat through KeFuUtils from every entry. */
@RunWith(RobolectricTestRunner.class)
public class KeFuJobTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * The full set the entries request, in order; assertArrayEquals compares the order as well.
     */
    private static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE,
            CAMERA, ACCESS_COARSE_LOCATION, RECORD_AUDIO, ACCESS_FINE_LOCATION};

    @Test
    public void lackingAPermissionAsksForThem() throws Exception {
        shop.signIn();
        // Everything except CAMERA is granted, so exactly one permission is missing.
        shadowOf((Application) ShopRule.context()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                READ_PHONE_STATE, ACCESS_COARSE_LOCATION, RECORD_AUDIO, ACCESS_FINE_LOCATION);
        Activity main = main();
        click(main.findViewById(R.id.rb_message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreePermissionDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.txt_dialog_positive));
        assertFalse(dialog.isShowing());
        // Accepting the dialog starts PermissionsActivity for a result, and opening that intent
        // shows which permissions it requests.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(PERMISSIONS, shadowOf(open(request)).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void everyEntryOpensTheChat() throws Exception {
        shop.signIn();
        shadowOf((Application) ShopRule.context()).grantPermissions(PERMISSIONS);
        ChatClient client = ChatClient.getInstance();
        Field user = ChatClient.class.getDeclaredField("currentUser"), users = ChatClient.class.getDeclaredField("users");
        user.setAccessible(true);
        users.setAccessible(true);
        // INSTANCE is static and outlives a single test, so any user or account left by an earlier
        // test is removed here. The chat then has to register and log in from nothing.
        user.set(client, null);
        ((Map<?, ?>) users.get(client)).clear();

        Activity main = main();
        click(main.findViewById(R.id.rb_message));
        Activity chat = open(chat(main));
        assertEquals("在线客服|客服号：YOUR_IM_SERVICE_NUMBER|", text(chat.getWindow().getDecorView()));
        assertEquals("YOUR_APP_KEY", client.appKey());
        // The chat visitor is the signed-in user's mobile number.
        assertEquals("13800000000", client.currentUserName());

        click(main.findViewById(R.id.ll_zaixiankefu));
        // The same check follows every entry: the home row, the fourth item of the me-centre grid,
        // and both buttons on each product detail screen.
        chat(main);
        click(main.findViewById(R.id.rb_mine));
        tap(main.findViewById(R.id.gv_me_center), 3);
        chat(main);
        Class<?>[] details = {ChanPingDetailActivity.class, ChanPingDetailV4Activity.class, ChanPingDetailV5Activity.class};
        // Product ids go with the detail classes by index: 101 opens ChanPingDetailActivity, 103
        // the V4 screen and 102 the V5 screen.
        String[] ids = {"101", "103", "102"};
        for (int i = 0; i < 3; i++) {
            Activity detail = open(new Intent(main, details[i]).putExtra("id", ids[i]));
            for (int entry : new int[]{R.id.ll_zaixianzixun, R.id.txt_lijizixun}) {
                click(detail.findViewById(entry));
                chat(detail);
            }
        }
    }

    /** The chat screen the activity started: the service number and the title "在线客服". */
    private static Intent chat(Activity from) {
        Intent chat = started(from, ChatActivity.class);
        assertEquals("在线客服", chat.getStringExtra(ChatActivity.EXTRA_TITLE_NAME));
        assertEquals("YOUR_IM_SERVICE_NUMBER", chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));
        return chat;
    }
}
