/*
 * Confirms the exchange of one points-shop item for points. init reads the item and the user's
 * point balance from the launching Intent, shows the unit price, quantity and total, and caps the
 * quantity selector at the number of items the balance covers. A delivery address is picked in
 * AddressListActivity and returned through onActivityResult into the address field. The commit
 * button posts the member, address, total, product id, price and quantity to the exchange
 * endpoint. On success it shows the server text, sets result code 1 and closes.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.velvania.app.shop.data.model.AddressInfoData;
import com.velvania.app.shop.data.model.IntegralShopInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.address.AddressListActivity;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.AmountView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情
 */
public class IntegralExchangeActivity extends BaseAppCompatActivity {

    private static final String TAG = "SettlementActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_shop_number)
    TextView txt_shop_number;
    @BindView(R.id.txt_shop_price)
    TextView txt_shop_price;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_shop_desc)
    TextView txt_shop_desc;
    @BindView(R.id.txt_shop_total_price)
    TextView txt_shop_total_price;
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;


    @BindView(R.id.amount_view)
    AmountView amount_view;
    @BindView(R.id.img_shop)
    ImageView img_shop;

    /**
     * Chosen quantity, starting at 1; the AmountView listener updates it, and the labels and the
     * request both read it.
     */
    int qty = 1;
    /**
     * Unit price in points, parsed from the item's price string; it stays 1 when that string is
     * empty.
     */
    int integralTotal = 1;
    IntegralShopInfoData integralShopData;
    /**
     * Delivery address text from the address picker; it is null until one is chosen, and
     * requestExchange sends nothing while it is empty.
     */
    String address;
    /**
     * The user's point balance from the "integral_total" extra, or 0 when that extra is absent.
     */
    private int allIntegralTotal;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_integral_exchange_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("兑换详情");
    }

    @Override
    protected void init() {
        super.init();

        // getExtras returns null when the Intent has no extras, and integralShopData is null
        // without "integral_shop_info"; either case throws on the following lines.
        Bundle bundle = getIntent().getExtras();
        integralShopData = (IntegralShopInfoData) bundle.getSerializable("integral_shop_info");
        allIntegralTotal = bundle.getInt("integral_total", 0);

        String shopNumber = String.format("共%s件商品", qty);
        txt_shop_number.setText(shopNumber);
        if (!TextUtils.isEmpty(integralShopData.getPrice())) {
            integralTotal = Integer.parseInt(integralShopData.getPrice());
        }
        String shopPrice = String.format("¥%s", integralTotal);
        txt_shop_price.setText(shopPrice);
        txt_shop_name.setText(integralShopData.getName());
        txt_shop_desc.setText(integralShopData.getTitle());
        // Total is quantity times unit price; for example, quantity 1 at price "30" shows "30积分".
        txt_shop_total_price.setText(String.format("%s积分", qty * integralTotal));

        amount_view.setAmount(qty);
        // Integer division already floors the result. For example, a balance of 250 and a price of
        // 100 give a maximum of 2. A price of "0" divides as 1, as an empty price does.
        int intValue = (int)Math.round(Math.floor(allIntegralTotal / Math.max(integralTotal, 1)));
        LogUtils.getInstance().d(TAG, "setGoods_storage intValue: " + intValue);
        // The quotient becomes the selector's limit; a balance below the unit price gives 0.
        amount_view.setGoods_storage(intValue);
        // Keeps qty and both labels in step; for example, amount 3 at price 30 shows "共3件商品" and
        // "90积分".
        amount_view.setOnAmountChangeListener((view, amount) -> {
            qty = amount;
            txt_shop_number.setText(String.format("共%s件商品", qty));
            txt_shop_total_price.setText(String.format("%s积分", qty * integralTotal));
        });


        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        // The image may arrive after the screen is finishing, or as null; in each case the
        // callback returns without touching the view.
        asyncImageLoader.loadDrawable(integralShopData.getImgUrl(), (imageDrawable, imgUrl1) -> {
            Log.d(TAG, "loadDrawable imgUrl: " + imgUrl1);
            if (IntegralExchangeActivity.this.isFinishing()) {
                return;
            }
            if (img_shop == null) {
                return;
            }
            if (null == imageDrawable) {
                return;
            }
            img_shop.setImageDrawable(imageDrawable);
        });

    }


    @OnClick({R.id.img_back, R.id.rl_address, R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_address:
                //跳转到地址管理或地址列表界面
                gotoAddressListActivity();
                break;
            case R.id.ll_commit:
                requestExchange();
                break;
            default:
                break;
        }
    }

    /**
     * Two checks run before any request: no logged-in user id opens login, and no chosen address
     * shows a toast. Each of them returns without posting.
     */
    public void requestExchange() {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        String memberId = userInfo.getId();
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(IntegralExchangeActivity.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            // This check sits inside the try after MemberID is set, and its return leaves the
            // method before the request is built.
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(IntegralExchangeActivity.this, "请先选择地址", Toast.LENGTH_LONG).show();
                return;
            }
            jsonObject.put("ReceAddress", address);
            // Total is recomputed from the same fields as the displayed total, while "Integer"
            // carries the item's price string unchanged.
            jsonObject.put("Total", integralTotal * qty);
            jsonObject.put("ProID", integralShopData.getId());
            jsonObject.put("Integer", integralShopData.getPrice());
            jsonObject.put("Qty", qty);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody requestBody = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        okHttpClientUtils.postFormBody(IntegralExchangeActivity.this, "https://www.shop.example/APP/Exchange.ashx", requestBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "EXCHANGE onStart");
            }

            @Override
            public void onSuccess(Object t) {
                LogUtils.getInstance().d(TAG, "EXCHANGE response: " + t.toString());

                // The toast shows the response's string form; result code 1 is the value
                // IntegralListActivity checks before rebuilding its tabs.
                Toast.makeText(IntegralExchangeActivity.this, t.toString(), Toast.LENGTH_LONG).show();
                IntegralExchangeActivity.this.setResult(1);
                IntegralExchangeActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "EXCHANGE onFailure : " + code + ",msg:" + msg);
                // On failure the screen stays open with the message, so the user can press commit
                // again.
                Toast.makeText(IntegralExchangeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "EXCHANGE onFinish");
            }
        }));

    }

    /**
     * 跳转到地址列表界面
     */
    private void gotoAddressListActivity() {
        // Request code 1 here must match the check in onActivityResult; the "from_type" value is
        // passed as is.
        Intent addressListIntent = new Intent(IntegralExchangeActivity.this, AddressListActivity.class);
        addressListIntent.putExtra("from_type", "settlement_activity");
        startActivityForResult(addressListIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result 1 for request 1 is used; backing out of the picker returns another code
        // and leaves the current address unchanged.
        if (requestCode == 1 && resultCode == 1) {
            //显示地址信息
            assert data != null;
            Bundle bundle = data.getExtras();
            AddressInfoData addressInfoData = (AddressInfoData) bundle.getSerializable("address_info");
            // The delivery address is what gets sent, while getAddress is what is displayed; the
            // two come from different getters.
            address = addressInfoData.getDeliveryAddress();
            txt_address.setText(addressInfoData.getAddress());
            String nameAndMobile = String.format("%s   %s", addressInfoData.getUserName(), addressInfoData.getMobile());
            txt_name.setText(nameAndMobile);
            // The name and mobile line only becomes visible once an address has been picked.
            txt_name.setVisibility(View.VISIBLE);
        }
    }
}
