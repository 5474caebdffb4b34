/*
 * Tests the register screen opened from the password login screen. The full run picks the member
 * type and place through dependent spinners and fills the form. It then grants the photo
 * permissions, picks a picture in the image picker and hands the result back. Finally it sends a
 * code, registers, and checks both the stored user and that the login screen closes too. The other
 * tests check the order of the form's messages, and that a member type chosen later keeps the
 * chosen place.
 */
package com.velvania.app.shop.ui.login;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ShopRule.storedUser;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.open;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.openLogin;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.tap;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Register. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void registerWithRegionAndPhotoLogsIn() throws Exception {
        LoginPasswordActivity login = openLogin();
        RegisterActivity register = open(login, R.id.txt_register, RegisterActivity.class);
        select(register, R.id.spinner_user_type, 1);
        select(register, R.id.spinner_user_type_1, 2);
        select(register, R.id.spinner_province, 2);
        // The city list is refilled for the chosen province before a city is picked.
        assertEquals("南京市", ((Spinner) register.findViewById(R.id.spinner_city)).getItemAtPosition(0));
        select(register, R.id.spinner_city, 1);
        select(register, R.id.spinner_area, 2);
        type(register, R.id.edt_user_name, "wang");
        type(register, R.id.edt_user_real_name, "王工");
        type(register, R.id.edt_password, "abc123");
        type(register, R.id.edt_password_again, "abc123");
        type(register, R.id.edt_mobile, "13900000001");
        type(register, R.id.edt_email, "w@example.com");
        type(register, R.id.edt_company_name, "苏州水务");
        // On this screen one click ticks the agreement with no dialog, unlike agree on the login
        // screens.
        click(register, R.id.ll_protocol);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 64x64 PNG in the public Pictures folder gives the picker one image to show at grid
        // position 0.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        click(register, R.id.img_picker);
        // Without the permissions, the first tap only shows this explanation. The second tap, made
        // after granting them, opens the picker.
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_content);
        assertEquals("上传头像，需要您提供您的相机和存储权限", ask.getText().toString());
        shadowOf(register.getApplication()).grantPermissions(register.PERMISSIONS);
        PhotoPickerActivity picker = open(register, R.id.img_picker, PhotoPickerActivity.class);
        // The grid is the second child of the picker's first content view, so this line depends on
        // the picker's layout.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The picker's result is passed back by hand, because the two activities are built
        // separately.
        shadowOf(register).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("获取验证码成功！", tap(register, R.id.txt_check_code));
        type(register, R.id.edt_code, shop.server.lastCode("13900000001"));
        assertEquals("注册成功！", tap(register, R.id.btn_submit));
        assertEquals(1, shadowOf(register).getResultCode());
        JSONObject user = storedUser();
        // Worked mapping of the picks: user type 1, second type 2, province 2, city 1 and area 2
        // give these five stored names.
        assertEquals("客户 设备厂商 江苏省 苏州市 吴中区", String.join(" ", user.getString("UserNature"),
                user.getString("UserType"), user.getString("Province"), user.getString("City"), user.getString("Area")));
        assertTrue(user.getString("UserImg").startsWith("/upload/avatar/"));
        // Register's result 1 reaching the login screen makes that screen finish with result 1 as
        // well.
        shadowOf(login).receiveResult(register.getIntent(), 1, null);
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultCode());
    }

    /** The form's messages in order; the code is sent only for a whole valid form. */
    @Test
    public void messagesInOrderThenServerRefusal() {
        RegisterActivity register = open(openLogin(), R.id.txt_register, RegisterActivity.class);
        select(register, R.id.spinner_user_type, 2);
        assertEquals(View.GONE, register.findViewById(R.id.ll_user_type_1).getVisibility());
        // edt_password_again is listed twice. At i == 3 it gets "other", which brings up the
        // mismatch message. At i == 4 it gets "13800000000", which matches the password. Every
        // other field, email and company included, also gets "13800000000".
        int[] fields = {R.id.edt_user_name, R.id.edt_user_real_name, R.id.edt_password, R.id.edt_password_again,
                R.id.edt_password_again, R.id.edt_mobile, R.id.edt_email, R.id.edt_company_name};
        String[] messages = {"请输入用户名", "请输入真实姓名", "请输入密码", "请输入确认密码", "请输入相同的密码",
                "请输入电话号码", "请输入邮箱", "请输入公司名称"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(messages[i], tap(register, R.id.txt_check_code));
            type(register, fields[i], i == 3 ? "other" : "13800000000");
        }
        assertEquals("请先阅读服务协议和隐私条款", tap(register, R.id.txt_check_code));
        click(register, R.id.ll_protocol);
        assertEquals("请输入验证码", tap(register, R.id.btn_submit));
        // No code was sent while any check was failing, so the server holds none for this number.
        assertNull(shop.server.lastCode("13800000000"));

        assertEquals("获取验证码成功！", tap(register, R.id.txt_check_code));
        type(register, R.id.edt_code, shop.server.lastCode("13800000000"));
        // The number is already registered, so the back end refuses the submission.
        assertEquals("该手机号已注册", tap(register, R.id.btn_submit));
    }

    /** A member type chosen after the place leaves the chosen city and area as they are. */
    @Test
    public void memberTypeKeepsThePlace() {
        RegisterActivity register = open(openLogin(), R.id.txt_register, RegisterActivity.class);
        select(register, R.id.spinner_province, 2);
        select(register, R.id.spinner_city, 1);
        select(register, R.id.spinner_area, 2);
        select(register, R.id.spinner_user_type_1, 1);
        assertEquals("苏州市 吴中区", ((Spinner) register.findViewById(R.id.spinner_city)).getSelectedItem() + " "
                + ((Spinner) register.findViewById(R.id.spinner_area)).getSelectedItem());
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // The condition always holds, so await returns at its first check. The call is there only
        // to let pending main-thread work, such as the selection listener, run before the next
        // step.
        ShopRule.await(() -> true);
    }
}
