/*
 * Signs a user in with a phone number and a password. Tapping login checks the inputs in turn,
 * then posts UserName and PassWord as JSON text inside a single form field named Key. A reply with
 * a non-empty ID is stored under "user_info", the host activity gets result 1 and closes. The
 * login button ignores taps while the request runs. The register text opens registration for a
 * result.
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

public class LoginPasswordFragment extends BaseFragment {
    private static final String TAG = "LoginPasswordFragment";
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.checkbox_read)
    CheckBox checkbox_read;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.txt_register)
    TextView txt_register;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initView(android.view.View rootView) {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.btn_login, R.id.txt_register, R.id.img_login_check_code, R.id.txt_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_login_check_code:
                gotoLoginCheckCodeActivity();
                break;
            case R.id.txt_register:
                gotoRegisterActivity();
                break;
            case R.id.btn_login:
                requestLogin();
                break;
        }
    }

    private void requestLogin() {
        String account = edt_username.getText().toString();
        String password = edt_password.getText().toString();
        // The checks run in order (phone, password, agreement box); the first empty or unchecked
        // one shows its toast and stops before any request.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkbox_read.isChecked()) {
            Toast.makeText(getActivity(), "请先阅读服务协议和隐私条款", Toast.LENGTH_LONG).show();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", account);
            jsonObject.put("PassWord", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For inputs "abc" and "xyz" the body is the single field
        // Key={"UserName":"abc","PassWord":"xyz"}.
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(
                getActivity(),
                "https://www.shop-service.example/APP/LoginForPassWord.ashx",
                requestBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onStart");
                        // Blocks a second login while one is pending; the success, failure and
                        // finish handlers each restore clickability.
                        btn_login.setClickable(false);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD response: " + response.toString());
                        // An answer that arrives after the user left the screen is dropped: the
                        // views are unbound and the host activity is gone.
                        if (getView() == null)
                            return;
                        JSONObject userObject = (JSONObject) response;
                        String userId = userObject.optString("ID");
                        // Restored before the ID check, so a reply without ID still lets the user
                        // try again.
                        btn_login.setClickable(true);
                        if (!TextUtils.isEmpty(userId)) {
                            // The full reply text is kept under "user_info" in the helper
                            // inherited from BaseFragment, not only the ID.
                            mSharedPreferencesHelper.put("user_info",response.toString());
                            Toast.makeText(getActivity(), "登录成功！", Toast.LENGTH_LONG).show();
                            // A caller that started the host activity for a result receives result
                            // code 1 when it finishes.
                            getActivity().setResult(1);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onFailure : " + errorCode + ",msg:" + errorMsg);
                        if (getView() == null)
                            return;
                        btn_login.setClickable(true);
                        // Shows the callback's error text as it is, after the button has been
                        // re-enabled.
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "LOGIN_FOR_PASSWORD onFinish");
                        if (getView() == null)
                            return;
                        btn_login.setClickable(true);
                    }
                }));
    }

    private void gotoLoginCheckCodeActivity() {
    }

    private void gotoRegisterActivity() {
        Intent intent = new Intent(getContext(), RegisterActivity.class);
        // Request code 1 sends the registration outcome back to this fragment.
        startActivityForResult(intent, 1);
    }
}
