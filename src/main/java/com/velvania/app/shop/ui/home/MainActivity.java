/*
 * Hosts the app's main screen: four tab fragments switched by radio buttons, a one-time
 * user-agreement gate, and a version check that can force an update. On a first launch, init shows
 * the agreement dialog. Confirming it starts the version check and stores a preference flag.
 * Declining it ends the process. Once the flag is set, later launches go straight to the version
 * check, which sends anyone not logged in to the login screen. When the server returns a download
 * path, a non-optional update dialog appears. Tab changes go through changeFragment, and
 * tempRadioButton remembers the last tab actually shown so that clicks that are refused can
 * restore the radio state.
 */
package com.velvania.app.shop.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.fragment.GouWuCheFragment;
import com.velvania.app.shop.ui.fragment.HomeFragment;
import com.velvania.app.shop.ui.fragment.MeFragment;
import com.velvania.app.shop.ui.fragment.ShopFragment;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.PermissionUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;
import com.velvania.app.shop.utils.UserAgreeProtocolDialog;
import com.velvania.app.shop.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MainActivity extends BaseAppCompatActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_shop)
    RadioButton rb_shop;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rb_gouwuche)
    RadioButton rb_gouwuche;


    public HomeFragment homeFragment;
    public ShopFragment shopFragment;
    private GouWuCheFragment gouwucheFragment;
    public MeFragment mineFragment;

    /**
     * Radio button of the tab whose fragment is showing; it changes only when a switch really
     * happens, so setRadioButtonChecked can undo the check that a refused click leaves behind.
     */
    private RadioButton tempRadioButton;

    /**
     * Fragment currently shown; it is null until initView's first changeFragment, and
     * onActivityResult forwards results to it.
     */
    private Fragment nowFragment;

    /**
     * Becomes true only after the user confirms the update and holds storage permission; while it
     * is false, dismissing the update dialog ends the process.
     */
    private boolean isUpdateApp;

    private CommonDialog commonDialog;
    /**
     * Kept only while the update dialog is pending; the confirm handler clears it unless it
     * returns early to ask for permission.
     */
    private CommonDialog updateAppDialog;

    // 用户协议
    private SharedPreferencesHelper protocolSharedPreferencesHelper;
    private UserAgreeProtocolDialog userAgreeProtocolDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        super.init();
        // An empty "protocol_url_v1" value means the agreement was never accepted; confirming
        // stores "true", and any non-empty value skips the dialog on later launches.
        protocolSharedPreferencesHelper = new SharedPreferencesHelper(this, "USER_PROTOCOL");
        String url_v1 = protocolSharedPreferencesHelper.getString("protocol_url_v1", "");
        if (TextUtils.isEmpty(url_v1)) {
            showUserAgreeProtocolDialog();
        } else {
            try {
                // NameNotFoundException for the app's own package only gets a stack trace, and the
                // version check is then skipped for this launch.
                requestGetVersion(getVersionName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initSDK() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");

        if (ChatClient.getInstance().init(this, options)) {
            UIProvider.getInstance().init(this);
        }

    }

    public void showUserAgreeProtocolDialog() {
        userAgreeProtocolDialog = new UserAgreeProtocolDialog(this, false,
                R.style.dialog, new UserAgreeProtocolDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    try {
                        requestGetVersion(getVersionName());
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The flag is written after the version request is started, so the request
                    // does not depend on the write.
                    protocolSharedPreferencesHelper.put("protocol_url_v1", "true");
                } else {
                    // Declining the agreement ends the process right away, so the code below runs
                    // only after a confirm.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                // Dismissing a dialog on a finishing activity can fail, so the dismiss runs only
                // while the activity is alive.
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                userAgreeProtocolDialog = null;
            }

            @Override
            public void toCheckUserProtocol() {
                requestGetAgreement();
            }

            @Override
            public void toCheckPrivacyPolicy() {
                requestGetPrivacy();
            }
        });
        userAgreeProtocolDialog.show();
    }

    /**
     * Unlike the user agreement, the privacy policy needs no network call; the web activity gets
     * only a title extra.
     */
    private void requestGetPrivacy() {
        Intent intent = new Intent(MainActivity.this, WebPrivacyXmlActivity.class);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Posts with no parameters and hands the whole response string to WebXmlActivity as "xmlData";
     * a failure is only logged, so a tap that fails shows nothing to the user.
     */
    private void requestGetAgreement() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this,
                "https://www.shop.example/APP/GetAgreement.ashx",
                null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT response: " + object.toString());
                String infoHtml = object.toString();

                Intent intent = new Intent(MainActivity.this, WebXmlActivity.class);
                intent.putExtra("xmlData", infoHtml);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFailure : " + errorCode + ",msg:" + msg);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFinish");
            }
        }));
    }

    /**
     * Returns this package's versionName from PackageManager; the exception is declared, and every
     * caller here catches it and skips the version check.
     */
    public String getVersionName() throws PackageManager.NameNotFoundException {
        //获取包管理器
        PackageManager pm = getPackageManager();

        // 参数一要获取的应用程序包名
        // 参数二附加的额外信息一般传递0
        PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
        //获取版本名称
        return packInfo.versionName;
    }

    @Override
    protected void initView() {

        // The fragments are created fresh here; changeFragment adds each one to the container only
        // when it is first shown.
        homeFragment = new HomeFragment();
        shopFragment = new ShopFragment();
        mineFragment = new MeFragment();
        gouwucheFragment = new GouWuCheFragment();

        // Home starts checked and is recorded as the current tab before the first changeFragment,
        // so a refused first click reverts to home.
        rb_home.setChecked(true);
        tempRadioButton = rb_home;

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(shopFragment);
        fragments.add(mineFragment);
        fragments.add(gouwucheFragment);
        changeFragment(shopFragment, gouwucheFragment, mineFragment, homeFragment);

    }

    /**
     * A RadioButton checks itself on click, so every branch that does not switch tabs calls
     * setRadioButtonChecked to put the check back on tempRadioButton. Home needs no login. Shop,
     * cart and mine need one, and without it the user goes to the login screen and the tab stays
     * unchanged.
     */
    @OnClick({R.id.rb_home, R.id.rb_shop, R.id.rb_mine, R.id.rb_gouwuche, R.id.rb_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home: {
                tempRadioButton = rb_home;
                changeFragment(shopFragment, gouwucheFragment, mineFragment, homeFragment);
                break;
            }
            case R.id.rb_shop: {
                if (isLogin()) {
                    tempRadioButton = rb_shop;
                    changeFragment(gouwucheFragment, mineFragment, homeFragment, shopFragment);
                } else {
                    setRadioButtonChecked();
                    gotoLoginActivity();
                }
                break;
            }
            case R.id.rb_gouwuche: {
                if (isLogin()) {
                    tempRadioButton = rb_gouwuche;
                    changeFragment(mineFragment, homeFragment, shopFragment, gouwucheFragment);
                } else {
                    setRadioButtonChecked();
                    gotoLoginActivity();
                }
                break;
            }
            case R.id.rb_mine:
                if (isLogin()) {
                    tempRadioButton = rb_mine;
                    changeFragment(homeFragment, shopFragment, gouwucheFragment, mineFragment);
                } else {
                    setRadioButtonChecked();
                    gotoLoginActivity();
                }
                break;
            case R.id.rb_message: {
                // The message button is never a tab, so the previous tab's check is always
                // restored first.
                setRadioButtonChecked();
                if (isLogin()) {
                    UserInfo userInfo = getUserInfo();
                    // The chat identifier falls back from mobile to user name to id; for example,
                    // an empty mobile with user name "abc" passes "abc".
                    String mobile = userInfo.getMobile();
                    if (null == mobile || TextUtils.isEmpty(mobile)) {
                        mobile = userInfo.getUserName();
                    }
                    if (null == mobile || TextUtils.isEmpty(mobile)) {
                        mobile = userInfo.getId();
                    }
                    new KeFuUtils().gotoKeFuActivity(this, mobile);
                } else {
                    gotoLoginActivity();
                }
                break;
            }
        }
    }

    /**
     * Checks exactly one of the four tab buttons to match tempRadioButton; if tempRadioButton is
     * none of them, nothing changes.
     */
    private void setRadioButtonChecked() {
        if (tempRadioButton == rb_home) {
            rb_home.setChecked(true);
            rb_shop.setChecked(false);
            rb_gouwuche.setChecked(false);
            rb_mine.setChecked(false);
        } else if (tempRadioButton == rb_shop) {
            rb_home.setChecked(false);
            rb_shop.setChecked(true);
            rb_gouwuche.setChecked(false);
            rb_mine.setChecked(false);
        } else if (tempRadioButton == rb_mine) {
            rb_home.setChecked(false);
            rb_shop.setChecked(false);
            rb_gouwuche.setChecked(false);
            rb_mine.setChecked(true);
        } else if (tempRadioButton == rb_gouwuche) {
            rb_home.setChecked(false);
            rb_shop.setChecked(false);
            rb_gouwuche.setChecked(true);
            rb_mine.setChecked(false);
        }
    }

    /**
     * Public entry that switches to the shop tab without the login check the click path does; only
     * the home and shop buttons are set here.
     */
    public void gotoShopFragment() {
        tempRadioButton = rb_shop;
        rb_home.setChecked(false);
        rb_shop.setChecked(true);
        changeFragment(gouwucheFragment, mineFragment, homeFragment, shopFragment);
    }

    /**
     * The first three arguments are hidden and the last is shown. Nothing happens if the target is
     * already current, so repeated taps commit nothing. The target is added to contentContainer
     * only on its first show; after that, hide/show is enough. initV2 runs every time the target
     * becomes visible, before the commit.
     */
    private void changeFragment(Fragment firstFragment, Fragment secondFragment, Fragment thirdFragment, BaseFragment toFragment) {

        if (nowFragment != toFragment) {
            nowFragment = toFragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            if (!toFragment.isAdded()) {
                ft.hide(firstFragment).hide(secondFragment).hide(thirdFragment)
                        .add(R.id.contentContainer, toFragment);
            } else {
                ft.hide(firstFragment).hide(secondFragment).hide(thirdFragment);
            }
            toFragment.initV2();
            // commitAllowingStateLoss lets a switch made from onActivityResult go through even
            // after state has been saved, where a plain commit would throw.
            ft.show(toFragment).commitAllowingStateLoss();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from any activity started for result here returns the user to the home
        // tab. SettingActivity returns 2 after a logout or an account deletion.
        switch (resultCode) {
            case 2: {
                tempRadioButton = rb_home;
                changeFragment(shopFragment, gouwucheFragment, mineFragment, homeFragment);
                setRadioButtonChecked();
                break;
            }
        }
        // Forwarded after any tab switch, so with result code 2 the home fragment receives the
        // result rather than the tab that started the activity.
        nowFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A logged-in user with a non-empty id is required; otherwise the login screen opens and no
     * request is sent. The version name goes in form field "Key". A response that is non-empty and
     * not "null" in any case is taken as a path under the site base; for example, "apk/app.apk"
     * becomes base + "apk/app.apk". Failures are shown as a toast.
     */
    private void requestGetVersion(String version) {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        FormBody body = new FormBody.Builder()
                .add("Key", version)
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetVersion.ashx",
                body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_VERSION onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_VERSION response: " + object.toString());
                if (!TextUtils.isEmpty(object.toString()) && !"null".equalsIgnoreCase(object.toString())) {
                    appUpdate("https://www.shop.example/" + object.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_VERSION onFailure : " + errorCode + ",msg:" + msg);
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING onFinish");
            }
        }));
    }

    /**
     * 应用程序更新
     */
    private void appUpdate(final String downLoadUrl) {
        // Confirming without storage permission opens the settings prompt and returns before
        // isUpdateApp is set and before updateAppDialog is cleared. Confirming with permission
        // sets isUpdateApp before the download starts. Declining ends the process.
        updateAppDialog = new CommonDialog(this, false,
                R.style.dialog, "", (dialog, confirm) -> {
            if (confirm) {
                if (PermissionUtils.getInstance(getApplicationContext())
                        .lacksPermissions(STOREPERMISSIONS)) {
                    openToSettingDialog();
                    return;
                }
                isUpdateApp = true;
                //从服务器下载APK
                OkHttpClientUtils.getOkHttpClientUtils(this)
                        .getDownLoadApk(downLoadUrl, this, true, true);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            updateAppDialog = null;
        });
        updateAppDialog.setTitle(getString(R.string.find_new_version));
        updateAppDialog.setPositiveButton(getString(R.string.update));
        updateAppDialog.setNegativeButton(getString(R.string.quit));
        // The dialog is shown only while the activity is alive; the dismiss listener below is
        // attached after show.
        if (!isFinishing()) {
            updateAppDialog.show();
        }
        // Any dismissal before isUpdateApp becomes true ends the process, so the app cannot be
        // used without updating.
        updateAppDialog.setOnDismissListener(dialogInterface -> {
            if (!isUpdateApp) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    /**
     * Any earlier settings prompt that is still showing is dismissed and dropped first, so only
     * one exists at a time. Both buttons close the prompt, and only confirm opens the app
     * settings.
     */
    public void openToSettingDialog() {
        if (null != commonDialog && commonDialog.isShowing()) {
            if (!isFinishing()) {
                commonDialog.dismiss();
            }
            commonDialog = null;
        }
        commonDialog = new CommonDialog(this, true,
                R.style.dialog, getString(R.string.permission_remind_store), new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    goToAppSetting();
                }
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        commonDialog.setNegativeButton(getString(R.string.cancel));
        commonDialog.setPositiveButton(getString(R.string.to_open_setting));
        if (!isFinishing()) {
            commonDialog.setTitle(getString(R.string.tips));
            commonDialog.show();
        }
    }

    /**
     * On API 9 and above, the application-details settings screen for this package opens through a
     * "package:" URI; the other branch names a settings component directly. Because SDK_INT always
     * falls into one of the two branches, exactly one runs. NEW_TASK is added to the intent's
     * flags.
     */
    public void goToAppSetting() {
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(mIntent);
    }
}
