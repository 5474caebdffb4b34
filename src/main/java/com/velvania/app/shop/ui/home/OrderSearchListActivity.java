/*
 * Searches the signed-in member's orders by keyword and lists the matches. Nothing loads on start.
 * A tap on the search button copies the text box into keyword, and requestGetOrder posts the
 * member ID with that keyword. The JSON array that comes back goes to parseOrderData, which swaps
 * a fresh list into the adapter. Item taps open the order detail screen with the tapped row's ID,
 * and a member without an ID goes to login with no query sent.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.OrdersListViewAdapter;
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

public class OrderSearchListActivity extends BaseAppCompatActivity {
    private static final String TAG = "OrderSearchListActivity";
    @BindView(R.id.edt_title)
    EditText edt_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.lv_orders)
    MyListView lv_orders;
    OrdersListViewAdapter ordersListViewAdapter;
    /**
     * Replaced on each parse and handed to the adapter, so the click handler's position lookup and
     * the shown rows use the same list.
     */
    ArrayList<OrdersInfoData> ordersInfoDataArrayList;
    /**
     * Starts empty and changes only when the search button is tapped; requestGetOrder sends its
     * current value.
     */
    private String keyword = "";
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_search_list_layout);

    }

    @Override
    protected void initView() {
        ordersInfoDataArrayList = new ArrayList<>();
        ordersListViewAdapter = new OrdersListViewAdapter(this, ordersInfoDataArrayList,lv_orders);
        lv_orders.setAdapter(ordersListViewAdapter);
        lv_orders.setOnItemClickListener((parent, view, position, id) -> {
            gotoOrderDetailActivity(position);
        });
    }
    private void gotoOrderDetailActivity(int position) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // The tapped position indexes the list last given to the adapter, and that row's order ID
        // is passed as "order_id".
        intent.putExtra("order_id",ordersInfoDataArrayList.get(position).getOrderID());
        startActivityForResult(intent,1);
    }
    @Override
    protected void init() {
        // No request is made here, so the list stays empty until the first search.
        super.init();
    }

    @OnClick({R.id.txt_search, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_search:
                // Read at tap time, so an empty box is sent as an empty KeyStr rather than
                // skipped.
                keyword = edt_title.getText().toString();
                requestGetOrder();
                break;
        }
    }

    public void parseOrderData(Object object) {
        // A fresh list keeps the adapter on its old rows until setOrdersInfoDataList swaps them
        // together.
        ordersInfoDataArrayList = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) object;

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            OrdersInfoData ordersInfoData = new OrdersInfoData();
            String OrderID = jsonObject.optString("OrderID");
            String OrderCode = jsonObject.optString("OrderCode");
            String ProName = jsonObject.optString("ProName");
            String OrderDate = jsonObject.optString("OrderDate");
            String Money = jsonObject.optString("Money");
            // Absent keys give "" for strings and 0 for Qty, so a sparse result still becomes a
            // row.
            int qty = jsonObject.optInt("Qty");
            String ImgPath = jsonObject.optString("ImgPath");
            // ImgPath is appended to the site root with no separator added; a missing path leaves
            // only the root.
            String imageUrl = "https://www.shop.example" + ImgPath;
            // Here the status text comes from each order in the response, because a search mixes
            // orders of any status.
            String orderStatus = jsonObject.optString("OrderStatus");
            ordersInfoData.setImgPath(imageUrl);
            ordersInfoData.setOrderCode(OrderCode);
            ordersInfoData.setOrderID(OrderID);
            ordersInfoData.setProName(ProName);
            ordersInfoData.setOrderDate(OrderDate);
            ordersInfoData.setMoney(Money);
            ordersInfoData.setOrderStatus(orderStatus);
            ordersInfoData.setQty(qty);
            ordersInfoDataArrayList.add(ordersInfoData);
        }
        ordersListViewAdapter.setOrdersInfoDataList(ordersInfoDataArrayList);
        ordersListViewAdapter.notifyDataSetChanged();

    }


    public void requestGetOrder() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        String memberId  = userInfo.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("MemberID",memberId);
            jsObj.put("KeyStr",keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The member ID and keyword travel as one JSON string in the form field "Key".
        FormBody formBody = new FormBody.Builder()
                .add("Key",jsObj.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/OrderQuery.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "ORDER_QUERY onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "ORDER_QUERY response: " + object.toString());
                // No request tracking here: each answer replaces the list, so with two searches in
                // flight the rows show whichever answer arrives last.
                parseOrderData(object);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "ORDER_QUERY onFailure : " + code + ",msg:" + msg);
                // The server's message is shown, and the rows from the previous search stay.
                Toast.makeText(OrderSearchListActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "ORDER_QUERY onFinish");
            }
        }));
    }

}
