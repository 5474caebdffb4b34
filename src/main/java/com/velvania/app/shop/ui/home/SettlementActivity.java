/*
 * Shows an order confirmation screen for the items passed in the launching Intent, lets the user
 * pick an address, coupon, remark, delivery method and invoice on child screens, and then submits
 * the order. init reads the optional address and the required item list from the extras, fills the
 * list and sums the prices into priceTotal. Each child screen is started with request code 1, and
 * its choice comes back through onActivityResult, told apart by result code; that updates the
 * fields requestCartSettlement later serializes. A successful submit opens the order detail screen
 * with request code 2, and its return closes this screen with result 1.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.SettlementListViewAdapter;
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.address.AddressListActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementActivity extends BaseAppCompatActivity {
    private static final String TAG = "SettlementActivity";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.lv_settlement)
    MyListView lv_settlement;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_youhuiquan)
    TextView txt_youhuiquan;
    @BindView(R.id.txt_desc)
    TextView txt_desc;
    @BindView(R.id.txt_peisongfuwu)
    TextView txt_peisongfuwu;
    @BindView(R.id.txt_kaijufapiao)
    TextView txt_kaijufapiao;

    /**
     * Delivery address sent as ShipAddress; empty until set from the launching extras or the
     * address picker, and submission is refused while it is empty.
     */
    String address;
    @BindView(R.id.txt_shop_number)
    TextView txt_shop_number;
    @BindView(R.id.txt_shop_price)
    TextView txt_shop_price;
    @BindView(R.id.txt_total_price)
    TextView txt_total_price;
    @BindView(R.id.txt_total_number)
    TextView txt_total_number;
    @BindView(R.id.txt_total_youhui)
    TextView txt_total_youhui;
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;

    String couponId = ""; //已使用优惠券ID，没有时为空
    float discount = 0; //已使用优惠券抵扣金额，没有时为0.
    /**
     * Sum of amount times unit price over all items, computed once in init and never reduced by
     * the discount; e.g. two units at 12.5 plus one at 3 give 28.0.
     */
    float priceTotal = 0; //结算金额
    int distributionService = 1;  //配送方式
    /**
     * Stays 0 until the invoice screen returns result code 4.
     */
    int invoice;//发票
    String orderDesc = ""; //订单备注
    /**
     * Items read from the shop_settlement extra; shared by the list adapter, the price sum in init
     * and the DetailList built on submit.
     */
    ArrayList gouWuCheShopDataList;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_settlement_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("确认订单");
    }

    @Override
    protected void init() {
        super.init();
        // The shop_address extra is optional, but the item list is read from this bundle
        // unconditionally.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("shop_address")) {
            AddressInfoData addressInfo = (AddressInfoData) bundle.getSerializable("shop_address");
            if (addressInfo != null) {
                address = addressInfo.getDeliveryAddress();
                // The shown address text and the submitted address come from different getters of
                // the same object.
                txt_address.setText(addressInfo.getAddress());
                txt_name.setText(String.format("%s   %s", addressInfo.getUserName(), addressInfo.getMobile()));
                txt_name.setVisibility(View.VISIBLE);
            }
        }
        gouWuCheShopDataList = (ArrayList) bundle.getSerializable("shop_settlement");
        LogUtils.getInstance().d(TAG, "SettlementActivity shopSettlement: " + gouWuCheShopDataList);
        lv_settlement.setAdapter(new SettlementListViewAdapter(this, gouWuCheShopDataList, lv_settlement));
        // size counts list entries, not units, so three units of one product still count as one
        // entry in txt_shop_number.
        int size = gouWuCheShopDataList.size();
        txt_shop_number.setText(String.format("共%s件商品", size));
        for (int i = 0; i < size; i++) {
            GouWuCheShopData gouWuCheShopData = (GouWuCheShopData) gouWuCheShopDataList.get(i);
            int amount = gouWuCheShopData.getAmount();
            String price = gouWuCheShopData.getProPrice();
            // Prices arrive as strings and are parsed per item before being multiplied by the
            // amount and added to the running total.
            float priceFloat = Float.parseFloat(price);
            priceTotal += amount * priceFloat;
        }
        // %s formats the float through its string form, so 28 shows as ¥28.0; shop price and total
        // start equal because no coupon is applied yet.
        txt_shop_price.setText(String.format("¥%s", priceTotal));
        txt_total_price.setText(String.format("¥%s", priceTotal));
        txt_total_youhui.setText(String.format("共优惠，¥%s元", 0));
    }

    /**
     * All child pickers share request code 1, so only their result code separates them when they
     * return.
     */
    @OnClick({R.id.img_back, R.id.rl_address, R.id.txt_youhuiquan, R.id.txt_desc, R.id.txt_peisongfuwu,
            R.id.txt_kaijufapiao, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_address:
                gotoAddressListActivity();
                break;
            case R.id.txt_youhuiquan:
                gotoCanUseCouponListActivity();
                break;
            case R.id.txt_desc:  //订单备注
                gotoOrderDescActivity();
                break;
            case R.id.txt_peisongfuwu:  //配送服务
                gotoDistributionServiceActivity();
                break;
            case R.id.txt_kaijufapiao:
                gotoInvoiceActivity();
                break;
            case R.id.ll_commit: //提交结算数据
                requestCartSettlement();
                break;
        }
    }

    /**
     * Builds the whole order as one JSON object and posts it as the single form field Key. Checks
     * run in order: logged-in user, non-empty address, non-empty item list, then a positive amount
     * for each item; any failure shows a toast or the login screen and returns before any network
     * call.
     */
    public void requestCartSettlement() {
        UserInfo login = getUserInfo();
        if (login == null || TextUtils.isEmpty(login.getId())) {
            gotoLoginActivity();
            return;
        }
        //会员ID
        String memberId = login.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject confirmJsonObject = new JSONObject();
        try {
            confirmJsonObject.put("MemberID", memberId);
            confirmJsonObject.put("CouponID", couponId);
            confirmJsonObject.put("Discount", discount);
            confirmJsonObject.put("Total", priceTotal);
            // ActualPay is the amount after the coupon, e.g. 28.0 minus 5.0 gives 23.0, while
            // Total keeps the undiscounted sum.
            confirmJsonObject.put("ActualPay", priceTotal - discount);
            confirmJsonObject.put("SendType", distributionService);
            confirmJsonObject.put("IsInvoice", invoice);
            // This early return sits inside the try, so it leaves the method before the post
            // below.
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(this, "请先选择地址", Toast.LENGTH_LONG).show();
                return;
            }
            confirmJsonObject.put("ShipAddress", address);
            confirmJsonObject.put("DSC", orderDesc);
            int size = gouWuCheShopDataList.size();
            if (size <= 0) {
                Toast.makeText(this, "请先选择商品", Toast.LENGTH_LONG).show();
                return;
            }
            // At order level Qty is the number of line entries; each line carries its own unit
            // count under the same key.
            confirmJsonObject.put("Qty", size);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                GouWuCheShopData gouWuCheShopData = (GouWuCheShopData) gouWuCheShopDataList.get(i);
                JSONObject jsonObject = new JSONObject();
                // CartID is added only for items that have an id; lines without one carry product,
                // model, quantity and price only.
                if (!TextUtils.isEmpty(gouWuCheShopData.getId())) {
                    jsonObject.put("CartID", gouWuCheShopData.getId());
                }
                jsonObject.put("ProID", gouWuCheShopData.getProId());
                jsonObject.put("Model", gouWuCheShopData.getModel());
                jsonObject.put("Qty", gouWuCheShopData.getAmount());
                // A single line with zero or negative amount aborts the whole submission, even
                // though earlier lines are already in jsonArray.
                if (gouWuCheShopData.getAmount() <= 0) {
                    Toast.makeText(this, "请先选择商品", Toast.LENGTH_LONG).show();
                    return;
                }
                jsonObject.put("Price", gouWuCheShopData.getProPrice());
                jsonArray.put(jsonObject);
            }
            confirmJsonObject.put("DetailList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody formBody = new FormBody.Builder()
                .add("Key", confirmJsonObject.toString())
                .build();
        // The response reaches onSuccess as a JSONObject; its ID field becomes order_id for the
        // detail screen.
        okHttpClientUtils.postFormBody(this, "https://www.shop-backend.example/APP/CartSettlement.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "CART_SETTLEMENT onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "CART_SETTLEMENT response: " + response.toString());
                JSONObject jsonObject = (JSONObject) response;
                if (jsonObject != null) {
                    Intent intent = new Intent(SettlementActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_id", jsonObject.optString("ID"));
                    // Request code 2 marks the detail screen; any return from it finishes this
                    // screen in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                LogUtils.getInstance().d(TAG, "CART_SETTLEMENT onFailure : " + errorNo + ",msg:" + strMsg);
                Toast.makeText(SettlementActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "CART_SETTLEMENT onFinish");
            }
        }));
    }

    private void gotoCanUseCouponListActivity() {
        Intent intent = new Intent(this, CanUseCouponListActivity.class);
        startActivityForResult(intent, 1);
    }

    private void gotoDistributionServiceActivity() {
        Intent intent = new Intent(this, DistributionServiceActivity.class);
        startActivityForResult(intent, 1);
    }

    private void gotoInvoiceActivity() {
        Intent intent = new Intent(this, InvoiceActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Passes the current remark text so the remark screen can start from it.
     */
    private void gotoOrderDescActivity() {
        Intent intent = new Intent(this, OrderDescActivity.class);
        intent.putExtra("order_desc", txt_desc.getText().toString());
        startActivityForResult(intent, 1);
    }

    /**
     * The picker is expected to reply with result code 1 and an address_info extra, which
     * onActivityResult reads.
     */
    private void gotoAddressListActivity() {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("from_type", "settlement_activity");
        startActivityForResult(intent, 1);
    }

    /**
     * Result codes from request 1 map to 1 address, 2 remark, 3 delivery method, 4 invoice and 5
     * coupon. Any result from request 2 passes result 1 to this screen's caller and finishes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) { //收货地址
            Bundle bundle = data.getExtras();
            AddressInfoData addressInfo = (AddressInfoData) bundle.getSerializable("address_info");
            address = addressInfo.getDeliveryAddress();
            txt_address.setText(addressInfo.getAddress());
            txt_name.setText(String.format("%s   %s", addressInfo.getUserName(), addressInfo.getMobile()));
            txt_name.setVisibility(View.VISIBLE);
        } else if (requestCode == 1 && resultCode == 2) { //订单备注
            assert data != null;
            String orderDesc = data.getStringExtra("order_desc");
            txt_desc.setText(orderDesc);
            this.orderDesc = orderDesc;
        } else if (requestCode == 1 && resultCode == 3) { //配送服务
            // Falls back to 1, the same value distributionService starts with, when the extra is
            // absent.
            distributionService = data.getIntExtra("distribution_service", 1);
            String distributionServiceStr = data.getStringExtra("distribution_service_str");
            txt_peisongfuwu.setText(distributionServiceStr);
        } else if (requestCode == 1 && resultCode == 4) {
            invoice = data.getIntExtra("Invoice", 0);
            String InvoiceStr = data.getStringExtra("InvoiceStr");
            txt_kaijufapiao.setText(InvoiceStr);
        } else if (requestCode == 1 && resultCode == 5) { //优惠券选择
            // A new coupon replaces the earlier discount instead of adding to it, and the total
            // shown is recomputed from priceTotal, e.g. 28.0 minus 5.0 shows ¥23.0.
            discount = data.getFloatExtra("coupon_price", 0);
            couponId = data.getStringExtra("coupon_id");
            String couponName = data.getStringExtra("coupon_name");
            LogUtils.getInstance().d(TAG, "couponName: " + couponName + " couponId: " + couponId + " -- " + discount);
            // The coupon label changes only when both id and name came back, but the discount and
            // totals update either way.
            if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponName)) {
                txt_youhuiquan.setText(couponName);
            }
            txt_total_youhui.setText(String.format("共优惠，¥%s元", discount));
            txt_total_price.setText(String.format("¥%s", priceTotal - discount));
        } else if (requestCode == 2) {
            setResult(1);
            finish();
        }
    }
}
