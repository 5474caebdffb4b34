/*
 * Runs a registration screen. The user picks a member nature and type, then a province, city and
 * area from spinners filled from the bundled province.json asset, fills in personal and company
 * fields, asks the shop service for a check code for the entered mobile number, and submits
 * everything. Both network calls pack their fields into one JSON object sent as the single form
 * field "Key". The check code's ID, mobile and request time are kept in the "v_code" preferences,
 * so the 60-second resend wait carries over if the screen is left and reopened. A picked photo is
 * Base64-encoded in onActivityResult and sent with the registration.
 */
package com.velvania.app.shop.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.velvania.app.shop.R;
import com.velvania.app.shop.imageloader.FrescoImageLoader;
import com.velvania.app.shop.imageloader.SingleFileLimitInterceptor;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.PermissionsActivity;
import com.velvania.app.shop.ui.home.WebPrivacyXmlActivity;
import com.velvania.app.shop.ui.home.WebXmlActivity;
import com.velvania.app.shop.utils.AgreePermissionDialog;
import com.velvania.app.shop.utils.GetJsonDataUtil;
import com.velvania.app.shop.utils.ImageUtils;
import com.velvania.app.shop.utils.JsonBean;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.PermissionUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseAppCompatActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.spinner_province)
    Spinner spinner_province;
    @BindView(R.id.spinner_city)
    Spinner spinner_city;
    @BindView(R.id.spinner_area)
    Spinner spinner_area;
    @BindView(R.id.spinner_user_type)
    Spinner spinner_user_type;
    @BindView(R.id.spinner_user_type_1)
    Spinner spinner_user_type_1;
    @BindView(R.id.edt_user_name)
    EditText edt_user_name;
    @BindView(R.id.img_picker)
    ImageView img_picker;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_kaihuhang)
    EditText edt_kaihuhang;
    @BindView(R.id.edt_zhanghao)
    EditText edt_zhanghao;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_shuihao)
    EditText edt_shuihao;
    @BindView(R.id.edt_dianhua)
    EditText edt_dianhua;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.checkbox_read)
    CheckBox checkbox_read;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.edt_password_again)
    EditText edt_password_again;
    @BindView(R.id.edt_user_real_name)
    EditText edt_user_real_name;
    @BindView(R.id.ll_user_type_1)
    LinearLayout ll_user_type_1;
    @BindView(R.id.txt_check_code)
    TextView txt_check_code;

    /**
     * Opened on the "v_code" preferences in init. It holds only the check-code records: the last
     * mobile, the last ID and the request time keyed by mobile.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private CountDownTimer countDownTimer;
    /**
     * Remaining wait in milliseconds. initDownTimer recomputes it from the stored request time,
     * and there a value of exactly 60000 means no countdown should be started.
     */
    private long timer_value = 60 * 1000L;
    /**
     * Epoch milliseconds of the last successful check-code request for the stored mobile, or 0
     * when none is stored.
     */
    long lastGetVCodeTime = 0L;
    /**
     * The three region names are set only by the spinner listeners. registerId is the server's
     * check-code ID, loaded from preferences in initDownTimer or taken from a GetChkCode answer,
     * and is sent as ChkID.
     */
    String provinceName,cityName,areaName,registerId;
    /**
     * Back the city and area spinners. Their listeners index them by the selected position, so
     * each array must be replaced together with its spinner's adapter.
     */
    String[] citys,areas;
    private AgreePermissionDialog agreePermissionDialog;

    /**
     * Request code the image picker returns its selection with.
     */
    public static final int REQUEST_CODE_IMAGE = 101;
    /**
     * Set only in onActivityResult, so it stays null until a picture is chosen.
     */
    private String base64Str;//照片的base64数据
    /**
     * userNature is the chosen entry of spinner_user_type. userType is the chosen entry of
     * whichever list currently fills spinner_user_type_1.
     */
    private String userType,userNature;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("用户注册");
    }

    @Override
    protected void init() {
        super.init();

        //初始化省/市/区信息
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        // A null parse result is treated as zero provinces, which leaves the province spinner
        // empty and sets no region at all.
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);
        int provinceSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        final String[] provinces = new String[provinceSize];
        for (int i=0;i<provinceSize;i++){
            JsonBean jsonBean = jsonBeanArrayList.get(i);
            provinces[i] = jsonBean.getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_province.setAdapter(adapter);
        // Each province pick rebuilds the city list from the asset. The rebuilt city spinner then
        // reports its own first selection, which in turn rebuilds the area list, so all three
        // names follow one path down the tree.
        spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                provinceName = provinces[position];
                getCityStringByProvinceName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Must exist before initDownTimer runs, because that method reads the stored mobile,
        // check-code ID and request time from it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "v_code");
        // Restores any wait still running from an earlier request and prefills the mobile field
        // with the stored number.
        initDownTimer();

        String userTypes[] = {"用户","客户","游客"};
        ArrayAdapter<String> spinner_user_type_adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, userTypes);
        spinner_user_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_user_type.setAdapter(spinner_user_type_adapter);
        // "用户" and "客户" each swap their own type list into spinner_user_type_1 and show its row.
        // "游客" only hides the row and leaves userType holding whatever was chosen before.
        spinner_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                userNature = userTypes[position];
                if(TextUtils.equals("用户",userNature)){
                    getUserTypeSpinner();
                    ll_user_type_1.setVisibility(View.VISIBLE);
                }else if(TextUtils.equals("客户",userNature)){
                    getCustomerTypeSpinner();
                    ll_user_type_1.setVisibility(View.VISIBLE);
                }else if(TextUtils.equals("游客",userNature)){
                    ll_user_type_1.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Replaces both the adapter and the listener of spinner_user_type_1, so from now on userType
     * comes from this five-entry list. The fresh adapter makes the spinner report a selection
     * again, which normally sets userType to the first entry until the user picks another.
     */
    private void getCustomerTypeSpinner() {
        final String userTypes[] = {"工程公司","科研院校","设备厂商","供应商","其他"};
        ArrayAdapter<String> spinner_user_type_adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, userTypes);
        spinner_user_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_user_type_1.setAdapter(spinner_user_type_adapter);
        spinner_user_type_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                userType = userTypes[position];

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void getUserTypeSpinner() {
        // Type list for the "用户" nature. Choosing a type leaves the province, city and area as
        // chosen.
        final String userTypes[] = {"工源用户","非工源用户"};
        // Same swap as getCustomerTypeSpinner with a two-entry list. userType is overwritten by
        // whichever list was installed last.
        ArrayAdapter<String> spinner_user_type_adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, userTypes);
        spinner_user_type_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_user_type_1.setAdapter(spinner_user_type_adapter);
        spinner_user_type_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                userType = userTypes[position];

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Re-reads and re-parses province.json on every call. It copies the city names of the first
     * province whose name equals provinceName exactly, and the break ends the search at that
     * match.
     */
    private void getCityStringByProvinceName() {
        //根据选择的省份获取市
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);
        int provinceSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        for (int i=0;i<provinceSize;i++){
            JsonBean jsonBean = jsonBeanArrayList.get(i);
            String province = jsonBean.getName();
            if(province.equals(provinceName)){
                List<JsonBean.CityBean> cityBeanArrayList = jsonBean.getCityList();
                int citySize = cityBeanArrayList == null ? 0 : cityBeanArrayList.size();
                citys = new String[citySize];
                for(int j=0;j<citySize;j++){
                    citys[j] = cityBeanArrayList.get(j).getName();
                }
                break;
            }
        }

        // A new adapter and listener replace the old ones. cityName, and with it the area list,
        // therefore follow the spinner's first entry until the user picks another city.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, citys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(adapter);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                cityName = citys[position];
                getAreaStringByCityName();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Walks province, then city, by exact name using the current selections, and copies that
     * city's area names. A city without an area list gives an empty array and so an empty area
     * spinner.
     */
    private void getAreaStringByCityName() {
        //根据选择的市获取区
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);
        int provinceSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        for (int i=0;i<provinceSize;i++){
            JsonBean jsonBean = jsonBeanArrayList.get(i);
            String province = jsonBean.getName();
            if(province.equals(provinceName)){
                List<JsonBean.CityBean> cityBeanArrayList = jsonBean.getCityList();
                int citySize = cityBeanArrayList == null ? 0 : cityBeanArrayList.size();
                for(int j=0;j<citySize;j++){
                    String curCityName = cityBeanArrayList.get(j).getName();
                    if(curCityName.equals(cityName)){
                        List<String> areaBeanArrayList = cityBeanArrayList.get(j).getArea();
                        int areaSize = areaBeanArrayList != null ? areaBeanArrayList.size() : 0;
                        areas = new String[areaSize];
                        for(int k=0;k<areaSize;k++){
                            areas[k] = areaBeanArrayList.get(k);
                        }
                        break;
                    }
                }
                break;
            }
        }

        // Area picks only set areaName; nothing further depends on them until submission.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, areas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_area.setAdapter(adapter);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                areaName = areas[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Sends only the mobile field, as {"Mobile": ...} inside the "Key" form field. The answer's
     * "ID" field is the check-code ID that requestRegister later sends as ChkID.
     */
    private void requestCheckCode() {
        String mobile  = edt_mobile.getText().toString();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile",mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this,"https://www.shop-service.example/APP/GetChkCode.ashx",formBody,new JSONCallback(new HandleResultListener(){

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_CHK_CODE onStart");
                // Blocks repeated taps while the request is in flight. onSuccess, onFailure and
                // onFinish each make the label tappable again unless the screen is already
                // destroyed.
                txt_check_code.setClickable(false);
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "GET_CHK_CODE response: " + o.toString());
                // An answer that arrives after the user left this screen is dropped: its
                // views are unbound.
                if (isDestroyed())
                    return;
                JSONObject jsonObject = (JSONObject) o;
                // optString yields an empty string when the answer has no "ID", so that case shows
                // no message and starts no countdown.
                registerId = jsonObject.optString("ID");
                if(!TextUtils.isEmpty(registerId)){
                    //获取验证码成功后，更新验证码id和获取验证码的时间
                    getCheckCodeSuccess(mobile,registerId);
                    Toast.makeText(RegisterActivity.this, "获取验证码成功！", Toast.LENGTH_LONG).show();
                }
                txt_check_code.setClickable(true);
            }

            @Override
            public void onFailure(int code, String message) {
                if (isDestroyed())
                    return;
                // The server or transport message is shown to the user as it is.
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                LogUtils.getInstance().d(TAG, "GET_CHK_CODE onFailure : " + code+",msg:"+message);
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

    /**
     * Opens the privacy page with only a title; no network request is made for it.
     */
    private void requestGetPrivacy() {
        Intent intent = new Intent(this, WebPrivacyXmlActivity.class);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    private void requestGetAgreement() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        // Posts with no parameters and hands the whole answer, turned into a string, to
        // WebXmlActivity as xmlData. On failure the tap is only logged and the user sees nothing.
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop-service.example/APP/GetAgreement.ashx",null,null,new JSONCallback(new HandleResultListener(){

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_PRIVACY onStart");
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT response: " + o.toString());
                String infoHtml = o.toString();
                Intent intent = new Intent(RegisterActivity.this, WebXmlActivity.class);
                intent.putExtra("xmlData",infoHtml);
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFailure : " + code+",msg:"+message);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_AGREEMENT onFinish");
            }
        }));
    }

    /**
     * Reads every field again at send time. Empty fields are sent as empty strings, and Address is
     * sent only when typed.
     */
    private void requestRegister() {
        String userName = edt_user_name.getText().toString();
        String mobile  = edt_mobile.getText().toString();
        String companyName = edt_company_name.getText().toString();
        String bankName  = edt_kaihuhang.getText().toString();
        String account  = edt_zhanghao.getText().toString();
        String taxCode  = edt_shuihao.getText().toString();
        String telphone = edt_dianhua.getText().toString();
        String chkCode = edt_code.getText().toString();
        String email = edt_email.getText().toString();
        String password = edt_password.getText().toString();
        String address = edt_address.getText().toString();
        String userRealName = edt_user_real_name.getText().toString();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName",userName);
            jsonObject.put("Mobile",mobile);
            jsonObject.put("Province",provinceName);
            jsonObject.put("City",cityName);
            jsonObject.put("Area",areaName);
            jsonObject.put("Email",email);
            jsonObject.put("CompanyName",companyName);
            jsonObject.put("Bank",bankName);
            jsonObject.put("Account",account);
            jsonObject.put("Telphone",telphone);
            jsonObject.put("TaxCode",taxCode);
            jsonObject.put("ChkCode",chkCode);
            jsonObject.put("ChkID",registerId);
            jsonObject.put("PassWord",password);
            // org.json's put removes the key when the value is null, so ImgStr is absent when no
            // picture was picked. UserType is absent for a guest who never opened a type list.
            jsonObject.put("ImgStr",base64Str);
            jsonObject.put("MemberName",userRealName);
            jsonObject.put("UserNature",userNature);
            jsonObject.put("UserType",userType);
            if(!TextUtils.isEmpty(address)){
                jsonObject.put("Address",address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        // Same "Key" form-field packing as the check-code request, posted to the registration
        // endpoint.
        okHttpClientUtils.postFormBody(this,"https://www.shop-service.example/APP/Register.ashx",formBody,new JSONCallback(new HandleResultListener(){

            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "REGISTER onStart");
                // Prevents a second submission while this one is pending.
                btn_submit.setClickable(false);
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "REGISTER response: " + o.toString());
                // An answer that arrives after the user left this screen is dropped: its
                // views are unbound.
                if (isDestroyed())
                    return;
                JSONObject jsonObject = (JSONObject) o;
                String id = jsonObject.optString("ID");
                // Re-enabled before the ID check, so an answer without an ID leaves the form open
                // for another try.
                btn_submit.setClickable(true);
                if(!TextUtils.isEmpty(id)){
                    // Stores the full answer under "user_info" through mSharedPreferencesHelper,
                    // which is a different helper from the "v_code" one holding the check-code
                    // records.
                    mSharedPreferencesHelper.put("user_info", o.toString());
                    Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_LONG).show();
                    //注册成功后移除已经注册的手机号和验证码数据
                    clearRegisterInfo(mobile);
                    // The launching screen receives result code 1 only on success. Leaving through
                    // img_back finishes without setting a result.
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.getInstance().d(TAG, "REGISTER onFailure : " + code+",msg:"+message);
                if (isDestroyed())
                    return;
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                btn_submit.setClickable(true);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "REGISTER onFinish");
                if (isDestroyed())
                    return;
                btn_submit.setClickable(true);
            }
        }));
    }

    /**
     * Checks the fields in a fixed order, shows the toast for the first failure only and returns
     * false. The check code itself is not tested here, because the txt_check_code path calls this
     * method before any code exists.
     */
    private boolean verifyParams(){
        String userName = edt_user_name.getText().toString();
        String mobile  = edt_mobile.getText().toString();
        String companyName = edt_company_name.getText().toString();
        String userRealName = edt_user_real_name.getText().toString();
        String password = edt_password.getText().toString();
        String passwordAgain = edt_password_again.getText().toString();
        String email = edt_email.getText().toString();

        if(TextUtils.isEmpty(userNature)){
            Toast.makeText(this, "请选择会员性质", Toast.LENGTH_SHORT).show();
        }else if(!TextUtils.equals("游客",userNature) && TextUtils.isEmpty(userType)){
            Toast.makeText(this, "请选择会员类型", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(userName)){
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(userRealName)){
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(password)){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(passwordAgain)){
            Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
        }else if(!password.equals(passwordAgain)){
            Toast.makeText(this, "请输入相同的密码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(mobile)){
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(email)){
            Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(provinceName)){
            Toast.makeText(this, "请选择所在的省份", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(cityName)){
            Toast.makeText(this, "请选择所在的城市", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(areaName)){
            Toast.makeText(this, "请选择所在的区县", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(companyName)){
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        }else if(!checkbox_read.isChecked()){
            Toast.makeText(this, "请先阅读服务协议和隐私条款", Toast.LENGTH_SHORT).show();
        }else{
            return true;
        }
        return false;
    }

    @OnClick({R.id.img_back,R.id.txt_yonghuxieyi,R.id.txt_yinsizhengce,R.id.btn_submit,R.id.img_picker,R.id.txt_check_code,R.id.ll_protocol})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_yonghuxieyi: //用户协议
                requestGetAgreement();
                break;
            case R.id.txt_yinsizhengce: //隐私政策
                requestGetPrivacy();
                break;
            case R.id.btn_submit://注册
                // Submitting needs both the form checks and a typed check code. The code is only
                // tested for emptiness here; the server decides whether it matches.
                if (verifyParams()) {
                    String checkCode = edt_code.getText().toString();
                    if(TextUtils.isEmpty(checkCode)){
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }else{
                        requestRegister();
                    }
                }
                break;
            case R.id.img_picker:
                //判断权限是否已经赋予
                if (PermissionUtils.getInstance(getApplicationContext()).lacksPermissions(PERMISSIONS)) {
                    showAgreePermissionDialog();
                } else {
                    // The picker is configured again on each tap before it opens. It allows at
                    // most one picture, shows a camera entry, and returns its selection to
                    // onActivityResult under REQUEST_CODE_IMAGE.
                    SImagePicker
                            .init(new PickerConfig.Builder()
                                    .setAppContext(this)
                                    .setImageLoader(new FrescoImageLoader())
                                    .setToolbaseColor(R.color.colorPrimary)
                                    .build());

                    SImagePicker.from(RegisterActivity.this)
                            .maxCount(1).rowCount(1)
                            .showCamera(true)
                            .fileInterceptor(new SingleFileLimitInterceptor())
                            .pickMode(1).forResult(REQUEST_CODE_IMAGE);
                }
                break;
            case R.id.txt_check_code:
                // Requesting a code runs the full form check first, so every required field and
                // the agreement box must be valid before a code is sent.
                if (verifyParams()) {
                    requestCheckCode();
                }
                break;
            case R.id.ll_protocol:
                // Tapping the protocol row toggles the checkbox, so either the box or its row
                // accepts the terms.
                if(checkbox_read != null){
                    checkbox_read.setChecked(!checkbox_read.isChecked());
                }
                break;
        }
    }

    /**
     * 缺少相机和存储权限时，弹窗提示授权
     */
    public void showAgreePermissionDialog() {
        // Only a confirm launches PermissionsActivity. Either answer closes the dialog.
        agreePermissionDialog = new AgreePermissionDialog(this, false, R.style.dialog, (dialog, confirm) -> {
            if (confirm) {
                PermissionsActivity.startActivityForResult(this, PERMISSIONS);
            }

            // Dismisses only while the activity is not finishing. Clearing the field lets a later
            // tap build a fresh dialog.
            if (!isFinishing()) {
                dialog.dismiss();
            }
            agreePermissionDialog = null;
        });
        agreePermissionDialog.setContent("上传头像，需要您提供您的相机和存储权限");
        agreePermissionDialog.show();
    }

    /**
     * 获取验证码成功后，保存验证码id和获取验证码的时间
     * @param mobile
     * @param registerId
     */
    private void getCheckCodeSuccess(String mobile,String registerId) {
        //缓存最后一次请求验证码的手机号
        sharedPreferencesHelper.put("last_register_mobile_check_code",mobile);
        //缓存最后一次请求验证码的ID
        sharedPreferencesHelper.put("last_register_id_check_code",registerId);
        //缓存最后一次获取验证码的时间
        sharedPreferencesHelper.put("mobile_" + mobile, System.currentTimeMillis());
        timer_value = 60 * 1000L;
        // initDownTimer re-reads the values just stored. With almost no time elapsed it computes
        // 60 - 0 = 60 seconds, i.e. 60000 ms, and its start test skips that value, so the timer
        // has to be started here.
        initDownTimer();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 注册成功后移除已经注册的手机号和验证码数据
     * @param mobile
     */
    private void clearRegisterInfo(String mobile) {
        //移除保存最后一次请求验证码的手机号
        sharedPreferencesHelper.remove("last_register_mobile_check_code");
        //移除保存最后一次请求验证码的ID
        sharedPreferencesHelper.remove("last_register_id_check_code");
        //移除保存最后一次获取验证码的时间
        sharedPreferencesHelper.remove("mobile_" + mobile);
    }

    /**
     * Restores state from the "v_code" preferences. It prefills the mobile, reloads registerId and
     * works out how much of the 60-second wait is left since the stored request time.
     */
    private void initDownTimer() {
        String mobile  = sharedPreferencesHelper.getString("last_register_mobile_check_code", "");
        registerId  = sharedPreferencesHelper.getString("last_register_id_check_code", "");
        if(!TextUtils.isEmpty(mobile)){
            edt_mobile.setText(mobile);
        }
        lastGetVCodeTime = sharedPreferencesHelper.getLong("mobile_" + mobile, 0L);
        // Counts whole seconds left, since integer division rounds the elapsed time down. Example:
        // a request 25.9 s ago gives elapsed 25, then 60 - 25 = 35, then 35000 ms. With no stored
        // time (0), the elapsed span is the whole epoch and the result is negative.
        timer_value = 60 - (System.currentTimeMillis() - lastGetVCodeTime) / 1000;
        timer_value = timer_value * 1000L;
        // A negative value means the wait is over; it becomes the full 60000 ms, which the start
        // test below treats as idle. Exactly 60 s elapsed gives 0, which still starts a
        // zero-length timer that finishes at once.
        if (timer_value < 0) {
            timer_value = 60 * 1000L;
        }
        countDownTimer = new CountDownTimer(timer_value, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (txt_check_code != null) {
                    txt_check_code.setEnabled(false);
                    // Shows the whole seconds left, for example 34999 ms as "34秒后", and keeps the
                    // label disabled while counting.
                    txt_check_code.setText(millisUntilFinished / 1000 + "秒后");
                    txt_check_code.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onFinish() {
                if (txt_check_code != null) {
                    // Restores the tappable label and sets timer_value to 0 once the wait ends.
                    txt_check_code.setEnabled(true);
                    txt_check_code.setText("获取验证码");
                    txt_check_code.setTextColor(Color.parseColor("#1867c8"));
                    timer_value = 0L;
                }
            }
        };
        // Starts only when some wait remains. A value of 60000 here means either a fresh request,
        // which getCheckCodeSuccess starts itself, or nothing pending.
        if(timer_value != 60 * 1000L && countDownTimer != null){
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Calling onFinish directly resets the label first, and cancel then stops any further
            // ticks from this timer.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the first selected path is decoded into a bitmap, Base64-encoded into
        // base64Str for the ImgStr field, and shown as the preview. With maxCount(1) the list
        // holds a single entry.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            boolean isOriginal = data.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false);
            LogUtils.getInstance().d(TAG, "pathList: " + pathList + ", " + isOriginal);

            String imagePath = pathList.get(0);
            Bitmap image = ImageUtils.getBitmap(imagePath);
            base64Str = ImageUtils.bitmapToBase64(image);
            LogUtils.getInstance().d(TAG, "pathList: " + pathList + ", " + isOriginal+",base64:"+base64Str);
            img_picker.setImageBitmap(image);
        }
    }
}
