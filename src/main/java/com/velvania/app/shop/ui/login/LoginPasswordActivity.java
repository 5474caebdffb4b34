/*
 * Password login screen: it checks that a mobile number and a password are filled in and the
 * agreement box is ticked, then posts both as one JSON text in a form field named "Key". A login
 * counts as successful only when the JSON answer has a non-empty "ID". In that case the whole
 * answer is saved under "user_info" through the inherited preferences helper, result code 1 is set
 * and the screen closes. Links open the register, code-login and reset-password screens and the
 * agreement and privacy pages. A registration that returns result 1 is passed on to the caller in
 * the same way as a login.
 */
package com.velvania.app.shop.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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
import com.velvania.app.shop.utils.UserAgreeProtocolDialog;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录
 */
public class LoginPasswordActivity extends BaseAppCompatActivity {

    private static final String TAG = "LoginPasswordActivity";
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.checkbox_read)
    CheckBox checkbox_read;
    @BindView(R.id.txt_register)
    TextView txt_register;
    /**
     * Holds the agreement dialog while it is shown; the close listener sets it back to null.
     */
    private UserAgreeProtocolDialog userAgreeProtocolDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_password);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("密码登录");
    }

    /**
     * One handler serves every listed view id; each branch either closes this screen, sends a
     * request or opens another screen.
     */
    @OnClick({R.id.img_back, R.id.btn_login, R.id.txt_register, R.id.img_login_check_code,
            R.id.txt_reset_password, R.id.ll_protocol, R.id.txt_yinsizhengce, R.id.txt_yonghuxieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.txt_yonghuxieyi:
                requestGetAgreement();
                break;
            case R.id.txt_yinsizhengce:
                requestGetPrivacy();
                break;
            case R.id.txt_register:
                gotoRegisterActivity();
                break;
            case R.id.img_login_check_code:
                gotoLoginCheckCodeActivity();
                break;
            case R.id.txt_reset_password:
                gotoResetPasswordActivity();
                break;
            // Tapping the protocol row never ticks the box directly: when it is unticked the
            // dialog opens, and only its confirm button ticks it.
            case R.id.ll_protocol:
                if (checkbox_read != null) {
                    if (!checkbox_read.isChecked()) {
                        showUserAgreeProtocolDialog();
                        return;
                    }
                    // This line is reached only when the box is already ticked, so here the tap
                    // always unticks it.
                    checkbox_read.setChecked(!checkbox_read.isChecked());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The privacy page opens without any fetch here; it gets only a title extra, whereas the
     * agreement text is downloaded first.
     */
    private void requestGetPrivacy() {
        Intent intent = new Intent(this, WebPrivacyXmlActivity.class);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    private void requestGetAgreement() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        final String url = "https://www.shop-server.example/APP/GetAgreement.ashx";
        // Posted with no parameters; the answer's text is handed to the web page screen as
        // "xmlData".
        okHttpClientUtils.postKeyValuePairAsync(this, url, null, null,
                new JSONCallback(
                        new HandleResultListener() {
                            @Override
                            public void onStart() {
                                LogUtils.getInstance().d(TAG, "GET_PRIVACY onStart");
                            }

                            @Override
                            public void onSuccess(Object data) {
                                LogUtils.getInstance().d(TAG, "GET_AGREEMENT response: " + data.toString());
                                String infoHtml = data.toString();
                                Intent intent = new Intent(LoginPasswordActivity.this, WebXmlActivity.class);
                                intent.putExtra("xmlData", infoHtml);
                                intent.putExtra("title", "用户协议");
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failure is only logged, so the user sees no message and no
                                // page opens.
                                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFailure : " + code + ",msg:" + msg);
                            }

                            @Override
                            public void onFinish() {
                                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFinish");
                            }
                        }
                ));

    }

    /**
     * The checks run in a fixed order (mobile, password, agreement box), and the first that fails
     * shows its toast and returns, so at most one message appears per tap.
     */
    private void requestLogin() {
        String mobile = edt_username.getText().toString();
        String password = edt_password.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        } else if (!checkbox_read.isChecked()) {
            Toast.makeText(this, "请先阅读用户协议和隐私条款", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        final String url = "https://www.shop-server.example/APP/LoginForPassWord.ashx";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", mobile);
            jsonObject.put("PassWord", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both credentials travel as one JSON string in a single form field, e.g.
        // Key={"UserName":"…","PassWord":"…"}.
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, url, body,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onStart");
                        // Blocks repeat taps while the request is in flight; onSuccess, onFailure
                        // and onFinish each make the button clickable again.
                        btn_login.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD response: " + data.toString());
                        // An answer that arrives after the user left this screen is dropped: its
                        // views are unbound.
                        if (isDestroyed())
                            return;
                        // optString gives "" when "ID" is missing, so such an answer is treated as
                        // no login, and only the button is re-enabled with no message.
                        String id = ((JSONObject) data).optString("ID");

                        btn_login.setClickable(true);
                        if (!TextUtils.isEmpty(id)) {
                            mSharedPreferencesHelper.put("user_info", data.toString());
                            Toast.makeText(LoginPasswordActivity.this, "登录成功！", Toast.LENGTH_LONG).show();
                            // Result code 1 tells the calling screen that the user is now logged
                            // in; onActivityResult reuses the same code for a finished
                            // registration.
                            setResult(1);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onFailure : " + code + ",msg:" + msg);
                        if (isDestroyed())
                            return;
                        btn_login.setClickable(true);
                        // The server or transport message is shown exactly as received.
                        Toast.makeText(LoginPasswordActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onFinish");
                        if (isDestroyed())
                            return;
                        btn_login.setClickable(true);
                    }
                }));

    }

    private void gotoRegisterActivity() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 1 is the one onActivityResult matches when registration finishes.
        startActivityForResult(intent, 1);
    }

    private void gotoLoginCheckCodeActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing here swaps the two login screens, so Back does not return to the password
        // login.
        finish();
    }

    private void gotoResetPasswordActivity() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration that ends with result 1 closes this screen as well and hands the same
        // result up to the caller.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    public void showUserAgreeProtocolDialog() {
        // A new dialog is built on each call. Its agreement and privacy links reuse this screen's
        // own page handlers.
        userAgreeProtocolDialog = new UserAgreeProtocolDialog(this, false, R.style.dialog, new UserAgreeProtocolDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The dialog is opened only while the box is unticked, so confirming ticks it.
                    checkbox_read.setChecked(!checkbox_read.isChecked());
                }
                // The dismiss call is skipped once the activity is finishing; the field is cleared
                // in either case.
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
}
