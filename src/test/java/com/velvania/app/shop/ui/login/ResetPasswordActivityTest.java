/*
 * Tests the reset-password screen opened from the password login screen. One test resets the
 * password through an SMS code, after which only the new password logs in; the other checks the
 * order of the form's messages.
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
import static org.junit.Assert.assertTrue;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void resetThenOnlyTheNewPasswordLogsIn() {
        LoginPasswordActivity login = openLogin();
        // The login screen stays open under the reset screen and is used again once the reset
        // finishes.
        ResetPasswordActivity reset = open(login, R.id.txt_reset_password, ResetPasswordActivity.class);
        type(reset, R.id.edt_username, "13800000000");
        assertEquals("获取验证码成功！", tap(reset, R.id.txt_check_code));
        type(reset, R.id.edt_password, "654321");
        type(reset, R.id.edt_password_again, "654321");
        type(reset, R.id.edt_check_code, shop.server.lastCode("13800000000"));
        assertEquals("密码重置成功，请重新登录", tap(reset, R.id.btn_commit));
        assertTrue(reset.isFinishing());

        type(login, R.id.edt_username, "demo");
        type(login, R.id.edt_password, "123456");
        agree(login);
        // The back end now refuses the old password for demo, the account that was reset through
        // its number.
        assertEquals("密码错误", tap(login, R.id.btn_login));
        type(login, R.id.edt_password, "654321");
        assertEquals("登录成功！", tap(login, R.id.btn_login));
        assertEquals("13800000000", storedUser().getString("Mobile"));
    }

    @Test
    public void messagesInOrderThenServerRefusal() {
        ResetPasswordActivity reset = open(openLogin(), R.id.txt_reset_password, ResetPasswordActivity.class);
        assertEquals("请输入注册手机号", tap(reset, R.id.txt_check_code));
        assertEquals("请输入注册手机号", tap(reset, R.id.btn_commit));
        type(reset, R.id.edt_username, "13800000000");
        assertEquals("请输入新密码", tap(reset, R.id.btn_commit));
        type(reset, R.id.edt_password, "654321");
        // With the confirm field still empty, the mismatch message appears rather than a request
        // to fill it.
        assertEquals("两次密码输入不一致", tap(reset, R.id.btn_commit));
        type(reset, R.id.edt_password_again, "654321");
        assertEquals("请输入验证码", tap(reset, R.id.btn_commit));
        type(reset, R.id.edt_check_code, "123456");
        // A typed code is refused when no code was requested for this number.
        assertEquals("请先获取验证码", tap(reset, R.id.btn_commit));
        assertFalse(reset.isFinishing());
    }
}
