/*
 * Drives the SMS-code login screen through Robolectric against the back end held by ShopRule. Each
 * test reaches the screen from the password login screen and fills fields with the shared steps of
 * LoginPasswordActivityTest. It reads each outcome from the toast that a tap leads to. One test
 * runs the whole path: the send-code countdown, a refused code, and a login that stores the user.
 * The other test checks the order of the form's messages.
 */
package com.velvania.app.shop.ui.login;

import static com.velvania.app.shop.ShopRule.storedUser;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.agree;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.open;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.openLogin;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.tap;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Log in with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void codeLoginAfterCountdownStartsAndWrongCode() {
        LoginPasswordActivity password = openLogin();
        LoginActivity login = open(password, R.id.img_login_check_code, LoginActivity.class);
        // Switching to code login closes the password screen instead of stacking on top of it.
        assertTrue(password.isFinishing());
        type(login, R.id.edt_username, "13800000000");
        assertEquals("获取验证码成功！", tap(login, R.id.txt_check_code));
        TextView resend = login.findViewById(R.id.txt_check_code);
        assertEquals("60秒后", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // Moves the main looper's clock past the 60-second countdown, so the resend button shows
        // its label again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());

        String code = shop.server.lastCode("13800000000");
        // Picks a code that cannot match the one sent: "111111" when the real code is "000000",
        // and "000000" otherwise.
        type(login, R.id.edt_check_code, code.equals("000000") ? "111111" : "000000");
        agree(login);
        assertEquals("验证码错误", tap(login, R.id.btn_login));
        type(login, R.id.edt_check_code, code);
        assertEquals("登录成功！", tap(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
        // The account is found by its mobile number but stored under the user name demo, the same
        // account the password test logs in as.
        assertEquals("demo", storedUser().getString("UserName"));
    }

    @Test
    public void messagesInOrder() {
        LoginActivity login = open(openLogin(), R.id.img_login_check_code, LoginActivity.class);
        assertEquals("请输入手机号", tap(login, R.id.txt_check_code));
        assertEquals("请输入手机号", tap(login, R.id.btn_login));
        type(login, R.id.edt_username, "13800000000");
        assertEquals("请输入验证码", tap(login, R.id.btn_login));
        type(login, R.id.edt_check_code, "123456");
        assertEquals("请先阅读用户协议和隐私条款", tap(login, R.id.btn_login));
        // No code was requested, because the only send-code tap stopped at the missing number.
        assertNull(shop.server.lastCode("13800000000"));
    }
}
