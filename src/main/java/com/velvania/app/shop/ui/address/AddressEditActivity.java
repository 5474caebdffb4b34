/*
 * Lets the user add, edit or delete a delivery address and send it to the shop backend. Three
 * spinners form a chain: province, then city, then area. Each one re-reads the bundled
 * province.json asset, and choosing an entry in one rebuilds the next. The fields provinceName,
 * cityName and areaName hold the current choices. In edit mode, intent extras fill the text
 * fields, seed those names and show the delete action. On commit the input is checked, the values
 * are packed into a JSON object sent as one "Key" form field, and on success the screen sets
 * result 1 and closes.
 */
package com.velvania.app.shop.ui.address;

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
import com.velvania.app.shop.constant.AddressType;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.GetJsonDataUtil;
import com.velvania.app.shop.utils.JsonBean;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.SpinnerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * addressType decides the title, whether txt_right is shown, which endpoint gets the commit and
 * whether an ID is sent.
 */
public class AddressEditActivity extends BaseAppCompatActivity {
    private static final String TAG = "AddressEditActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.txt_right)
    TextView txt_right;

    @BindView(R.id.edt_user_name)
    EditText edt_user_name;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;

    @BindView(R.id.spinner_province)
    Spinner spinner_province;
    @BindView(R.id.spinner_city)
    Spinner spinner_city;
    @BindView(R.id.spinner_area)
    Spinner spinner_area;

    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Current province choice. It is written by the province listener or by the intent extra in
     * edit mode, checked by verifyParams and sent as "Province".
     */
    String provinceName;
    /**
     * Current city choice. The city listener writes it, and in edit mode it first holds the saved
     * city so the rebuilt city list can select it.
     */
    String cityName;
    /**
     * Current area choice. Only the area listener and the edit-mode extra assign it.
     */
    String areaName;

    /**
     * Backing arrays of the current city and area adapters. The listeners index them by spinner
     * position, so each must be replaced just before the matching adapter is built. They are
     * reassigned only when the searched name is found in the data.
     */
    String[] citys;
    String[] areas;

    /**
     * Defaults to ADD, and the "address_type" extra keeps ADD when it is absent.
     */
    int addressType = AddressType.ADD;

