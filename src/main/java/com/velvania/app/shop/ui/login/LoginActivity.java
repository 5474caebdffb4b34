/*
 * Signs a user in with a mobile number and an SMS check code. requestCheckCode posts the number as
 * JSON in a "Key" form field; a reply carrying an ID stores that ID in loginId, saves the number,
 * ID and request time in the "v_code" preferences, and starts a 60-second resend countdown on
 * txt_check_code. requestLogin sends the number, the code and that ID the same way; on a reply
 * with an ID it saves the reply as "user_info", clears the pending code entries, returns result 1
 * and closes. initDownTimer restores the saved number and resumes a running countdown when the
 * screen is reopened. Login is refused until the agreement box is ticked.
 */
package com.velvania.app.shop.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.home.WebPrivacyXmlActivity;
import com.velvania.app.shop.ui.home.WebXmlActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;
import com.velvania.app.shop.utils.UserAgreeProtocolDialog;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.txt_check_code)
    TextView txt_check_code;
    @BindView(R.id.edt_check_code)
    EditText edt_check_code;
    @BindView(R.id.checkbox_read)
    CheckBox checkbox_read;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.img_login_password)
    ImageView img_login_password;

    /**
     * Kept only while the dialog is open; its close handler sets it back to null.
     */
    private UserAgreeProtocolDialog userAgreeProtocolDialog;
    /**
     * Backed by the "v_code" file and created in init; every pending-code entry lives here,
     * separate from the inherited mSharedPreferencesHelper that stores the logged-in user.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the resend countdown; the value 60 * 1000 also tells initDownTimer that
     * there is nothing to resume.
     */
    private long timer_value = 60 * 1000;
    /**
     * Epoch milliseconds of the last code request for the restored number, or 0 when none was
     * saved.
     */
    long lastGetVCodeTime = 0;

    /**
     * ID from the code request, sent back as ChkID at login; it is "" when no request has
     * succeeded and none was restored.
     */
    private String loginId;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("验证码登录");
    }

    @OnClick({R.id.img_back, R.id.txt_check_code, R.id.txt_yonghuxieyi, R.id.txt_yinsizhengce, R.id.ll_protocol, R.id.btn_login, R.id.img_login_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_check_code:
                requestCheckCode();
                break;
            case R.id.txt_yonghuxieyi:
                requestGetAgreement();
                break;
            case R.id.txt_yinsizhengce:
                requestGetPrivacy();
                break;
            // An unticked box opens the agreement dialog, which ticks it on confirm; tapping the
            // row while the box is ticked unticks it.
            case R.id.ll_protocol:
                if (checkbox_read != null) {
                    if (!checkbox_read.isChecked()) {
                        showUserAgreeProtocolDialog();
                    } else {
                        checkbox_read.setChecked(!checkbox_read.isChecked());
                    }
                }
                break;
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.img_login_password:
                gotoLoginPasswordActivity();
                break;
            default:
                break;
        }
    }

    private void requestCheckCode() {
        String mobile = edt_username.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        } else {
            OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The server reads one form field, "Key", whose value is the JSON text, for example
            // {"Mobile":"123"}.
            FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
            okHttpClientUtils.postFormBody(this, "https://www.shop-app.example/APP/GetChkCode.ashx", formBody, new JSONCallback(new HandleResultListener() {
                @Override
                public void onStart() {
                    LogUtils.getInstance().d(TAG, "GET_CHK_CODE onStart");
                    // Blocks repeat taps while the request is out; success, failure and onFinish
                    // each make the view clickable again.
                    txt_check_code.setClickable(false);
                }

                @Override
                public void onSuccess(Object object) {
                    LogUtils.getInstance().d(TAG, "GET_CHK_CODE response: " + object.toString());
                    // An answer that arrives after the user left this screen is dropped: its
                    // views are unbound.
                    if (isDestroyed())
                        return;

                    // The cast relies on JSONCallback delivering a JSONObject; any other type
                    // throws ClassCastException here.
                    JSONObject jsonObject = (JSONObject) object;
                    // optString yields "" when the reply has no ID. loginId is still overwritten,
                    // so a later login would send an empty ChkID, and neither the countdown nor
                    // the toast appears.
                    loginId = jsonObject.optString("ID");
                    if (!TextUtils.isEmpty(loginId)) {
                        getCheckCodeSuccess(mobile, loginId);
                        Toast.makeText(LoginActivity.this, "获取验证码成功！", Toast.LENGTH_LONG).show();
                    }

                    // While the countdown runs the view is also disabled, so restoring
                    // clickability here does not let an early resend through.
                    txt_check_code.setClickable(true);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFailure : " + errorCode + ",msg:" + msg);
                    if (isDestroyed())
                        return;
                    txt_check_code.setClickable(true);
                }

                @Override
                public void onFinish() {
                    LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFinish");
                    if (isDestroyed())
                        return;
                    txt_check_code.setClickable(true);
                }
            }));
        }
    }

    private void requestLogin() {
        String mobile = edt_username.getText().toString();
        String code = edt_check_code.getText().toString();
        // Checks run in order, first the mobile, then the code, then the agreement box, and only
        // the first failing one is reported.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
        } else if (!checkbox_read.isChecked()) {
            Toast.makeText(this, "请先阅读用户协议和隐私条款", Toast.LENGTH_LONG).show();
        } else {
            OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Mobile", mobile);
                jsonObject.put("ChkCode", code);
                // Pairs this login with the code request, including one restored from preferences
                // after the screen was reopened.
                jsonObject.put("ChkID", loginId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FormBody formBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
            okHttpClientUtils.postFormBody(this, "https://www.shop-app.example/APP/Login.ashx", formBody, new JSONCallback(new HandleResultListener() {
                @Override
                public void onStart() {
                    LogUtils.getInstance().d(TAG, "LOGIN onStart");
                    btn_login.setClickable(false);
                }

                @Override
                public void onSuccess(Object object) {
                    LogUtils.getInstance().d(TAG, "LOGIN response: " + object.toString());
                    // An answer that arrives after the user left this screen is dropped: its
                    // views are unbound.
                    if (isDestroyed())
                        return;
                    // A reply without a non-empty ID only re-enables the button; the user stays on
                    // this screen and sees no message.
                    String id = ((JSONObject) object).optString("ID");

                    btn_login.setClickable(true);
                    if (!TextUtils.isEmpty(id)) {
                        // mSharedPreferencesHelper is inherited and is distinct from the "v_code"
                        // helper; the whole reply JSON is saved as the signed-in user's data.
                        mSharedPreferencesHelper.put("user_info", object.toString());
                        Toast.makeText(LoginActivity.this, "登录成功！", Toast.LENGTH_LONG).show();
                        // Removing the pending entries keeps the next visit from restoring this
                        // number or resuming its countdown.
                        clearLoginInfo(mobile);
                        // Result code 1 tells the launching screen that a login succeeded; it is
                        // set before finish so that it is delivered.
                        setResult(1);
                        finish();
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    LogUtils.getInstance().d(TAG, "LOGIN onFailure : " + errorCode + ",msg:" + msg);
                    if (isDestroyed())
                        return;

                    btn_login.setClickable(true);
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish() {
                    LogUtils.getInstance().d(TAG, "LOGIN onFinish");
                    if (isDestroyed())
                        return;
                    btn_login.setClickable(true);
                }
            }));

        }
    }

    private void gotoLoginPasswordActivity() {
        Intent intent = new Intent(LoginActivity.this, LoginPasswordActivity.class);
        startActivity(intent);
        // Finishing here replaces this screen, so going back from the password screen does not
        // return to it.
        finish();
    }

    private void requestGetPrivacy() {
        // No "xmlData" is added because the privacy screen loads its page from a fixed address.
        Intent intent = new Intent(LoginActivity.this, WebPrivacyXmlActivity.class);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    private void requestGetAgreement() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-app.example/APP/GetAgreement.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT response: " + object.toString());
                // The whole reply text is passed on as HTML; WebXmlActivity rebuilds the page
                // around its body element.
                String codeHtml = object.toString();
                Intent intent = new Intent(LoginActivity.this, WebXmlActivity.class);
                intent.putExtra("xmlData", codeHtml);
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


    @Override
    protected void init() {
        super.init();
        // Created before initDownTimer, which reads it straight away and also writes the restored
        // number into edt_username.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "v_code");
        initDownTimer();
    }

    private void getCheckCodeSuccess(String mobile, String loginId) {
        sharedPreferencesHelper.put("last_login_mobile_check_code", mobile);
        sharedPreferencesHelper.put("last_login_id_check_code", loginId);
        // The request time, keyed per number, lets a reopened screen work out how much of the 60
        // seconds remains.
        sharedPreferencesHelper.put("mobile_" + mobile, System.currentTimeMillis());
        timer_value = 60 * 1000;
        // With the time just saved, initDownTimer computes (60 - 0) * 1000 = 60000, which it
        // treats as nothing to resume, so the timer is started explicitly below.
        initDownTimer();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void clearLoginInfo(String mobile) {
        sharedPreferencesHelper.remove("last_login_mobile_check_code");
        sharedPreferencesHelper.remove("last_login_id_check_code");
        sharedPreferencesHelper.remove("mobile_" + mobile);
    }


    // Restores the last requested mobile and resumes the resend countdown if it is still running
    private void initDownTimer() {
        String mobile = sharedPreferencesHelper.getString("last_login_mobile_check_code", "");
        loginId = sharedPreferencesHelper.getString("last_login_id_check_code", "");

        if (!TextUtils.isEmpty(mobile)) {
            edt_username.setText(mobile);
        }
        // With no saved number the key is "mobile_", which is normally absent; that gives 0 and a
        // huge elapsed time.
        lastGetVCodeTime = sharedPreferencesHelper.getLong("mobile_" + mobile, 0L);
        // Whole seconds elapsed are subtracted from 60. A request 15.9 s ago gives (60 - 15) *
        // 1000 = 45000, and one 61 s or more ago goes negative and falls back to 60000.
        timer_value = (60 - (System.currentTimeMillis() - lastGetVCodeTime) / 1000) * 1000;
        if (timer_value < 0) {
            timer_value = 60 * 1000;
        }
        // The timer ticks once a second, and l / 1000 truncates the remaining milliseconds to
        // whole seconds for the label.
        countDownTimer = new CountDownTimer(timer_value, 1000) {
            @Override
            public void onTick(long l) {
                if (txt_check_code != null) {
                    txt_check_code.setEnabled(false);
                    txt_check_code.setText((l / 1000) + "秒后");
                    // The disabled state and the pressed-look background mark the resend as
                    // unavailable until onFinish restores both.
                    txt_check_code.setBackground(getResources().getDrawable(R.drawable.txt_selector_pressed_radius));
                }
            }

            @Override
            public void onFinish() {
                if (txt_check_code != null) {
                    txt_check_code.setEnabled(true);
                    txt_check_code.setText("获取验证码");
                    txt_check_code.setBackground(getResources().getDrawable(R.drawable.txt_selector_radius));
                    timer_value = 0;
                }
            }
        };
        // 60 * 1000 means there is no countdown to resume. Any other value starts the timer,
        // including 0 when exactly 60 whole seconds have passed, and a zero-length timer goes
        // straight to onFinish.
        if (timer_value != 60 * 1000 && countDownTimer != null) {
            countDownTimer.start();
        }
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // cancel does not call onFinish, so it is invoked by hand first to restore the label
            // and background before the timer stops.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    ////////////////////////用户协议相关///////////////////////////////
    public void showUserAgreeProtocolDialog() {
        // The dialog is opened only while the box is unticked, so a confirm ticks it; a declined
        // dialog leaves the box as it was.
        userAgreeProtocolDialog =
                new UserAgreeProtocolDialog(LoginActivity.this, false, R.style.dialog,
                        new UserAgreeProtocolDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    checkbox_read.setChecked(!checkbox_read.isChecked());
                                }
                                // Dismissing is skipped while the activity is finishing; the
                                // reference is cleared either way.
                                if (!LoginActivity.this.isFinishing()) {
                                    dialog.dismiss();
                                }
                                userAgreeProtocolDialog = null;
                            }

                            // Both links open their documents on top while the dialog stays up.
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
}
