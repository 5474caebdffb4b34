/*
 * Lets the signed-in member edit their basic profile and save it to the server. init fills the
 * form from the stored UserInfo and builds a cascading province, city and area picker from the
 * province.json asset. In that picker each spinner's selection listener rebuilds the next
 * spinner's list and reselects the held name. Tapping submit runs verifyParams and, if it passes,
 * requestEditMyInfo posts every field as one JSON string. An avatar picked through the image
 * picker is held as Base64 in base64Str until that submit. A response with a non-empty ID replaces
 * the cached user_info and closes the screen with result 1.
 */
package com.velvania.app.shop.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.imnjh.imagepicker.SImagePicker;
import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.PermissionsActivity;
import com.velvania.app.shop.utils.AgreePermissionDialog;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.GetJsonDataUtil;
import com.velvania.app.shop.utils.ImageUtils;
import com.velvania.app.shop.utils.JsonBean;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.PermissionUtils;
import com.velvania.app.shop.utils.SpinnerUtils;
import com.velvania.app.shop.view.ImageViewPlus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JiBenXinXiActivity extends BaseAppCompatActivity {

    private static final String TAG = "JiBenXinXiActivity";

    /**
     * Request code handed to the image picker, under which its selection comes back to
     * onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.spinner_province)
    Spinner spinner_province;
    @BindView(R.id.spinner_city)
    Spinner spinner_city;
    @BindView(R.id.spinner_area)
    Spinner spinner_area;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_user_name)
    EditText edt_user_name;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_company_name)
    EditText edt_company_name;
    @BindView(R.id.edt_kaihuhang)
    EditText edt_kaihuhang;
    @BindView(R.id.edt_shuihao)
    EditText edt_shuihao;
    @BindView(R.id.edt_zhanghao)
    EditText edt_zhanghao;
    @BindView(R.id.edt_dianhua)
    EditText edt_dianhua;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.img_picker)
    ImageViewPlus img_picker;
    @BindView(R.id.edt_user_real_name)
            EditText edt_user_real_name;

    /**
     * Currently chosen location names, seeded from UserInfo and then overwritten by the spinner
     * listeners; they are sent as Province, City and Area and checked by verifyParams.
     */
    String provinceName,cityName,areaName;
    /**
     * City names of the current province; the city listener indexes it by spinner position, so it
     * must stay the array behind spinner_city's adapter.
     */
    String[] citys;
    /**
     * Area names of the current city, indexed by spinner_area's selected position in the same way
     * as citys.
     */
    String[] areas;
    /**
     * Taken from UserInfo; stays null when there is no stored user, and a null value makes
     * JSONObject.put drop the "ID" key.
     */
    private String memberId;
    /**
     * Base64 of the last picked avatar; null until an image is picked, so "ImgStr" is then left
     * out of the request.
     */
    private String base64Str;

    /**
     * Held only while the permission dialog is showing; its own callback resets it to null.
     */
    private AgreePermissionDialog agreePermissionDialog;

    /**
     * The picker opens only when both of these are granted; the same array is passed to
     * PermissionsActivity to request them.
     */
    private final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_jibenxinxi_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("基本信息");
    }

    /**
     * Profile read in init; when it is null the form stays empty and no saved location is
     * preselected.
     */
    UserInfo userInfo;
    @Override
    protected void init() {
        super.init();
        final String[] provinces ;
        // The asset is read and parsed again here and in each cascade step, so every list reflects
        // the same file.
        String JsonData = new GetJsonDataUtil().getJson(JiBenXinXiActivity.this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);//转成实体

        int listSize;
        // A failed parse gives a zero-length province array and an empty spinner instead of a null
        // dereference in the loop.
        if (jsonBean == null){
            listSize = 0;
        }else {
            listSize = jsonBean.size();
        }
        provinces = new String[listSize];
        // Provinces keep their JSON order, so spinner position i maps to provinces[i].
        for(int i = 0;i<provinces.length;i++){
            JsonBean province = jsonBean.get(i);
            String provinceString = province.getName();
            provinces[i] = provinceString;
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.custom_simple_spinner_item,provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_province.setAdapter(adapter);
        spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every province change overwrites provinceName and rebuilds the whole city list,
                // which in turn rebuilds the areas.
                provinceName = provinces[position];
                getCityStringByProvinceName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        userInfo = getUserInfo();
        if (userInfo != null){
            memberId = userInfo.getId();
            edt_company_name.setText(userInfo.getCompanyName());
            edt_mobile.setText(userInfo.getMobile());
            edt_user_name.setText(userInfo.getUserName());
            edt_kaihuhang.setText(userInfo.getBank());
            edt_zhanghao.setText(userInfo.getAccount());
            edt_shuihao.setText(userInfo.getTaxCode());
            edt_dianhua.setText(userInfo.getTelPhone());
            edt_email.setText(userInfo.getEmail());
            edt_address.setText(userInfo.getAddress());
            edt_user_real_name.setText(userInfo.getMemberName());
            // The saved names must be assigned before the province is selected, because the
            // cascade below looks up and selects cities and areas by these fields.
            provinceName = userInfo.getProvince();
            cityName = userInfo.getCity();
            areaName = userInfo.getArea();
            // Selecting the saved province fires the listener above, which sets provinceName again
            // from the spinner and rebuilds the cities, which selects the saved city, whose list
            // then selects the saved area.
            SpinnerUtils.setSpinnerItemSelectedByValue(spinner_province,provinceName);

            // An empty or null image path skips loading and leaves the placeholder in img_picker.
            String imgPath = userInfo.getUserImg();
            if (!TextUtils.isEmpty(imgPath)) {
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                asyncImageLoader.loadDrawable(imgPath, (imageDrawable, imageUrl) -> {
                    // The load finishes asynchronously, so the drawable is applied only if the
                    // screen is still open and unbind has not cleared img_picker.
                    if (!isFinishing() && img_picker != null){
                        img_picker.setImageDrawable(imageDrawable);
                    }
                });
            }
        }
    }


    /**
     * Finds the province whose name equals provinceName exactly and copies its city names into
     * citys. It then installs a new adapter and listener on spinner_city and selects cityName. If
     * no province matches, citys is not reassigned. For a province with three cities, citys has
     * length 3 and positions 0 to 2.
     */
    private void getCityStringByProvinceName() {//解析city
        String JsonData = new GetJsonDataUtil().getJson(JiBenXinXiActivity.this,"province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);//转成实体
        int listSize;
        if (jsonBean == null){
            listSize = 0;
        }else {
            listSize = jsonBean.size();
        }
        for (int i = 0; i < listSize; i++) {
            JsonBean province = jsonBean.get(i);
            String pName = province.getName();
            if (!pName.equals(provinceName))
                continue;
            List<JsonBean.CityBean> cityList = province.getCityList();
            int cityListSize;
            // A province without a city list yields a zero-length array and an empty city spinner.
            if (cityList == null)
                cityListSize = 0;
            else
                cityListSize = cityList.size();
            citys = new String[cityListSize];
            for(int j = 0;j<cityListSize;j++){
                String city = cityList.get(j).getName();
                citys[j] = city;
            }
            // Only the first province with a matching name is used.
            break;
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.custom_simple_spinner_item,citys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(adapter);
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A city picked here overwrites the saved cityName before the areas are rebuilt
                // for it.
                cityName = citys[position];
                getAreaStringByCityName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The city is selected only once its list is in the adapter, so it is never looked up in
        // another province's list.
        SpinnerUtils.setSpinnerItemSelectedByValue(spinner_city,cityName);
    }
    /**
     * Walks to the province named provinceName and then to its city named cityName, copies that
     * city's areas into areas, installs a new adapter and listener on spinner_area and selects
     * areaName.
     */
    private void getAreaStringByCityName() {
        String JsonData = new GetJsonDataUtil().getJson(JiBenXinXiActivity.this,"province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = new GetJsonDataUtil().parseData(JsonData);//转成实体
        int listSize ;
        if (jsonBean == null){
            listSize = 0;
        }else {
            listSize = jsonBean.size();
        }
        for (int i = 0; i < listSize; i++) {
            JsonBean province = jsonBean.get(i);
            String pName = province.getName();
            if (!pName.equals(provinceName))
                continue;
            List<JsonBean.CityBean> cityList = province.getCityList();
            int cityListSize ;
            if (cityList == null){
                cityListSize = 0;
            }else {
                cityListSize = cityList.size();
            }
            for(int j = 0;j<cityListSize;j++){
                JsonBean.CityBean city = cityList.get(j);
                String cName = city.getName();
                if (!cName.equals(cityName))
                    continue;
                List<String> areaList = cityList.get(j).getArea();
                // A city without an area list gives a zero-length array and an empty area spinner.
                int areaSize = 0;
                if (areaList != null)
                    areaSize = areaList.size();
                areas = new String[areaSize];
                for (int a = 0;a < areas.length;a++){
                    String area = areaList.get(a);
                    areas[a] = area;
                }
                break;
            }
            // Leaves after the first matching province even when none of its cities matched, so
            // areas is reassigned only when both names match.
            break;
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.custom_simple_spinner_item,areas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_area.setAdapter(adapter);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Area is the last level, so selecting one only records its name.
                areaName = areas[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // At start this selects the saved area; later it is tried against the newly built list.
        SpinnerUtils.setSpinnerItemSelectedByValue(spinner_area,areaName);
    }

    /**
     * Checks the required fields in a fixed order and shows a toast only for the first empty one.
     * It returns true only when all are filled. Only emptiness is checked, not format. Bank,
     * account, tax code, phone and address are optional. Example: an empty user name and an empty
     * email produce only the user name prompt.
     */
    private boolean verifyParams() {
        boolean flag = false;

        String userName = edt_user_name.getText().toString();
        String mobile = edt_mobile.getText().toString();
        String companyName = edt_company_name.getText().toString();
        String member_name = edt_user_real_name.getText().toString();

        String email = edt_email.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(member_name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();
        }  else if (TextUtils.isEmpty(provinceName)) {
            Toast.makeText(this, "请选择所在的省份", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cityName)) {
            Toast.makeText(this, "请选择所在的城市", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(areaName)) {
            Toast.makeText(this, "请选择所在的区县", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    @OnClick({R.id.btn_submit,R.id.img_back,R.id.img_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                 // The request is sent only once every required field is filled.
                 if (verifyParams()){
                     requestEditMyInfo();
                 }
                break;
            case R.id.img_picker:
                // If either permission is missing, only the explanation dialog is shown and the
                // picker does not open from this tap.
                if (PermissionUtils.getInstance(getApplicationContext()).lacksPermissions(PERMISSIONS)) {
                    showAgreePermissionDialog();
                }else{
                    // Asks for a single image, returned to onActivityResult under
                    // REQUEST_CODE_IMAGE.
                    SImagePicker.from(this).maxCount(1).rowCount(1).showCamera(true).pickMode(1).forResult(REQUEST_CODE_IMAGE);
                }
                break;
        }
    }

    /**
     * On confirm it launches PermissionsActivity for PERMISSIONS. The dialog is dismissed whether
     * or not the user confirmed, unless the activity is finishing.
     */
    public void showAgreePermissionDialog() {
        agreePermissionDialog = new AgreePermissionDialog(this, false, R.style.dialog, (dialog, confirm) -> {
            if (confirm) {
                PermissionsActivity.startActivityForResult(JiBenXinXiActivity.this, PERMISSIONS);
            }
            if (!isFinishing()){
                dialog.dismiss();
            }
            agreePermissionDialog = null;
        });
        agreePermissionDialog.setContent("上传头像，需要您提供您的相机和存储权限");
        agreePermissionDialog.show();
    }

    /**
     * Reads every field again at send time and packs them into one JSONObject. That object is
     * posted as the single form field "Key". Success, failure and finish are handled on the
     * callback below.
     */
    private void requestEditMyInfo() {
        String userName = edt_user_name.getText().toString();
        String mobilePhone = edt_mobile.getText().toString();
        String companyName = edt_company_name.getText().toString();
        String member_name = edt_user_real_name.getText().toString();

        String bank = edt_kaihuhang.getText().toString();
        String account = edt_zhanghao.getText().toString();
        String taxCode = edt_shuihao.getText().toString();

        String telPhone = edt_dianhua.getText().toString();
        String email = edt_email.getText().toString();
        String address = edt_address.getText().toString();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // ID and ImgStr may be null; org.json's put removes the key for a null value, so they
            // are then absent from the JSON.
            jsonObject.put("ID", this.memberId);
            jsonObject.put("UserName", userName);
            jsonObject.put("Mobile", mobilePhone);
            jsonObject.put("Province", provinceName);
            jsonObject.put("City", cityName);
            jsonObject.put("Area", areaName);
            jsonObject.put("Email", email);
            jsonObject.put("CompanyName", companyName);
            jsonObject.put("ImgStr", base64Str);

            jsonObject.put("Bank", bank);
            jsonObject.put("Account", account);
            jsonObject.put("Telphone", telPhone);
            jsonObject.put("TaxCode", taxCode);
            jsonObject.put("MemberName", member_name);
            // Address is added only when typed, while the other optional fields are sent even as
            // empty strings.
            if (!TextUtils.isEmpty(address)){
                jsonObject.put("Address", address);
            }
        } catch (JSONException e) {
            // The exception is only printed; the body below is still built from whatever keys were
            // added.
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/EditMyInfo.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "EDIT_MY_INFO onStart");
                // Submit is disabled while the request is pending so a second tap cannot send a
                // duplicate; onSuccess, onFailure and onFinish each enable it again.
                btn_submit.setClickable(false);
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "EDIT_MY_INFO response: " + response.toString());
                // The cast relies on JSONCallback delivering the parsed body as a JSONObject.
                JSONObject jsonObject1 = (JSONObject) response;
                String memberId = jsonObject1.optString("ID");
                btn_submit.setClickable(true);
                // Success is judged only by a non-empty ID; a response without one leaves the
                // screen open with no message.
                if (!TextUtils.isEmpty(memberId)){
                    // The full response replaces the cached profile under "user_info".
                    mSharedPreferencesHelper.put("user_info", response.toString());
                    Toast.makeText(JiBenXinXiActivity.this, "修改基本信息成功！", Toast.LENGTH_LONG).show();
                    // Result code 1 tells the calling screen the profile changed.
                    setResult(1);
                    finish();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "EDIT_MY_INFO onFailure : " + code + ",msg:" + msg);
                Toast.makeText(JiBenXinXiActivity.this, msg, Toast.LENGTH_LONG).show();
                btn_submit.setClickable(true);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "EDIT_MY_INFO onFinish");
                btn_submit.setClickable(true);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            boolean isOrigin = data.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false);
            LogUtils.getInstance().d(TAG,"pathList: "+pathList + ", " + isOrigin);
            String imagePath = pathList.get(0);
            Bitmap bitmap = ImageUtils.getBitmap(imagePath);
            base64Str = ImageUtils.bitmapToBase64(bitmap);
            LogUtils.getInstance().d(TAG,"pathList: "+pathList + ", " + isOrigin+",base64:"+base64Str);
            img_picker.setImageBitmap(bitmap);
        }
    }
}
