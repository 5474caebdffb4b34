/*
 * Tests the password login screen and holds the static steps that the other login and account
 * tests reuse to reach screens, fill fields and read outcomes. A screen is reached by taking the
 * intent its caller started (next) and building that activity from it. Each tap that matters is
 * judged by the toast it ends in (tap), which waits for the back end when the answer is
 * asynchronous. The tests cover a successful login, the order of the form's messages, and a late
 * answer that arrives after the screen is gone.
 */
package com.velvania.app.shop.ui.login;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with password; its static steps are shared by the other start-up and account tests. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void passwordLoginStoresUser() {
        LoginPasswordActivity login = openLogin();
        type(login, R.id.edt_username, "demo");
        type(login, R.id.edt_password, "123456");
        agree(login);
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox_read)).isChecked());

        assertEquals("登录成功！", tap(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        // Logging in with the user name demo stores the account whose mobile number is
        // 13800000000.
        assertEquals("13800000000", storedUser().getString("Mobile"));
    }

    @Test
    public void messagesInOrderThenServerRefusal() {
        LoginPasswordActivity login = openLogin();
        assertEquals("请输入手机号", tap(login, R.id.btn_login));
        type(login, R.id.edt_username, "13800000000");
        assertEquals("请输入密码", tap(login, R.id.btn_login));
        type(login, R.id.edt_password, "000000");
        assertEquals("请先阅读用户协议和隐私条款", tap(login, R.id.btn_login));
        agree(login);
        // Every local check has passed by this point, so this refusal comes from the back end. The
        // screen stays open and nothing is stored.
        assertEquals("密码错误", tap(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertTrue(storedUser().isEmpty());
    }

    /** Leaving the screen while the login is under way: its late answer does not crash the app. */
    @Test
    public void answerAfterLeavingIsDropped() throws Exception {
        ShopRule.agreed();
        ActivityController<LoginPasswordActivity> screen = Robolectric.buildActivity(LoginPasswordActivity.class).setup();
        LoginPasswordActivity login = screen.get();
        type(login, R.id.edt_username, "demo");
        type(login, R.id.edt_password, "123456");
        agree(login);
        // A plain click rather than tap, so the test does not wait for the answer before the
        // screen is torn down.
        login.findViewById(R.id.btn_login).performClick();
        screen.pause().stop().destroy();
        // Lets the pending answer arrive after the screen is destroyed; the test passes as long as
        // nothing throws.
        ShopRule.settle();
    }

    /** Starts the app with consent given and no user: the version check opens this login screen. */
    public static LoginPasswordActivity openLogin() {
        ShopRule.agreed();
        // MainActivity is set up first, and the login intent it starts is used to build this
        // screen, so the screen receives whatever extras MainActivity puts on that intent.
        return Robolectric.buildActivity(LoginPasswordActivity.class,
                next(Robolectric.buildActivity(MainActivity.class).setup().get())).setup().get();
    }

    /** Taps a view and builds the screen it opens. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        Intent intent = next(from);
        // Fails the test when the tap opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next screen the activity starts and checks that it is the page with this title. */
    public static Intent nextPage(Activity activity, Class<?> page, String title) {
        Intent intent = next(activity);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        return intent;
    }

    /** Waits for the next screen the activity starts. */
    public static Intent next(Activity activity) {
        Intent[] intent = new Intent[1];
        // A one-element array carries the result out of the lambda. getNextStartedActivity removes
        // the intent it returns, so successive calls give successive screens.
        ShopRule.await(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Taps a view and returns the toast it leads to, at once or after the back-end answers. */
    public static String tap(Activity activity, int id) {
        // Clearing old toasts keeps an earlier message from being taken as this tap's answer.
        ShadowToast.reset();
        click(activity, id);
        ShopRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Ticks the agreement box of a login screen: its tap opens the agreement dialog, and Agree ticks it. */
    public static void agree(Activity login) {
        click(login, R.id.ll_protocol);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_protocol_agree).performClick();
    }

    /** Taps the link with the given text in the agreement dialog. */
    public static void tapLink(Dialog dialog, int link) {
        TextView content = dialog.findViewById(R.id.txt_protocol_content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf(content.getContext().getString(link));
        // Takes the first ClickableSpan that covers the link's first character. The test fails
        // with an index error when the link text is absent or has no span there.
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(content);
    }

}
