/*
 * Shows the logged-in member's delivery addresses, fetched from the server, and lets the user add,
 * edit, delete or mark one as default, or pick one to hand back to the calling screen. Each
 * network call posts a form field "Key" holding a small JSON object, and every change that
 * succeeds (delete, set default, or the editor returning result code 1) reloads the whole list
 * instead of patching it locally. The activity and its adapter share addressInfoDataList, and row
 * positions from either the ListView or the adapter's listener callbacks index into it. The
 * adapter must exist before the first fetch's success callback runs, since that callback pushes
 * the new list into it.
 */
package com.velvania.app.shop.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.AddressListViewAdapter;
import com.velvania.app.shop.constant.AddressType;
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.ui_interface.IAddressListActivityListener;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseAppCompatActivity implements IAddressListActivityListener {
    private static final String TAG = "AddressListActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.btn_add)
    Button btn_add;

    @BindView(R.id.lv_address)
    ListView lv_address;

    /**
     * Read from the "from_type" extra in init; stays null when the extra is absent, which makes
     * row clicks open the editor instead of returning an address.
     */
    private String fromType;//settlement_activity：表示从结算页面过来，

    private AddressListViewAdapter addressListViewAdapter;
    /**
     * Replaced by a new list on every successful fetch, so any position used to read it must come
     * from the list the adapter is currently showing.
     */
    public ArrayList<AddressInfoData> addressInfoDataList;//地址列表信息

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_address_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("收货地址");

        addressInfoDataList = new ArrayList<>();
        addressListViewAdapter = new AddressListViewAdapter(this, addressInfoDataList, this);

        lv_address.setAdapter(addressListViewAdapter);
        // Chooses between picking and editing: with from_type "settlement_activity" or
        // "chanping_detail_activity", tapping row 2 returns item 2 to the caller; with any other
        // value or none, row 2 opens in the editor.
        lv_address.setOnItemClickListener((parent, view, position, id) -> {
            if(!TextUtils.isEmpty(fromType) && (fromType.equals("settlement_activity") || fromType.equals("chanping_detail_activity"))){
                AddressInfoData addressInfoData = addressInfoDataList.get(position);
                gotoBack(addressInfoData);
            }else {
                gotoEditAddress(position);
            }
        });
    }

    @Override
    protected void init() {
        super.init();

        fromType = getIntent().getStringExtra("from_type");

        requestGetAddress();
    }

    /**
     * Back finishes without setting a result, so a caller waiting for an address gets none; Add
     * opens the editor in ADD mode.
     */
    @OnClick({R.id.img_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add:
                //添加地址
                gotoAddAddressActivity(null);
                break;
        }
    }

    /**
     * 返回数据给父Activity
     * @param addressInfoData
     */
    private void gotoBack(AddressInfoData addressInfoData){
        // The caller receives the chosen address as a Serializable under "address_info", with
        // result code 1 rather than RESULT_OK, so it must check for 1.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("address_info", addressInfoData);
        mIntent.putExtras(mBundle);
        setResult(1, mIntent);
        finish();
    }

    /**
     * 打开地址编辑页面，addressInfoData 为 null 时表示新增地址
     * @param addressInfoData
     */
    private void gotoAddAddressActivity(AddressInfoData addressInfoData){
        // Request code 1 here is the value onActivityResult tests for; in EDIT mode the editor
        // gets the ID plus each field as a separate extra so it can prefill its form.
        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
        if(addressInfoData == null){
            intent.putExtra("address_type", AddressType.ADD);
        }else {
            intent.putExtra("address_type", AddressType.EDIT);
            intent.putExtra("address_id", addressInfoData.getId());

            intent.putExtra("provinceName", addressInfoData.getProvince());
            intent.putExtra("cityName", addressInfoData.getCity());
            intent.putExtra("areaName", addressInfoData.getArea());

            intent.putExtra("userName", addressInfoData.getUserName());
            intent.putExtra("mobile", addressInfoData.getMobile());
            intent.putExtra("address", addressInfoData.getAddress());
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's result code 1 triggers a reload; backing out of the editor leaves the
        // shown list as it was.
        if(requestCode == 1){
            if(resultCode == 1){
                //刷新地址列表
                requestGetAddress();
            }
        }
    }

    /**
     * 获取地址列表
     */
    public void requestGetAddress(){
        UserInfo userInfo = getUserInfo();
        // With no stored user or an empty user ID, no request is sent and the login screen opens
        // instead.
        if(userInfo == null || TextUtils.isEmpty(userInfo.getId())){
            gotoLoginActivity();
            return;
        }
        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        // The server expects JSON inside a form field, for example Key={"MemberID":"42"}; the
        // catch only logs, so the request is still built and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody requestBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/GetDeliveryAddress.ashx", requestBody, new JSONCallback( new HandleResultListener(){
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG , "GET_DELIVERY_ADDRESS onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG , "GET_DELIVERY_ADDRESS response: " + object.toString());
                // The success payload is handled as a JSONArray of address objects, one per row.
                JSONArray jsonArray = (JSONArray) object;
                // A fresh list is built rather than clearing the old one, which is why it must be
                // handed to the adapter below; otherwise the click handlers would index a
                // different list from the one displayed.
                addressInfoDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJSONObject = jsonArray.optJSONObject(i);
                    AddressInfoData addressInfoData = new AddressInfoData();
                    // optString yields an empty string for a missing key, so absent fields show as
                    // blank rather than failing.
                    addressInfoData.setId(itemJSONObject.optString("ID"));
                    addressInfoData.setUserName(itemJSONObject.optString("Consignee"));
                    addressInfoData.setMobile(itemJSONObject.optString("Mobile"));

                    addressInfoData.setProvince(itemJSONObject.optString("Province"));
                    addressInfoData.setCity(itemJSONObject.optString("City"));
                    addressInfoData.setArea(itemJSONObject.optString("Area"));

                    // IsChk falls back to 0 when missing; it is the flag that setAddressDefault
                    // changes on the server.
                    addressInfoData.setIsChk(itemJSONObject.optInt("IsChk", 0));

                    addressInfoData.setAddress(itemJSONObject.optString("Address"));
                    addressInfoData.setDeliveryAddress(itemJSONObject.optString("DeliveryAddress"));

                    addressInfoDataList.add(addressInfoData);
                }
                // Swapping in the new list and notifying is what redraws the rows; an empty array
                // simply shows no rows.
                addressListViewAdapter.setAddressInfoDataArrayList(addressInfoDataList);
                addressListViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG , "GET_DELIVERY_ADDRESS onFailure : " + code + ",msg:" + msg);
                // The failure message from the callback is shown to the user as is.
                Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG , "GET_DELIVERY_ADDRESS onFinish");
            }
        }));
    }

    @Override
    public void gotoEditAddress(int position) {
        // The position must be valid for the current list; the adapter calls this through the
        // listener interface it received in initView.
        AddressInfoData addressInfoData = addressInfoDataList.get(position);
        gotoAddAddressActivity(addressInfoData);
    }

    @Override
    public void deleteAddress(int position) {
        // Deletion is by server ID only; the row stays on screen until the reload after a
        // successful response.
        AddressInfoData addressInfoData = addressInfoDataList.get(position);
        //删除地址
        requestDelAddress(addressInfoData.getId());
    }

    /**
     * Posts Key={"ID":...} to the delete endpoint; on success it shows the raw response text and
     * then refetches the list.
     */
    public void requestDelAddress(String id){
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody requestBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/DelDeliveryAddress.ashx", requestBody, new JSONCallback( new HandleResultListener(){
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG , "DEL_DELIVERY_ADDRESS onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG , "DEL_DELIVERY_ADDRESS response: " + object.toString());
                // The response object is shown as text, then a full reload brings the list in line
                // with the server.
                Toast.makeText(AddressListActivity.this, object.toString(), Toast.LENGTH_SHORT).show();
                requestGetAddress();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG , "DEL_DELIVERY_ADDRESS onFailure : " + code + ",msg:" + msg);
                Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG , "DEL_DELIVERY_ADDRESS onFinish");
            }
        }));
    }

    @Override
    public void setAddressDefault(int position) {
        AddressInfoData addressInfoData = addressInfoDataList.get(position);
        //设置默认地址
        requestSetAddressDefault(addressInfoData.getId());
    }

    /**
     * Same request pattern as delete but against the set-default endpoint; the refetch afterwards
     * updates each row's IsChk from the server.
     */
    public void requestSetAddressDefault(String id){
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody requestBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/SetChkAddress.ashx", requestBody, new JSONCallback( new HandleResultListener(){
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG , "SET_CHK_ADDRESS onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG , "SET_CHK_ADDRESS response: " + object.toString());
                Toast.makeText(AddressListActivity.this, object.toString(), Toast.LENGTH_SHORT).show();
                // Reloading rather than flipping IsChk locally leaves the server's answer as the
                // only source of which address is the default.
                requestGetAddress();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG , "SET_CHK_ADDRESS onFailure : " + code + ",msg:" + msg);
                Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG , "SET_CHK_ADDRESS onFinish");
            }
        }));
    }


    /**
     * Applies the same pick-or-edit rule as the ListView's item listener, so a click routed
     * through the adapter behaves like a plain row tap.
     */
    @Override
    public void addressItemClick(int position) {
        if(!TextUtils.isEmpty(fromType) && (fromType.equals("settlement_activity") || fromType.equals("chanping_detail_activity"))){
            AddressInfoData addressInfoData = addressInfoDataList.get(position);
            gotoBack(addressInfoData);
        }else {
            gotoEditAddress(position);
        }
    }
}
