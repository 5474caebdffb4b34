/*
 * Settings screen for logout, account deletion, cache clearing and opening the agreement, privacy
 * and about pages. Every click goes through onViewClicked. The agreement and about entries post to
 * the backend and pass the response text as the "xmlData" extra to WebXmlActivity, while the
 * privacy entry opens WebPrivacyXmlActivity with only a title. Plain logout and a successful
 * account deletion both clear the "app_shop" preferences, set result code 2 and finish, so the
 * caller can tell from that code that the user is gone. Cache clearing and deletion first ask for
 * confirmation in a CommonDialog.
 */
package com.velvania.app.shop.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.iielse.switchbutton.SwitchView;
import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.CacheUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;
import com.velvania.app.shop.view.CommonDialog;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseAppCompatActivity {
    private static final String TAG = "SettingActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.sv_switch)
    SwitchView sv_switch;
    @BindView(R.id.rl_yonghuxieyi)
    RelativeLayout rl_yonghuxieyi;
    @BindView(R.id.rl_yinsizhengce)
    RelativeLayout rl_yinsizhengce;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_logout_reset)
    RelativeLayout rl_logout_reset;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("设置");
        // Moves the switch to whichever side the user asked for. Its state is read only on click,
        // where it is logged and used for nothing else.
        sv_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });
    }

    /**
     * Sends no request. The privacy page receives only its title.
     */
    private void requestGetPrivacy() {
        Intent intent = new Intent(this, WebPrivacyXmlActivity.class);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * Posts with no parameters. On success the raw response string becomes the page content, and
     * on failure the result is only logged, so the user gets no message.
     */
    private void requestGetAgreement() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-backend.example/APP/GetAgreement.ashx", null, null,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "GET_PRIVACY onStart");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "GET_AGREEMENT response: " + response.toString());
                        String infoHtml = response.toString();
                        Intent intent = new Intent(SettingActivity.this, WebXmlActivity.class);
                        intent.putExtra("xmlData", infoHtml);
                        intent.putExtra("title", "用户协议");
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFailure : " + status + ",msg:" + errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFinish");
                    }
                }));
    }

    private void requestGetAbout() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-backend.example/APP/GetAbout.ashx", null, null,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "GET_ABOUT onStart");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "GET_ABOUT response: " + response.toString());
                        String infoHtml = response.toString();
                        Intent intent = new Intent(SettingActivity.this, WebXmlActivity.class);
                        intent.putExtra("xmlData", infoHtml);
                        intent.putExtra("title", "关于");
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "GET_ABOUT onFailure : " + status + ",msg:" + errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "GET_ABOUT onFinish");
                    }
                }));
    }

    /**
     * rl_qinglihuancun has no bound field of its own and is reached only through this click
     * binding.
     */
    @OnClick({R.id.img_back, R.id.rl_qinglihuancun, R.id.rl_logout, R.id.rl_yonghuxieyi,
            R.id.rl_yinsizhengce, R.id.rl_about,
            R.id.rl_logout_reset, R.id.sv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_qinglihuancun:
                // The cache size is computed at click time and passed as the dialog's message, so
                // it shows the current size each time the dialog opens.
                CommonDialog commonDialog = new CommonDialog(SettingActivity.this, true,
                        R.style.dialog, CacheUtils.getInstance().getTotalCacheSize(SettingActivity.this), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            CacheUtils.getInstance().clearAllCache(SettingActivity.this);
                            // If the activity is already finishing, the toast is skipped and the
                            // dialog is left undismissed.
                            if (!isFinishing()) {
                                Toast.makeText(SettingActivity.this, R.string.clear_cache_success, Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        }
                    }
                });
                // Avoids attaching a dialog window to an activity that is already going away.
                if (!SettingActivity.this.isFinishing()) {
                    commonDialog.setTitle("清理缓存");
                    commonDialog.show();
                }
                break;
            case R.id.rl_logout:
                // Local logout only: it wipes every entry in the "app_shop" preferences without
                // contacting the server, then returns result code 2 to the caller.
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "app_shop");
                sharedPreferencesHelper.clear();
                setResult(2);
                finish();
                break;
            case R.id.rl_yonghuxieyi:
                requestGetAgreement();
                break;
            case R.id.rl_yinsizhengce:
                requestGetPrivacy();
                break;
            case R.id.rl_about:
                requestGetAbout();
                break;
            case R.id.rl_logout_reset:
                // Shows the irreversible deletion warning. Only a confirmed choice triggers the
                // request.
                CommonDialog resetCommonDialog = new CommonDialog(SettingActivity.this, true,
                        R.style.dialog, "是否注销该用户，注销后所有信息将被删除，无法恢复", (dialog, confirm) -> {
                    if (confirm) {
                        // The request is asynchronous, so the dialog closes right away and the
                        // outcome is handled in requestUserLogout's callbacks.
                        requestUserLogout();
                        if (!SettingActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });
                if (!SettingActivity.this.isFinishing()) {
                    resetCommonDialog.setTitle("温馨提示");
                    resetCommonDialog.show();
                }
                break;
            case R.id.sv_switch:
                boolean isOpened = sv_switch.isOpened();
                LogUtils.getInstance().d(TAG, "sv_switch isOpened: " + isOpened);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current user's id as ID inside a JSON string in form field Key, the same envelope
     * the other form posts use.
     */
    private void requestUserLogout() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            UserInfo userInfo = getUserInfo();
            jsonObject.put("ID", userInfo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/UserLogout.ashx", requestBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "USER_LOGOUT onStart");
                        // The deletion entry cannot be clicked while the request is in flight,
                        // which prevents duplicate requests. It is made clickable again on
                        // success, failure and finish, so it ends clickable whichever path runs.
                        rl_logout_reset.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "USER_LOGOUT response: " + response.toString());
                        rl_logout_reset.setClickable(true);
                        Toast.makeText(SettingActivity.this, response.toString(), Toast.LENGTH_LONG).show();
                        // On success it repeats the local logout: it clears "app_shop", returns
                        // result code 2 and closes the screen.
                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(SettingActivity.this, "app_shop");
                        sharedPreferencesHelper.clear();
                        setResult(2);
                        finish();
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "USER_LOGOUT onFailure : " + status + ",msg:" + errorMsg);
                        rl_logout_reset.setClickable(true);
                        Toast.makeText(SettingActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "USER_LOGOUT onFinish");
                        rl_logout_reset.setClickable(true);
                    }
                }));
    }
}
