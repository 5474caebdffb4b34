/*
 * Collects a form of values, checks that several of them are filled in, and posts them all to the
 * backend as one JSON string. initView fills the spinner with three fixed options, preselects
 * index 1 and keeps gzjfs_str in step with the chosen option. Clicks on the back icon or the
 * submit button reach onViewClicked, which either finishes the screen or calls requestSelection.
 * requestSelection reads every EditText, stops with a toast at the first required field that is
 * empty, sends the user to login if there is no user id, and otherwise posts the form and shows
 * the server's reply or error text as a toast.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

public class QuickSelectionActivity extends BaseAppCompatActivity {
    private static final String TAG = "QuickSelectionActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edt_clsl)
    EditText edt_clsl;
    @BindView(R.id.edt_clsxz)
    EditText edt_clsxz;
    @BindView(R.id.edt_clyt)
    EditText edt_clyt;
    @BindView(R.id.edt_jsphz)
    EditText edt_jsphz;
    @BindView(R.id.edt_jssw)
    EditText edt_jssw;
    @BindView(R.id.edt_jsss)
    EditText edt_jsss;
    @BindView(R.id.edt_jsfs)
    EditText edt_jsfs;
    @BindView(R.id.edt_csss)
    EditText edt_csss;
    @BindView(R.id.edt_csfs)
    EditText edt_csfs;
    @BindView(R.id.edt_jshyoul)
    EditText edt_jshyoul;
    @BindView(R.id.edt_jshyanl)
    EditText edt_jshyanl;
    @BindView(R.id.edt_hlb)
    EditText edt_hlb;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_pzyq)
    EditText edt_pzyq;
    @BindView(R.id.spinner_gzjfs)
    Spinner spinner_gzjfs;
    /**
     * Text of the spinner's current option. initView sets it to the preselected entry and each
     * selection replaces it, so it is non-null once initView has run.
     */
    private String gzjfs_str;

    /**
     * Id of the logged-in user, written on each submit that passes the login check and sent as
     * MemberID.
     */
    private String memberId;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    @Override
    protected void initContentView() {
        // Supplies the layout whose views the ButterKnife bindings look up by id, so every id
        // bound below must exist in this layout.
        setContentView(R.layout.activity_quick_selection_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("快速选型");
        // Spinner positions index straight into this array, so the listener turns a position back
        // into its text. The array is never reassigned, which lets the anonymous listener capture
        // it.
        String []gzjfs = new String[]{"行车式","链板式","其他"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(QuickSelectionActivity.this,R.layout.custom_simple_spinner_item,gzjfs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_gzjfs.setAdapter(adapter);
        // The selection and gzjfs_str are set together so the field already holds the preselected
        // text ("链板式", index 1 of 3) even if submit is tapped before the listener fires.
        spinner_gzjfs.setSelection(1);
        gzjfs_str = gzjfs[1];
        spinner_gzjfs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gzjfs_str = gzjfs[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the two ids registered in @OnClick reach here; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                requestSelection();
                break;
        }
    }

    /**
     * Checks fields in form order and returns at the first empty one that is required: clsl,
     * clsxz, jsphz, jsss, jsfs, then the spinner text. For example, with clsl filled and clsxz
     * empty, only the clsxz prompt is shown and no request is sent. clyt, jssw, csss, csfs,
     * jshyoul, jshyanl, hlb and pzyq may be empty and are sent as empty strings.
     */
    private void requestSelection() {

        String clsl = edt_clsl.getText().toString();
        if (TextUtils.isEmpty(clsl)) {
            Toast.makeText(this, "请输入处理水量", Toast.LENGTH_SHORT).show();
            return;
        }
        String clsxz = edt_clsxz.getText().toString();
        if (TextUtils.isEmpty(clsxz)) {
            Toast.makeText(this, "请输入处理水性质", Toast.LENGTH_SHORT).show();
            return;
        }
        String clyt = edt_clyt.getText().toString();

        String jsphz = edt_jsphz.getText().toString();
        if (TextUtils.isEmpty(jsphz)) {
            Toast.makeText(this, "请输入进水PH值", Toast.LENGTH_SHORT).show();
            return;
        }

        String jssw = edt_jssw.getText().toString();

        String jsss = edt_jsss.getText().toString();
        if (TextUtils.isEmpty(jsss)) {
            Toast.makeText(this, "请输入进水SS", Toast.LENGTH_SHORT).show();
            return;
        }
        String jsfs = edt_jsfs.getText().toString();
        if (TextUtils.isEmpty(jsfs)) {
            Toast.makeText(this, "请输入进水方式", Toast.LENGTH_SHORT).show();
            return;
        }
        String csss = edt_csss.getText().toString();

        String csfs = edt_csfs.getText().toString();

        String jshyoul = edt_jshyoul.getText().toString();
        String jshyanl = edt_jshyanl.getText().toString();

        String hlb = edt_hlb.getText().toString();

        String gzjfs = gzjfs_str;
        if (TextUtils.isEmpty(gzjfs)) {
            Toast.makeText(this, "请选择刮渣机方式", Toast.LENGTH_SHORT).show();
            return;
        }
        String pzyq = edt_pzyq.getText().toString();

        if (TextUtils.isEmpty(clsl) && TextUtils.isEmpty(clsxz) && TextUtils.isEmpty(clyt)
                && TextUtils.isEmpty(jsphz) && TextUtils.isEmpty(jssw)
                && TextUtils.isEmpty(jsss) && TextUtils.isEmpty(jsfs)
                && TextUtils.isEmpty(csss) && TextUtils.isEmpty(csfs)
                && TextUtils.isEmpty(jshyoul) && TextUtils.isEmpty(jshyanl)
                && TextUtils.isEmpty(gzjfs) && TextUtils.isEmpty(hlb)
                && TextUtils.isEmpty(pzyq)) {
            Toast.makeText(this, "至少输入一项", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs after input validation, so form errors are reported before the login check. A null
        // user or an empty id opens login and sends nothing.
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        memberId = userInfo.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // Keys match the form fields one to one. JSONObject.put throws only for a null key or a
        // non-finite number, and neither can occur with these string values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("CLSL", clsl);
            jsonObject.put("CLSXZ", clsxz);

            jsonObject.put("CLYT", clyt);
            jsonObject.put("JSPHZ", jsphz);
            jsonObject.put("JSSW", jssw);
            jsonObject.put("JSSS", jsss);
            jsonObject.put("JSFS", jsfs);
            jsonObject.put("CSSS", csss);
            jsonObject.put("CSFS", csfs);
            jsonObject.put("JSHYouL", jshyoul);
            jsonObject.put("JSHYanL", jshyanl);

            jsonObject.put("GZJFS", gzjfs);
            jsonObject.put("HLB", hlb);
            jsonObject.put("PZYQ", pzyq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object is serialized into a single form field named Key, so the server
        // gets one URL-encoded string rather than a separate form field for each value.
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/Selection.ashx", requestBody,
                new JSONCallback(new HandleResultListener() {
                    @Override
                    public void onStart() {
                        LogUtils.getInstance().d(TAG, "SELECTION onStart");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.getInstance().d(TAG, "SELECTION response: " + response.toString());
                        Toast.makeText(QuickSelectionActivity.this,response.toString(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        LogUtils.getInstance().d(TAG, "SELECTION onFailure : " + status + ",msg:" + errorMsg);
                        Toast.makeText(QuickSelectionActivity.this,errorMsg,Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.getInstance().d(TAG, "SELECTION onFinish");
                    }
                }));
    }
}
