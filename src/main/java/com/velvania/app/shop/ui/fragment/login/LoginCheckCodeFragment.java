/*
 * Signs a user in with a phone number and a code sent to that number. Tapping the check-code text
 * posts the number to the code endpoint and keeps the returned ID in loginId. Tapping login then
 * posts the number, the typed code and that ID to the login endpoint. A reply carrying a non-empty
 * ID is saved under "user_info", result 1 is set and the host activity finishes. Both requests
 * wrap a JSON object in one form field named Key, and each turns off clicks on its trigger view
 * while it runs. The password text opens registration.
 */
package com.velvania.app.shop.ui.fragment.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.login.RegisterActivity;
import com.velvania.app.shop.utils.LogUtils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCheckCodeFragment extends BaseFragment {
    private static final String TAG = "LoginCheckCodeFragment";
    /**
     * Set from the ID in the check-code reply and sent as ChkID at login. It is null until a code
     * request succeeds and is replaced on every later success.
     */
    private String loginId;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.txt_login_password)
    TextView txt_login_password;
    @BindView(R.id.txt_check_code)
    TextView txt_check_code;
    @BindView(R.id.edt_check_code)
    EditText edt_check_code;
    @BindView(R.id.checkbox_read)
    CheckBox checkbox_read;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login_check_code;
    }

    @Override
    protected void initView(android.view.View rootView) {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.txt_check_code, R.id.btn_login, R.id.txt_login_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login_password:
                gotoRegisterActivity();
                break;
            case R.id.txt_check_code:
                requestCheckCode();
                break;
            case R.id.btn_login:
                requestLogin();
                break;
        }
    }

    private void requestCheckCode() {
        String account = edt_username.getText().toString();
        // Nothing is sent for an empty phone field; the toast asks for the number instead.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives a single form field whose value is JSON text, e.g.
        // Key={"Mobile":"123"}.
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(
                getActivity(),
                "https://www.shop-service.example/APP/GetChkCode.ashx",
                requestBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE onStart");
                        // Stops repeated code requests while one is pending; the success, failure
                        // and finish handlers each make the text clickable again.
                        txt_check_code.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE response: " + response.toString());
                        // An answer that arrives after the user left the screen is dropped: the
                        // views are unbound and the host activity is gone.
                        if (getView() == null)
                            return;
                        JSONObject checkCodeObject = (JSONObject) response;
                        // optString returns an empty string when ID is absent, so such a reply
                        // leaves loginId empty and shows no success toast.
                        loginId = checkCodeObject.optString("ID");
                        if (!TextUtils.isEmpty(loginId)) {
                            Toast.makeText(getActivity(), "获取验证码成功！", Toast.LENGTH_LONG).show();
                        }
                        txt_check_code.setClickable(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFailure : " + errorCode + ",msg:" + errorMsg);
                        if (getView() == null)
                            return;
                        txt_check_code.setClickable(true);
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFinish");
                        if (getView() == null)
                            return;
                        txt_check_code.setClickable(true);
                    }
                }));
    }

    private void requestLogin() {
        String account = edt_username.getText().toString();
        String checkCode = edt_check_code.getText().toString();
        // The checks run in order (phone, code, agreement box) and only the first failing one is
        // reported, so fixing one input can reveal the next message.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkbox_read.isChecked()) {
            Toast.makeText(getActivity(), "请先阅读服务协议和隐私条款", Toast.LENGTH_LONG).show();
            return;
        }
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", account);
            jsonObject.put("ChkCode", checkCode);
            // With org.json, putting a null value removes the key, so before any code request has
            // succeeded the body carries no ChkID at all.
            jsonObject.put("ChkID", loginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(
                getActivity(),
                "https://www.shop-service.example/APP/Login.ashx",
                requestBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "LOGIN onStart");
                        // Keeps the user from sending a second login while one is pending.
                        btn_login.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "LOGIN response: " + response.toString());
                        // An answer that arrives after the user left the screen is dropped: the
                        // views are unbound and the host activity is gone.
                        if (getView() == null)
                            return;
                        JSONObject userObject = (JSONObject) response;
                        String userId = userObject.optString("ID");
                        // Clickability is restored before the ID check, so a reply without ID
                        // leaves the button usable for another try.
                        btn_login.setClickable(true);
                        if (!TextUtils.isEmpty(userId)) {
                            // The whole reply text is stored, not just the ID, under the
                            // "user_info" key of the helper inherited from BaseFragment.
                            mSharedPreferencesHelper.put("user_info",response.toString());
                            Toast.makeText(getActivity(), "登录成功！", Toast.LENGTH_LONG).show();
                            // A caller that started the host activity for a result receives result
                            // code 1 once it finishes.
                            getActivity().setResult(1);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "LOGIN onFailure : " + errorCode + ",msg:" + errorMsg);
                        if (getView() == null)
                            return;
                        btn_login.setClickable(true);
                        // The error text from the callback is shown to the user as it is.
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "LOGIN onFinish");
                        if (getView() == null)
                            return;
                        btn_login.setClickable(true);
                    }
                }));
    }

    private void gotoRegisterActivity() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // Opened for a result with request code 1, so the outcome of registration returns to this
        // fragment.
        startActivityForResult(intent, 1);
    }
}
