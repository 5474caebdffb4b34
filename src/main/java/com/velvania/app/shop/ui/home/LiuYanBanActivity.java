/*
 * Collects a message from the logged-in member and posts it to the server. init fills the company
 * name field from the stored user info, but only the theme and content fields are sent, together
 * with the member id. requestMessage checks in order that the theme is filled, then the content,
 * then that a user with an id exists. It stops at the first failing check with a toast or the
 * login screen. A successful post shows the server's reply and closes the screen.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言板
 */
public class LiuYanBanActivity extends BaseAppCompatActivity {

    private static final String TAG = "LiuYanBanActivity";

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @BindView(R.id.edt_company_name)
    EditText edt_company_name;

    @BindView(R.id.edt_theme)
    EditText edt_theme;

    @BindView(R.id.edt_content)
    EditText edt_content;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Set from the user info each time a message is sent, and read only inside requestMessage.
     */
    private String memberId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_liuyanban_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("留言板");
    }

    @Override
    protected void init() {
        super.init();
        UserInfo userInfo = getUserInfo();
        // Leaves the field empty when there is no user or no company name.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getCompanyName())) {
            edt_company_name.setText(userInfo.getCompanyName());
        }
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                requestMessage();
                break;
        }
    }

    private void requestMessage() {
        String theme = edt_theme.getText().toString();
        // TextUtils.isEmpty treats only a zero-length string as missing, so a theme of spaces
        // passes.
        if (TextUtils.isEmpty(theme)) {
            Toast.makeText(this, "请输入留言主题", Toast.LENGTH_SHORT).show();
        } else {
            String content = edt_content.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入留言详情", Toast.LENGTH_SHORT).show();
            } else {
                // The login check comes after the input checks, so an empty form reports the
                // missing field even when no one is logged in.
                UserInfo userInfo = getUserInfo();
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getId())) {
                        memberId = userInfo.getId();

                        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("MemberID", memberId);
                            jsonObject.put("Title", theme);
                            jsonObject.put("Message", content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The three values travel as JSON text in one form field, Key, such as
                        // {"MemberID":"7","Title":"Hi","Message":"Hello"}.
                        FormBody formBody = new FormBody.Builder()
                                .add("Key", jsonObject.toString())
                                .build();
                        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/Message.ashx", formBody, new JSONCallback(new HandleResultListener() {
                            @Override
                            public void onStart() {
                                LogUtils.getInstance().d(TAG, "MESSAGE onStart");
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                LogUtils.getInstance().d(TAG, "MESSAGE response: " + obj.toString());
                                // The reply is shown in a long toast before the screen closes; the
                                // toast stays visible after finish because toasts outlive the
                                // activity.
                                Toast.makeText(LiuYanBanActivity.this, obj.toString(), Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                LogUtils.getInstance().d(TAG, "MESSAGE onFailure : " + code + ",msg:" + msg);
                                // On failure the typed text stays in place so the user can submit
                                // again.
                                Toast.makeText(LiuYanBanActivity.this, msg, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinish() {
                                LogUtils.getInstance().d(TAG, "MESSAGE onFinish");
                            }
                        }));
                    } else {
                        gotoLoginActivity();
                    }
                } else {
                    gotoLoginActivity();
                }
            }
        }
    }
}
