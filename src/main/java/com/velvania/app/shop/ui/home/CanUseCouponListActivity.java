/*
 * Lists the coupons the logged-in member can use and returns the tapped one to the calling screen.
 * When the screen initialises, it posts the member id. A successful reply goes to parseCouponData,
 * which turns the JSON array into CouponInfoData objects and hands the new list to the adapter.
 * Tapping a row looks up the same list by position, puts price, id and name into a result intent
 * with code 5, and finishes. The click handler and the adapter must therefore share one list, and
 * parseCouponData sets both.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.CouponListViewAdapter;
import com.velvania.app.shop.data.model.CouponInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CanUseCouponListActivity extends BaseAppCompatActivity {
    private static final String TAG = "CanUseCouponListActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.lv_coupon)
    MyListView listView;

    private CouponListViewAdapter unusedCouponListViewAdapter;
    /**
     * Backing list for both the adapter and the click handler. It is replaced, not cleared, on
     * each successful load.
     */
    ArrayList<CouponInfoData> couponInfoDataArrayList;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_coupon_list_layout);

    }

    @Override
    protected void initView() {
        txt_bar_title.setText("优惠券");

        couponInfoDataArrayList = new ArrayList<>();
        unusedCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList, true);
        listView.setAdapter(unusedCouponListViewAdapter);

        // The list position is used directly as an index into couponInfoDataArrayList.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            gotoSelectCouponBack(position);

        });
    }

    /**
     * Returns the chosen coupon to the caller and closes this screen.
     */
    public void gotoSelectCouponBack(int position) {
        CouponInfoData couponInfoData = couponInfoDataArrayList.get(position);
        Intent intent = new Intent();
        // The "Money" string must be numeric. For example, "10.5" becomes the float 10.5f in the
        // "coupon_price" extra.
        intent.putExtra("coupon_price", Float.parseFloat(couponInfoData.getPrice()));
        intent.putExtra("coupon_id", couponInfoData.getId());
        intent.putExtra("coupon_name", couponInfoData.getTitle());
        // The caller has to check for result code 5 to read these extras.
        setResult(5, intent);
        finish();
    }

    @Override
    protected void init() {
        super.init();
        // The coupon list is fetched once, when the screen initialises. A user who is not logged
        // in is sent to login instead.
        requestGetCanUseCoupon();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The response must be a JSON array. An empty array produces an empty list and clears the
     * visible rows.
     */
    public void parseCouponData(Object response_obj) {
        // A fresh list is built, so the adapter keeps showing the old rows until the new list is
        // handed over below.
        couponInfoDataArrayList = new ArrayList<>();

        JSONArray jsonArray = (JSONArray) response_obj;
        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject jsonObject = jsonArray.optJSONObject(index);
            CouponInfoData couponInfoData = new CouponInfoData();
            String price, id, title;
            // optString yields an empty string and optInt yields 0 for missing keys, so absent
            // fields do not throw.
            id = jsonObject.optString("ID");
            couponInfoData.setId(id);
            title = jsonObject.optString("GetChannelStr");
            couponInfoData.setTitle(title);
            price = jsonObject.optString("Money");
            couponInfoData.setPrice(price);

            int status = jsonObject.optInt("Status");
            couponInfoData.setStatus(status);

            String startTime = jsonObject.optString("GetTimeStr");
            String endTime = jsonObject.optString("ExpirationDateStr");
            // The validity range is shown as start and end joined by a hyphen. For example, "S"
            // and "E" become "S-E".
            String time = startTime + "-" + endTime;
            couponInfoData.setTime(time);

            couponInfoDataArrayList.add(couponInfoData);

        }
        // Giving the adapter the same list object as the field keeps row positions aligned with
        // gotoSelectCouponBack.
        unusedCouponListViewAdapter.setCouponInfoDataArrayList(couponInfoDataArrayList);
        unusedCouponListViewAdapter.notifyDataSetChanged();


        LogUtils.getInstance().d(TAG, "parseCouponData couponInfoDataArrayList: " + couponInfoDataArrayList);
    }

    /**
     * The member id is sent as JSON under "ID", wrapped in the form field "Key".
     */
    public void requestGetCanUseCoupon() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(CanUseCouponListActivity.this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/GetCanUseCoupon.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_CAN_USE_COUPON onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "GET_CAN_USE_COUPON response: " + response.toString());
                parseCouponData(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtils.getInstance().d(TAG, "GET_CAN_USE_COUPON onFailure : " + statusCode + ",msg:" + error_msg);
                // On failure only a toast is shown, and the list keeps whatever it showed before.
                Toast.makeText(CanUseCouponListActivity.this, error_msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_CAN_USE_COUPON onFinish");
            }
        }));
    }
}
