/*
 * Checks that each entry point opens the user agreement, privacy policy or about page with the
 * right title and content. The settings test compares what each page received or loaded against
 * the server's answers for the same calls. The other test runs the same link checks on the
 * password and check-code login screens, including the links inside their agreement dialogs, and
 * on the register screen. `nextPage` returns the started intent, which `show` builds into the page
 * so its bar title can be compared with the intent's title.
 */
package com.velvania.app.shop.ui.login;

import static com.velvania.app.shop.ShopRule.click;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.nextPage;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.open;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.openLogin;
import static com.velvania.app.shop.ui.login.LoginPasswordActivityTest.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ShopRule;
import com.velvania.app.shop.ui.home.MainActivity;
import com.velvania.app.shop.ui.home.SettingActivity;
import com.velvania.app.shop.ui.home.WebPrivacyXmlActivity;
import com.velvania.app.shop.ui.home.WebXmlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The agreement, privacy and about pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void settingsOpensAgreementPrivacyAndAbout() throws Exception {
        shop.signIn();
        ShopRule.agreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        SettingActivity settings = open(main, R.id.img_setting, SettingActivity.class);

        click(settings, R.id.rl_yonghuxieyi);
        // The agreement screen is started with the server's `GetAgreement` result passed in its
        // `xmlData` extra, so the page does not need to fetch it.
        assertEquals(shop.call("GetAgreement", "{}"),
                nextPage(settings, WebXmlActivity.class, "用户协议").getStringExtra("xmlData"));
        click(settings, R.id.rl_yinsizhengce);
        Activity privacy = show(WebPrivacyXmlActivity.class, nextPage(settings, WebPrivacyXmlActivity.class, "隐私政策"));
        // The privacy page loads a server URL ending in the privacy HTML path rather than data
        // from an extra.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.wv_html)).getLastLoadedUrl().endsWith("/html/frmShowPrivacy.html"));
        click(settings, R.id.rl_about);
        Activity about = show(WebXmlActivity.class, nextPage(settings, WebXmlActivity.class, "关于"));
        String html = (String) shop.call("GetAbout", "{}");
        String shown = shadowOf((WebView) about.findViewById(R.id.wv_html)).getLastLoadDataWithBaseURL().data;
        // The about page wraps the server's HTML: its own head with a viewport meta tag, followed
        // by everything from `<body>` on. If the HTML had no `<body>`, `indexOf` would return -1
        // and `substring` would throw.
        assertTrue(shown, shown.startsWith("<html><head><meta name=\"viewport\"")
                && shown.endsWith(html.substring(html.indexOf("<body>"))));
    }

    /** Each login screen's links and its agreement dialog's links (first the agreement, then privacy), and the register screen's. */
    @Test
    public void loginAndRegisterLinksOpenTheirPages() {
        LoginPasswordActivity password = openLogin();
        links(password);
        Activity register = open(password, R.id.txt_register, RegisterActivity.class);
        click(register, R.id.txt_yonghuxieyi);
        nextPage(register, WebXmlActivity.class, "用户协议");
        click(register, R.id.txt_yinsizhengce);
        nextPage(register, WebPrivacyXmlActivity.class, "隐私政策");
        // The check-code login screen is opened from the password screen and must offer the same
        // four links.
        links(open(password, R.id.img_login_check_code, LoginActivity.class));
    }

    private static void links(Activity login) {
        click(login, R.id.txt_yonghuxieyi);
        nextPage(login, WebXmlActivity.class, "用户协议");
        click(login, R.id.txt_yinsizhengce);
        nextPage(login, WebPrivacyXmlActivity.class, "隐私政策");
        // Tapping the protocol area shows the agreement dialog, and both of its links are then
        // tapped on that same dialog.
        click(login, R.id.ll_protocol);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapLink(dialog, R.string.dialog_protocol_user);
        nextPage(login, WebXmlActivity.class, "用户协议");
        tapLink(dialog, R.string.dialog_protocol_privacy);
        nextPage(login, WebPrivacyXmlActivity.class, "隐私政策");
    }

    private static Activity show(Class<? extends Activity> page, Intent intent) {
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        // The page's bar title must match the title carried in the intent.
        assertEquals(intent.getStringExtra("title"), ((TextView) activity.findViewById(R.id.txt_bar_title)).getText().toString());
        return activity;
    }
}
