/*
 * Password reset in two steps. A code request for a mobile number returns an "ID", which is later
 * sent as "ChkID" together with the number, the new password and the typed code. After each
 * successful code request, the number, the ID and the request time are saved in the "v_code"
 * preferences file. Because of this, reopening the screen within 60 seconds refills the number,
 * restores the ID and resumes the countdown that disables the code button. A successful reset
 * removes those entries and closes the screen.
 */
package com.velvania.app.shop.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class ResetPasswordActivity extends BaseAppCompatActivity {

    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_password_again)
    EditText edt_password_again;
    @BindView(R.id.edt_check_code)
    EditText edt_check_code;
    @BindView(R.id.txt_check_code)
    TextView txt_check_code;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Rebuilt on each call to initDownTimer; only the latest instance is kept here and cancelled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private SharedPreferencesHelper sharedPreferencesHelper;
    //短信验证码获取的时间差 毫秒
    private long timer_value = 60 * 1000;
    //记录最后一次的时间
    long lastGetVCodeTime = 0;
    /**
     * Loaded from preferences by initDownTimer and replaced by each code answer. It can still be
     * "" at submit time, because the submit checks do not look at it.
     */
    private String resetPasswordId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("找回密码");
    }

    @OnClick({R.id.img_back, R.id.txt_check_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_check_code:
                requestCheckCode();
                break;
            case R.id.btn_commit:
                requestResetPassword();
                break;
            default:
                break;
        }
    }

    private void requestCheckCode() {
        String mobile = edt_username.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入注册手机号", Toast.LENGTH_LONG).show();
            return;
        }

        // The request follows the login screen's pattern: a JSON object such as {"Mobile":"…"} is
        // sent as the form field "Key".
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        final String url = "https://www.shop-server.example/APP/GetChkCode.ashx";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, url, body,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE onStart");
                        // This stops double requests while the call runs. The countdown uses
                        // setEnabled, which is a separate flag, so restoring clickability later
                        // does not end the countdown.
                        txt_check_code.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE response: " + data.toString());
                        // An answer that arrives after the user left this screen is dropped: its
                        // views are unbound.
                        if (isDestroyed())
                            return;
                        JSONObject jsonObject = (JSONObject) data;
                        // optString returns "" when "ID" is absent, so an answer without an ID
                        // also wipes the ID held in memory, while the stored copy stays unchanged.
                        resetPasswordId = jsonObject.optString("ID");

                        if (!TextUtils.isEmpty(resetPasswordId)) {
                            // The number used is the one read when the request was sent, not the
                            // field's current text.
                            getCheckCodeSuccess(mobile, resetPasswordId);

                            Toast.makeText(ResetPasswordActivity.this, "获取验证码成功！", Toast.LENGTH_LONG).show();
                        }
                        txt_check_code.setClickable(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFailure : " + code + ",msg:" + msg);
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

    private void requestResetPassword() {
        String mobile = edt_username.getText().toString();
        String password = edt_password.getText().toString();
        String password_again = edt_password_again.getText().toString();
        String check_code = edt_check_code.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入注册手机号", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(password_again) || !password.equals(password_again)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(check_code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        final String url = "https://www.shop-server.example/APP/ResetPassWord.ashx";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("PassWord", password);
            jsonObject.put("ChkID", resetPasswordId);
            jsonObject.put("ChkCode", check_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, url, body,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "RESET_PASSWORD onStart");
                        btn_commit.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.getInstance().d(TAG, "RESET_PASSWORD response: " + data.toString());
                        // An answer that arrives after the user left this screen is dropped: its
                        // views are unbound.
                        if (isDestroyed())
                            return;

                        btn_commit.setClickable(true);
                        // The whole answer, converted to a string, is shown as the success
                        // message.
                        Toast.makeText(ResetPasswordActivity.this, data.toString(), Toast.LENGTH_LONG).show();

                        //清空验证码信息
                        clearResetPasswordInfo(mobile);
                        // Runs after the stored number, ID and time are removed, so reopening the
                        // screen starts with no countdown.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.getInstance().d(TAG, "RESET_PASSWORD onFailure : " + code + ",msg:" + msg);
                        if (isDestroyed())
                            return;
                        btn_commit.setClickable(true);
                        Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "RESET_PASSWORD onFinish");
                        if (isDestroyed())
                            return;
                        btn_commit.setClickable(true);
                    }
                }));

    }

    @Override
    protected void init() {
        super.init();
        // The preferences file must exist before initDownTimer, which reads from it straight away.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "v_code");
        initDownTimer();
    }

    private void getCheckCodeSuccess(String mobile, String resetPasswordId) {
        sharedPreferencesHelper.put("last_reset_password_mobile_check_code", mobile);
        sharedPreferencesHelper.put("last_reset_password_id_check_code", resetPasswordId);
        // The request time is kept in milliseconds under a key for each number, e.g.
        // "mobile_13800000000".
        sharedPreferencesHelper.put("mobile_" + mobile, System.currentTimeMillis());
        // initDownTimer recomputes timer_value from the stored time just written, which here gives
        // 60000 again.
        timer_value = 60 * 1000;
        initDownTimer();
        // A request less than one second old yields exactly 60000, which initDownTimer treats as
        // nothing to resume, so the timer is started here.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void clearResetPasswordInfo(String mobile) {
        sharedPreferencesHelper.remove("last_reset_password_mobile_check_code");
        sharedPreferencesHelper.remove("last_reset_password_id_check_code");
        sharedPreferencesHelper.remove("mobile_" + mobile);
    }

    private void initDownTimer() {
        // With no stored number, the key read next is "mobile_". requestCheckCode never stores
        // under that key, so the time reads as 0.
        String mobile = sharedPreferencesHelper.getString("last_reset_password_mobile_check_code", "");
        resetPasswordId = sharedPreferencesHelper.getString("last_reset_password_id_check_code", "");
        if (!TextUtils.isEmpty(mobile))
            edt_username.setText(mobile);

        lastGetVCodeTime = sharedPreferencesHelper.getLong("mobile_" + mobile, 0L);
        // The elapsed time is truncated to whole seconds. Example: a request 15.9 s ago gives (60
        // − 15) × 1000 = 45000 ms left; a stored time of 0 gives a large negative value.
        timer_value = (60 - (System.currentTimeMillis() - lastGetVCodeTime) / 1000) * 1000;
        // Any negative result, such as more than 60 s elapsed or nothing stored, becomes 60000.
        // Exactly 60 s elapsed gives 0, which is not negative, so a zero-length timer starts.
        if (timer_value < 0) timer_value = 60 * 1000;

        countDownTimer = new CountDownTimer(timer_value, 1000) {

            public void onTick(long millisUntilFinished) {
                if (null != txt_check_code) {
                    txt_check_code.setEnabled(false);
                    // Shows the whole seconds left, e.g. "45秒后", and keeps the button disabled
                    // until onFinish.
                    txt_check_code.setText(millisUntilFinished / 1000 + "秒后");
                    txt_check_code.setBackground(getResources().getDrawable(R.drawable.txt_selector_pressed_radius));
                }
            }

            public void onFinish() {
                if (null != txt_check_code) {
                    txt_check_code.setEnabled(true);
                    txt_check_code.setText("获取验证码");
                    txt_check_code.setBackground(getResources().getDrawable(R.drawable.txt_selector_radius));
                    // Setting timer_value to 0 marks the countdown as over.
                    timer_value = 0;
                }
            }
        };
        // The value 60000 works as the "no countdown pending" marker, so only a partly elapsed
        // wait is resumed when the screen opens.
        if (timer_value != 60 * 1000 && countDownTimer != null) {
            countDownTimer.start();
        }
    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // onFinish is called directly so the button gets its normal text and background back
            // before the timer is cancelled. The stored time still lets the next opening resume
            // the remaining wait.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
