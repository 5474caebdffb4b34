/*
 * Collects a test request form and posts it for the logged-in member. The form holds company,
 * contact, phone, remark, a test type from a two-option spinner, and six optional parameters each
 * gated by a checkbox. initView fills the spinner, records the chosen option in shiyanfangshi_str,
 * and ties each checkbox to enabling its text field. On submit, requestAddTest validates the
 * required fields in turn, nests the parameter values in a TestDetail object inside the main JSON,
 * and sends it as the form field Key; success shows the raw response and closes the screen.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

public class ShenQingShiYanActivity extends BaseAppCompatActivity {
    private static final String TAG = "ShenQingShiYanActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.spinner_shiyanfangshi)
    Spinner spinner_shiyanfangshi;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_desc)
    EditText edt_desc;
    @BindView(R.id.cb_ss)
    CheckBox cb_ss;
    @BindView(R.id.edit_ss)
    EditText edit_ss;
    @BindView(R.id.cb_cod)
    CheckBox cb_cod;
    @BindView(R.id.edit_cod)
    EditText edit_cod;
    @BindView(R.id.cb_tp)
    CheckBox cb_tp;
    @BindView(R.id.edit_tp)
    EditText edit_tp;
    @BindView(R.id.cb_tn)
    CheckBox cb_tn;
    @BindView(R.id.edit_tn)
    EditText edit_tn;
    @BindView(R.id.cb_qitacanshu)
    CheckBox cb_qitacanshu;
    @BindView(R.id.edit_qitacanshu)
    EditText edit_qitacanshu;
    @BindView(R.id.cb_qitayuqi)
    CheckBox cb_qitayuqi;
    @BindView(R.id.edit_qitayuqi)
    EditText edit_qitayuqi;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Set from the logged-in user just before the request is built.
     */
    private String memberId;
    /**
     * Text of the chosen spinner option, sent as TestType; it stays null until the spinner reports
     * a selection, and submission stops with a toast while it is empty.
     */
    private String shiyanfangshi_str;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shenqingshiyan_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("申请实验");
        // The listener captures this array, so the stored value is the option text at the selected
        // position, not its index.
        String[] shiyanfangshi = {"提供水样", "现场实验"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_simple_spinner_item, shiyanfangshi);
        /*设置下拉列表下拉时的菜单样式*/
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        /*将适配器添加到下拉列表上*/
        spinner_shiyanfangshi.setAdapter(adapter);
        // 记录选中的实验方式
        spinner_shiyanfangshi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                shiyanfangshi_str = shiyanfangshi[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*设置CheckBox的状态改变监听器*/
        cb_ss.setOnCheckedChangeListener((buttonView, isChecked) -> edit_ss.setEnabled(isChecked));
        // Each checkbox only enables or disables its own field; a field keeps its text when
        // unchecked, but that text is ignored on submit.
        cb_cod.setOnCheckedChangeListener((buttonView, isChecked) -> edit_cod.setEnabled(isChecked));
        cb_tp.setOnCheckedChangeListener((buttonView, isChecked) -> edit_tp.setEnabled(isChecked));
        cb_tn.setOnCheckedChangeListener((buttonView, isChecked) -> edit_tn.setEnabled(isChecked));
        cb_qitacanshu.setOnCheckedChangeListener((buttonView, isChecked) -> edit_qitacanshu.setEnabled(isChecked));
        cb_qitayuqi.setOnCheckedChangeListener((buttonView, isChecked) -> edit_qitayuqi.setEnabled(isChecked));
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit: //提交按钮
                requestAddTest();
                break;
        }
    }

    /**
     * Validation stops at the first failing check, in the order company, contact, phone, remark,
     * test type, then login; each failure shows a toast or the login screen and sends nothing.
     */
    private void requestAddTest() {
        String companyName = edt_company_name.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String userName = edt_username.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        String mobile = edt_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        String desc = edt_desc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(this, "请输入备注", Toast.LENGTH_SHORT).show();
            return;
        }
        String shiyanfangshi = shiyanfangshi_str;
        if (TextUtils.isEmpty(shiyanfangshi)) {
            Toast.makeText(this, "请选择实验方式", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo login = getUserInfo();
        if (login == null || TextUtils.isEmpty(login.getId())) {
            gotoLoginActivity();
            return;
        }
        memberId = login.getId();
        JSONObject testDetailJsonObject = new JSONObject();
        // Unchecked parameters are sent as empty strings rather than left out, so TestDetail
        // carries all six keys.
        String ss = "";
        if (cb_ss.isChecked()) {
            ss = edit_ss.getText().toString();
        }
        String cod = "";
        if (cb_cod.isChecked()) {
            cod = edit_cod.getText().toString();
        }
        String tp = "";
        if (cb_tp.isChecked()) {
            tp = edit_tp.getText().toString();
        }
        String tn = "";
        if (cb_tn.isChecked()) {
            tn = edit_tn.getText().toString();
        }
        String qitacanshu = "";
        if (cb_qitacanshu.isChecked()) {
            qitacanshu = edit_qitacanshu.getText().toString();
        }
        String qitayuqi = "";
        if (cb_qitayuqi.isChecked()) {
            qitayuqi = edit_qitayuqi.getText().toString();
        }
        try {
            testDetailJsonObject.put("TN", tn);
            testDetailJsonObject.put("TP", tp);
            testDetailJsonObject.put("COD", cod);
            testDetailJsonObject.put("SS", ss);
            testDetailJsonObject.put("Parameter", qitacanshu);
            testDetailJsonObject.put("Expect", qitayuqi);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // TestDetail goes in as a JSON object, not a string, so it appears as an inner object in
        // the serialized Key value.
        JSONObject addTestJsonObject = new JSONObject();
        try {
            addTestJsonObject.put("MemberID", memberId);
            addTestJsonObject.put("TestType", shiyanfangshi);
            addTestJsonObject.put("CommpanyName", companyName);
            addTestJsonObject.put("LinkMan", userName);
            addTestJsonObject.put("Mobile", mobile);
            addTestJsonObject.put("Remark", desc);
            addTestJsonObject.put("TestDetail", testDetailJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", addTestJsonObject.toString())
                .build();
        // Posted like the order request: the whole JSON text in one form field named Key.
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/AddTest.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "ADD_TEST onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "ADD_TEST response: " + response.toString());
                // The success toast shows the raw response text, then the screen closes; on
                // failure it stays open with the form filled, so the user can submit again.
                Toast.makeText(ShenQingShiYanActivity.this, response.toString(), Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                LogUtils.getInstance().d(TAG, "ADD_TEST onFailure : " + errorNo + ",msg:" + strMsg);
                Toast.makeText(ShenQingShiYanActivity.this, strMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "ADD_TEST onFinish");
            }
        }));
    }
}
