/*
 * Shows the signed-in member's orders for one of four status tabs and reloads them on demand. The
 * first load in init, every tab tap and a qualifying result from the detail screen all go through
 * requestGetOrder. It records the tab in currentActType, posts the member ID with the tab's status
 * code, and passes an answer for the current tab to parseOrderData. parseOrderData builds a fresh
 * list and hands it to the adapter, and item taps read the order ID from that same list by
 * position. A member without an ID is sent to login, and no request is made.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.OrdersListViewAdapter;
import com.velvania.app.shop.constant.OrderStatus;
import com.velvania.app.shop.data.model.OrdersInfoData;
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

public class OrderListActivity extends BaseAppCompatActivity {
    private static final String TAG = "OrderListActivity";
    @BindView(R.id.ll_order_daifahuo)
    LinearLayout ll_order_daifahuo;
    @BindView(R.id.ll_order_daifukuan)
    LinearLayout ll_order_daifukuan;
    @BindView(R.id.ll_order_daishouhuo)
    LinearLayout ll_order_daishouhuo;
    @BindView(R.id.ll_order_yiwancheng)
    LinearLayout ll_order_yiwancheng;
    @BindView(R.id.img_order_daifahuo)
    ImageView img_order_daifahuo;
    @BindView(R.id.img_order_daifukuan)
    ImageView img_order_daifukuan;
    @BindView(R.id.img_order_daishouhuo)
    ImageView img_order_daishouhuo;
    @BindView(R.id.img_order_yiwancheng)
    ImageView img_order_yiwancheng;
    @BindView(R.id.lv_orders)
    MyListView lv_orders;
    /**
     * Fed by parseOrderData with each new list; it must exist before any answer is parsed, since
     * parseOrderData calls it without a null check.
     */
    OrdersListViewAdapter ordersListViewAdapter;
    /**
     * Replaced, not cleared, on each parse and then handed to the adapter, so a tapped position
     * indexes the same rows the list view shows.
     */
    ArrayList<OrdersInfoData> ordersInfoDataArrayList;
    /**
     * The ActType of the tab chosen last. A reload after a result uses it, and an answer for
     * another tab is dropped.
     */
    private int currentActType = OrderStatus.TO_BE_PAID;

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_orders_layout);
    }

    @Override
    protected void initView() {
        ordersInfoDataArrayList = new ArrayList<>();
        // The adapter starts with this empty list; rows appear only after parseOrderData passes it
        // a filled one.
        ordersListViewAdapter = new OrdersListViewAdapter(this, ordersInfoDataArrayList,lv_orders);
        lv_orders.setAdapter(ordersListViewAdapter);
        lv_orders.setOnItemClickListener((parent, view, position, id) -> {
            gotoOrderDetailActivity(position);
        });
    }

    private void gotoOrderDetailActivity(int position) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The position indexes the field list, which is the one last given to the adapter, so the
        // tapped row's order ID goes out under "order_id".
        intent.putExtra("order_id",ordersInfoDataArrayList.get(position).getOrderID());
        // Request code 1 pairs with the check in onActivityResult, so only a return from this
        // detail screen can trigger a reload.
        startActivityForResult(intent,1);
    }

    @Override
    protected void init() {
        super.init();
        // Loads TO_BE_PAID first, the same value currentActType starts with, so an early reload or
        // stale check agrees with this first request.
        requestGetOrder(OrderStatus.TO_BE_PAID);
    }

    @OnClick({R.id.ll_order_daifahuo, R.id.ll_order_daifukuan,
            R.id.ll_order_daishouhuo, R.id.ll_order_yiwancheng,R.id.img_back,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Each tab case sets its own icon to the _s image and the other three to the plain
            // one, then loads that tab's status. The mapping is ll_order_daifahuo to
            // TO_SEND_GOODS, ll_order_daifukuan to TO_BE_PAID, ll_order_daishouhuo to
            // WAIT_FOR_RECEIVED and ll_order_yiwancheng to FINISHED.
            case R.id.ll_order_daifahuo:
                img_order_daifukuan.setImageResource(R.mipmap.icon_order_daifukuan);
                img_order_daishouhuo.setImageResource(R.mipmap.icon_order_daishouhuo);
                img_order_daifahuo.setImageResource(R.mipmap.icon_order_daifahuo_s);
                img_order_yiwancheng.setImageResource(R.mipmap.icon_order_yiwancheng);
                requestGetOrder(OrderStatus.TO_SEND_GOODS);
                break;
            case R.id.ll_order_daifukuan:
                img_order_daifukuan.setImageResource(R.mipmap.icon_order_daifukuan_s);
                img_order_daishouhuo.setImageResource(R.mipmap.icon_order_daishouhuo);
                img_order_daifahuo.setImageResource(R.mipmap.icon_order_daifahuo);
                img_order_yiwancheng.setImageResource(R.mipmap.icon_order_yiwancheng);
                requestGetOrder(OrderStatus.TO_BE_PAID);
                break;
            case R.id.ll_order_daishouhuo:
                img_order_daifukuan.setImageResource(R.mipmap.icon_order_daifukuan);
                img_order_daishouhuo.setImageResource(R.mipmap.icon_order_daishouhuo_s);
                img_order_daifahuo.setImageResource(R.mipmap.icon_order_daifahuo);
                img_order_yiwancheng.setImageResource(R.mipmap.icon_order_yiwancheng);
                requestGetOrder(OrderStatus.WAIT_FOR_RECEIVED);
                break;
            case R.id.ll_order_yiwancheng:
                img_order_daifukuan.setImageResource(R.mipmap.icon_order_daifukuan);
                img_order_daishouhuo.setImageResource(R.mipmap.icon_order_daishouhuo);
                img_order_daifahuo.setImageResource(R.mipmap.icon_order_daifahuo);
                img_order_yiwancheng.setImageResource(R.mipmap.icon_order_yiwancheng_s);
                requestGetOrder(OrderStatus.FINISHED);
                break;
            case R.id.ll_search:
                gotoOrderSearchListActivity();
                break;
        }
    }

    public void gotoOrderSearchListActivity() {
        Intent intent = new Intent(this,OrderSearchListActivity.class);
        startActivity(intent);
    }


    public void parseOrderData(int actType, Object object) {
        // A new list is built instead of clearing the old one, because the adapter keeps showing
        // the old list until setOrdersInfoDataList swaps it.
        ordersInfoDataArrayList = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) object;

        // An empty array yields an empty list, which clears the rows on screen.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            OrdersInfoData ordersInfoData = new OrdersInfoData();
            // optString gives "" and optInt gives 0 when a key is absent, so a partial order still
            // becomes a row.
            String OrderID = jsonObject.optString("OrderID");
            String OrderCode = jsonObject.optString("OrderCode");
            String ProName = jsonObject.optString("ProName");
            String OrderDate = jsonObject.optString("OrderDate");
            String Money = jsonObject.optString("Money");
            int qty = jsonObject.optInt("Qty");
            String ImgPath = jsonObject.optString("ImgPath");
            // ImgPath is appended to the site root as is, with no separator added. A path such as
            // /img/a.jpg becomes root plus /img/a.jpg, and a missing ImgPath leaves only the root.
            String imageUrl = "https://www.shop.example" + ImgPath;
            ordersInfoData.setImgPath(imageUrl);
            ordersInfoData.setOrderCode(OrderCode);
            ordersInfoData.setOrderID(OrderID);
            ordersInfoData.setProName(ProName);
            ordersInfoData.setOrderDate(OrderDate);
            ordersInfoData.setMoney(Money);
            ordersInfoData.setQty(qty);
            // Each row's status is the tab that was requested, not a field of the response.
            ordersInfoData.setStatus(actType);
            ordersInfoDataArrayList.add(ordersInfoData);
        }
        ordersListViewAdapter.setOrdersInfoDataList(ordersInfoDataArrayList);
        ordersListViewAdapter.notifyDataSetChanged();

    }


    public void requestGetOrder(int actType) {
        // Set before the login check, so even a redirect to login records the chosen tab.
        // onSuccess compares against this value to drop late answers.
        currentActType = actType;
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        String memberId  = userInfo.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsObj = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever was put.
        try {
            jsObj.put("MemberID",memberId);
            jsObj.put("ActType",actType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text goes out as one form field named "Key", for example
        // {"MemberID":"42","ActType":...}.
        FormBody formBody = new FormBody.Builder()
                .add("Key",jsObj.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetOrder.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_ORDER onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_ORDER response: " + object.toString());
                // A tab chosen meanwhile keeps its own orders.
                if (actType == currentActType) {
                    // Example: the user taps TO_SEND_GOODS and then FINISHED before the first
                    // answer comes back. When the TO_SEND_GOODS answer arrives, currentActType is
                    // FINISHED, so it is dropped and does not overwrite the FINISHED rows.
                    parseOrderData(actType,object);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_ORDER onFailure : " + code + ",msg:" + msg);
                // The server's message is shown whatever tab is current, and the rows already on
                // screen stay as they were.
                Toast.makeText(OrderListActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_ORDER onFinish");
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 on request 1 triggers a reload, of the tab chosen last.
        if (requestCode == 1 && resultCode == 1) {
            requestGetOrder(currentActType);
        }
    }
}
