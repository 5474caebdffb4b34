/*
 * Robolectric test of the agreement dialog that MainActivity shows on a first launch. The test
 * builds MainActivity, takes the latest dialog, taps its user-agreement and privacy links and
 * checks the pages they start through LoginPasswordActivityTest's `tapLink` and `nextPage`. It
 * then checks that the `protocol_url_v1` preference in `USER_PROTOCOL` stays unset until Agree is
 * clicked, and that Agree closes the dialog, stores "true" and starts the login screen.
 */
package com.velvania.app.shop.ui.home;

import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.next;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.nextPage;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first-launch agreement dialog. Its Disagree ends the process, so no test taps it. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void linksOpenThePagesAndAgreeOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        tapLink(dialog, R.string.dialog_protocol_user);
        Intent page = nextPage(main, WebXmlActivity.class, "用户协议");
        // The agreement page's `xmlData` must equal what the back-end answers to GetAgreement with
        // an empty JSON key.
        assertEquals(shop.call("GetAgreement", "{}"), page.getStringExtra("xmlData"));
        tapLink(dialog, R.string.dialog_protocol_privacy);
        nextPage(main, WebPrivacyXmlActivity.class, "隐私政策");
        // Opening the links alone does not record consent.
        assertNull(ShopRule.context().getSharedPreferences("USER_PROTOCOL", Context.MODE_PRIVATE)
                .getString("protocol_url_v1", null));

        dialog.findViewById(R.id.txt_protocol_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", ShopRule.context().getSharedPreferences("USER_PROTOCOL", Context.MODE_PRIVATE)
                .getString("protocol_url_v1", null));
        // After Agree, the next activity started from main is the password login.
        assertEquals(LoginPasswordActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