    /**
     * Set only in edit mode. It is sent as "ID" by both the edit request and the delete request.
     */
    private String addressId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_address_edit_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("新增地址");
    }

    @Override
    protected void init() {
        super.init();

        // Province names fill the first spinner. When parseData returns null, proSize is 0 and the
        // spinner is empty.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);

        int proSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        // Final so the anonymous listener can capture it. Index i matches adapter position i, so
        // provinces[position] is the shown name.
        final String[] provinces = new String[proSize];
        for (int i = 0; i < proSize; i++) {
            JsonBean jsonBean = jsonBeanArrayList.get(i);
            provinces[i] = jsonBean.getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_province.setAdapter(adapter);

        // The listener is attached after the adapter is set. The spinner's first reported
        // selection (position 0 in add mode) therefore starts the city and area chain without a
        // tap.
        spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province rebuilds the city adapter. The city in cityName stays
                // selected when the new list has it; otherwise the spinner reports its first
                // entry, so cityName, the area list and areaName are reset in turn.
                provinceName = provinces[position];
                getCityStringByProvinceName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any value other than EDIT leaves the screen in add mode.
        addressType = getIntent().getIntExtra("address_type", AddressType.ADD);
        if (addressType == AddressType.EDIT) {
            // The delete action is only made visible in this branch.
            txt_right.setVisibility(View.VISIBLE);

            txt_bar_title.setText("修改地址");

            addressId = getIntent().getStringExtra("address_id");
            // Set before the spinner selection. The province listener then assigns the same value
            // again and starts the city rebuild, which selects the saved city, whose list then
            // selects the saved area.
            provinceName = getIntent().getStringExtra("provinceName");
            cityName = getIntent().getStringExtra("cityName");
            areaName = getIntent().getStringExtra("areaName");
            String userName = getIntent().getStringExtra("userName");
            String mobile = getIntent().getStringExtra("mobile");
            String address = getIntent().getStringExtra("address");

            edt_user_name.setText(userName);
            edt_mobile.setText(mobile);
            edt_address.setText(address);

            // Selecting the saved province fires the province listener, which starts the cascade
            // described below.
            SpinnerUtils.setSpinnerItemSelectedByValue(spinner_province, provinceName);
        }
    }

    /**
     * Re-parses the asset and stops at the first province whose name equals provinceName. It
     * copies that province's city names into citys, in data order, so position j in the city
     * spinner is citys[j]. A province with a null city list gives a zero-length array and an empty
     * city spinner.
     */
    private void getCityStringByProvinceName() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);
        int proSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        for (int i = 0; i < proSize; i++) { //遍历省
            JsonBean jsonBean = jsonBeanArrayList.get(i);

            String province = jsonBean.getName();
            if (province.equals(provinceName)) {
                List<JsonBean.CityBean> cityBeanArrayList = jsonBean.getCityList();
                int citySize = cityBeanArrayList == null ? 0 : cityBeanArrayList.size();
                citys = new String[citySize];
                for (int j = 0; j < citySize; j++) { //遍历市
                    citys[j] = cityBeanArrayList.get(j).getName();
                }
                break;
            }
        }

        // A new adapter is built on every province change, so the old province's cities never stay
        // listed.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, citys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(adapter);
        // The listener reads the citys field when a selection happens, not when it is created, so
        // it always indexes the array behind the current adapter.
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityName = citys[position];
                getAreaStringByCityName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The city is selected only once its list is in the adapter, so it is never looked up in
        // another province's list.
        SpinnerUtils.setSpinnerItemSelectedByValue(spinner_city, cityName);
    }

    /**
     * Two-level search that stops at the first province matching provinceName, then at the first
     * of its cities matching cityName. The outer break runs whether or not a city matched. A null
     * area list gives a zero-length areas array.
     */
    private void getAreaStringByCityName() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBeanArrayList = new GetJsonDataUtil().parseData(JsonData);
        int proSize = jsonBeanArrayList == null ? 0 : jsonBeanArrayList.size();
        for (int i = 0; i < proSize; i++) { //遍历省
            JsonBean jsonBean = jsonBeanArrayList.get(i);
            String province = jsonBean.getName();
            if (province.equals(provinceName)) {
                List<JsonBean.CityBean> cityBeanArrayList = jsonBean.getCityList();
                int citySize = cityBeanArrayList == null ? 0 : cityBeanArrayList.size();
                for (int j = 0; j < citySize; j++) { //遍历市
                    String curCityName = cityBeanArrayList.get(j).getName();
                    if (curCityName.equals(cityName)) {
                        List<String> areaBeanArrayList = cityBeanArrayList.get(j).getArea();
                        int areaSize = areaBeanArrayList != null ? areaBeanArrayList.size() : 0;
                        areas = new String[areaSize];
                        for (int k = 0; k < areaSize; k++) { //区
                            areas[k] = areaBeanArrayList.get(k);
                        }
                        break;
                    }
                }
                break;
            }
        }

        // Replaces the area adapter on each city change, for the same reason as the city adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_simple_spinner_item, areas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_area.setAdapter(adapter);
        spinner_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // areaName changes only here, so it reflects the last area the spinner reported.
                areaName = areas[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In edit mode this restores the saved area once its city's list is in place, the last
        // step of the cascade.
        SpinnerUtils.setSpinnerItemSelectedByValue(spinner_area, areaName);
    }

    @OnClick({R.id.img_back, R.id.btn_commit, R.id.txt_right})
    public void onViewClicked(View view) {
        // All three bound views share this handler.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // The request is built only after every field passes verifyParams.
                if (verifyParams()) {
                    requestAddEditAddress();
                }
                break;
            case R.id.txt_right:
                requestDelAddress();
                break;
        }
    }

    /**
     * 验证参数合法性
     *
     * @return 结果
     */
    public boolean verifyParams() {
        // Fields are checked in a fixed order and only the first empty one gets a toast. For
        // example, with both the mobile and address fields empty, only the mobile prompt appears.
        // TextUtils.isEmpty treats null and "" as empty; text made only of spaces passes.
        boolean verifyResult = false;
        String userName = edt_user_name.getText().toString();
        String mobile = edt_mobile.getText().toString();
        String address = edt_address.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入收货人", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(provinceName)) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(cityName)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(areaName)) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_LONG).show();
        } else {
            verifyResult = true;
        }

        return verifyResult;
    }

    /**
     * 请求添加或编辑收件地址
     */
    public void requestAddEditAddress() {
        // A missing user or empty user id sends the user to log in instead of posting.
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            //未登录先跳转登录
            gotoLoginActivity();
        } else {
            String memberId = userInfo.getId();
            String userName = edt_user_name.getText().toString();
            String mobile = edt_mobile.getText().toString();
            String address = edt_address.getText().toString();

            OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
            // Keys are the names the backend reads from the decoded "Key" value. Spinner choices
            // come from the name fields, not from the spinners themselves.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MemberID", memberId);
                jsonObject.put("Consignee", userName);
                jsonObject.put("Mobile", mobile);
                jsonObject.put("Province", provinceName);
                jsonObject.put("City", cityName);
                jsonObject.put("Area", areaName);
                jsonObject.put("Address", address);
                // Only edits carry the record id; an add request has no "ID" key.
                if (addressType == AddressType.EDIT) {
                    jsonObject.put("ID", addressId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The whole JSON object travels as the string value of one form field named "Key".
            FormBody formBody = new FormBody.Builder()
                    .add("Key", jsonObject.toString())
                    .build();
            // addressType picks the add or the edit endpoint. The same callback handles both.
            okHttpClientUtils.postFormBody(this, addressType == AddressType.ADD ? "https://www.shop-backend.example/APP/AddDeliveryAddress.ashx" : "https://www.shop-backend.example/APP/EditDeliveryAddress.ashx", formBody, new JSONCallback(new HandleResultListener() {
                @Override
                public void onStart() {
                    LogUtils.getInstance().d(TAG, "ADD_DELIVERY_ADDRESS onStart");
                    // The commit button stays disabled while the request is in flight, so a second
                    // tap cannot send a duplicate.
                    btn_commit.setClickable(false);
                    btn_commit.setEnabled(false);

                }

                @Override
                public void onSuccess(Object responseBody) {
                    LogUtils.getInstance().d(TAG, "ADD_DELIVERY_ADDRESS response: " + responseBody.toString());
                    Toast.makeText(AddressEditActivity.this, responseBody.toString(), Toast.LENGTH_SHORT).show();
                    // Result code 1 is set before finish so the starting activity receives it.
                    setResult(1);
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    LogUtils.getInstance().d(TAG, "ADD_DELIVERY_ADDRESS onFailure : " + errorCode + ",msg:" + msg);
                    // An answer that arrives after the user left this screen is dropped: its
                    // views are unbound.
                    if (isDestroyed())
                        return;
                    Toast.makeText(AddressEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // Re-enabled so the user can try again after the failure toast.
                    btn_commit.setClickable(true);
                    btn_commit.setEnabled(true);
                }

                @Override
                public void onFinish() {
                    LogUtils.getInstance().d(TAG, "ADD_DELIVERY_ADDRESS onFinish");
                    // The same guard as onFailure protects the button once the screen is gone.
                    // Otherwise the button is re-enabled whatever the outcome.
                    if (isDestroyed())
                        return;
                    btn_commit.setClickable(true);
                    btn_commit.setEnabled(true);
                }
            }));

        }
    }

    /**
     * 请求删除地址
     */
    public void requestDelAddress() {
        // Posts only the address id under "Key", with the same form shape as the add and edit
        // requests.
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/DelDeliveryAddress.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "DEL_DELIVERY_ADDRESS onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "DEL_DELIVERY_ADDRESS response: " + response.toString());
                Toast.makeText(AddressEditActivity.this, response.toString(), Toast.LENGTH_SHORT).show();
                // Same result code as a successful add or edit, followed by closing the screen.
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "DEL_DELIVERY_ADDRESS onFailure : " + errorCode + ",msg:" + msg);
                // On failure the screen stays open with the server message shown.
                Toast.makeText(AddressEditActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "DEL_DELIVERY_ADDRESS onFinish");
            }
        }));
    }
}
