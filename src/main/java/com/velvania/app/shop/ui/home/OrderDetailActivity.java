/*
 * Shows one order's details and lets the user act on it. initView reads the order id from the
 * launching intent, attaches an adapter over an empty goods list and requests the order; the
 * success callback fills the text views, picks the progress image and fills the goods list. The
 * status stored in orderStatus then decides what the bottom bar does: start an Alipay payment for
 * an unpaid order, or confirm receipt for one awaiting delivery. A confirmed receipt, or a payment
 * whose resultStatus is "9000", closes the screen with result code 1.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.SettlementListViewAdapter;
import com.velvania.app.shop.constant.OrderStatus;
import com.velvania.app.shop.data.model.GouWuCheShopData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseAppCompatActivity {
    private static final String TAG = "OrderDetailActivity";

    //下单、备料、制作、调试、发货运输、签收
    private String[] mSteps = { "下单", "备料",  "制作", "调试", "发货运输" ,"签收"};

    /**
     * Goods of the order, drawn by settlementListViewAdapter from gouWuCheShopDataList.
     */
    @BindView(R.id.lv_goods)
    MyListView lv_goods;

    @BindView(R.id.txt_order_no)
    TextView txt_order_no;

    //收货地址
    @BindView(R.id.txt_address)
    TextView txt_address;

    //订单状态
    @BindView(R.id.txt_order_status)
    TextView txt_order_status;

    //是否开发票
    @BindView(R.id.txt_kaijufapiao)
    TextView txt_kaijufapiao;

    //配送方式
    @BindView(R.id.txt_peisongfuwu)
    TextView txt_peisongfuwu;

    //备注
    @BindView(R.id.txt_desc)
    TextView txt_desc;

    //共多少件商品
    @BindView(R.id.txt_shop_number)
    TextView txt_shop_number;

    //一共多少钱
    @BindView(R.id.txt_shop_price)
    TextView txt_shop_price;

    //进度
    @BindView(R.id.txt_hand_status)
    TextView txt_hand_status;

    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;

    //优惠券
    @BindView(R.id.txt_youhuiquan)
    TextView txt_youhuiquan;

    /**
     * Bottom action bar; a tap goes to onViewClicked, and the bar is hidden unless the order is
     * unpaid or awaiting receipt.
     */
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;

    @BindView(R.id.txt_commit)
    TextView txt_commit;

    @BindView(R.id.img_order_status)
    ImageView img_order_status;

    /**
     * The adapter and the list are created once in initView; the order callback appends to this
     * same list and hands it back to the adapter.
     */
    private SettlementListViewAdapter settlementListViewAdapter;
    ArrayList<GouWuCheShopData> gouWuCheShopDataList;

    /**
     * Copied from the reply's OrderStatus field and left at 0 until the reply arrives;
     * onViewClicked compares it with the OrderStatus constants to choose the bar's action.
     */
    int orderStatus;
    /**
     * Taken from the intent's "order_id" extra and sent as the ID field by both requestGetOrder
     * and requestChkReceiving.
     */
    String orderId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_detail_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("订单详情");

        orderId = getIntent().getStringExtra("order_id");
        LogUtils.getInstance().d(TAG, "OrderDetailActivity initView orderId :"+orderId);

        gouWuCheShopDataList = new ArrayList<>();
        settlementListViewAdapter = new SettlementListViewAdapter(this,gouWuCheShopDataList, lv_goods);
        lv_goods.setAdapter(settlementListViewAdapter);

        // The request is asynchronous, so the views keep their layout text until onSuccess runs.
        requestGetOrder(orderId);
    }

    /**
     * Posts the member id and order id to the order-info endpoint and renders the reply. Without a
     * logged-in user that has a non-empty id it opens the login screen and sends nothing.
     */
    private void requestGetOrder(String orderId) {
        UserInfo userInfo = getUserInfo();
        final String userId;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            userId = userInfo.getId();
        }
        else {
            gotoLoginActivity();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("MemberID", userId);
            jsObj.put("ID", orderId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON payload travels as the value of a single form field named Key, not as the raw
        // request body.
        FormBody body =new FormBody.Builder()
                .add("Key", jsObj.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/GetOrderInfo.ashx", body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INFO onStart");
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INFO response: " + o.toString());
                // The reply is cast to a JSONObject, and each field is read with opt* so a missing
                // key yields an empty string or the stated default instead of throwing.
                JSONObject dataJson = (JSONObject)o;
                String orderCode = dataJson.optString("OrderCode");
                txt_order_no.setText(orderCode);

                String shipAddress = dataJson.optString("ShipAddress");
                txt_address.setText(shipAddress);

                String orderStatusStr = dataJson.optString("OrderStatusStr");
                txt_order_status.setText(orderStatusStr);

                //是否开发票
                int isInvoice = dataJson.optInt("IsInvoice",0);
                // Only the value 1 changes the text; any other value keeps the layout's wording.
                if (isInvoice == 1) {
                    txt_kaijufapiao.setText("本次开具发票");
                }

                //配送方式
                int sendType = dataJson.optInt("SendType",1);
                // SendType defaults to 1, and only 2 switches the label to self pickup.
                if (sendType == 2) {
                    txt_peisongfuwu.setText("自提");
                }

                //备注
                String desc = dataJson.optString("DSC");
                if (!TextUtils.isEmpty(desc)) {
                    txt_desc.setText(desc);
                }

                //订单的状态
                orderStatus = dataJson.optInt("OrderStatus",OrderStatus.TO_BE_PAID);
                // A reply without OrderStatus counts as TO_BE_PAID, so the bar offers payment. For
                // every other status besides awaiting receipt the bar is hidden, and onViewClicked
                // ignores those statuses as well.
                if (orderStatus == OrderStatus.TO_BE_PAID) {
                    txt_commit.setText("去支付");
                }
                else if (orderStatus == OrderStatus.WAIT_FOR_RECEIVED ) {
                    txt_commit.setText("确认收货");
                }
                else {
                    ll_commit.setVisibility(View.GONE);
                }

                // HandStr is shown as text and also mapped to one of six progress images; any
                // value other than "1" to "6" leaves the image as laid out.
                String HandStr = dataJson.optString("HandStr");
                txt_hand_status.setText(HandStr);
                if ("1".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_1);
                }
                else if ("2".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_2);
                }
                else if ("3".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_3);
                }
                else if ("4".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_4);
                }
                else if ("5".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_5);
                }
                else if ("6".equalsIgnoreCase(HandStr) ) {
                    img_order_status.setImageResource(R.mipmap.icon_order_status_6);
                }

                //共多少件商品
                int orderNumber = dataJson.optInt("Qty",1);
                // Qty defaults to 1, so a reply without it shows 共1件商品.
                txt_shop_number.setText(String.format("共%d件商品",orderNumber));

                //一共多少钱
                String orderPrice = dataJson.optString("Total");
                txt_shop_price.setText(orderPrice) ;

                //优惠券
                int youhuiquan = dataJson.optInt("Discount",0);
                // Discount is read as a whole number: 5 shows -5元, while zero or a negative value
                // leaves the field as laid out.
                if (youhuiquan > 0) {
                    txt_youhuiquan.setText(String.format("-%d元",youhuiquan));
                }

                JSONArray orderArray = dataJson.optJSONArray("DetailList");
                final int n;
                // A missing or non-array DetailList gives n = 0, so the loop never touches
                // orderArray.
                if (orderArray == null) {
                    n = 0;
                }
                else {
                    n = orderArray.length();
                }

                // Each detail row becomes one GouWuCheShopData; price, quantity and model come
                // from the row, name and image from its nested pro object, and the relative
                // ImgPath is prefixed with the site root to form a full image URL.
                for (int i = 0; i < n; i++) {
                    JSONObject jsonObject = orderArray.optJSONObject(i);
                    GouWuCheShopData gouWuCheShopData = new GouWuCheShopData();
                    gouWuCheShopData.setProId(jsonObject.optString("ProID"));
                    String price = jsonObject.optString("Price");
                    gouWuCheShopData.setProPrice(price);
                    int number = jsonObject.optInt("Qty");
                    gouWuCheShopData.setAmount(number);
                    String guige = jsonObject.optString("Model");
                    gouWuCheShopData.setModel(guige);
                    JSONObject productJson = jsonObject.optJSONObject("pro");
                    String proName = productJson.optString("ProName");
                    gouWuCheShopData.setProName(proName);
                    String imgPath = productJson.optString("ImgPath");
                    gouWuCheShopData.setImgUrl("https://www.shop.example"+imgPath);

                    gouWuCheShopDataList.add(gouWuCheShopData);
                }

                // The adapter receives the same list it was built with and is then told to redraw.
                settlementListViewAdapter.setGouWuCheShopDataArrayList(gouWuCheShopDataList);
                settlementListViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INFO onFailure : "+code+",msg:"+msg);
                // Server or network errors reach the user only as a short toast of the message.
                Toast.makeText(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INFO onFinish");
            }
        }));
    }

    /**
     * Asks the payment endpoint for an order string for the order number currently shown, then
     * passes it to the Alipay SDK. The number is read from txt_order_no, so the order details must
     * have loaded first.
     */
    private void requestAlipay() {
        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("OrderNo", txt_order_no.getText());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body =new FormBody.Builder()
                .add("Key", jsObj.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://www.shop.example/Alipay/Pay.ashx", body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "Alipay onStart");
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "Alipay response: " + o.toString());
                String orderInfo = o.toString();

                // payV2 waits for the payment result, so it runs on a new thread instead of the
                // callback's thread.
                Runnable payRunnable = () -> {
                    // If the screen is already finishing when the thread starts, no payment is
                    // launched.
                    if (OrderDetailActivity.this == null || OrderDetailActivity.this.isFinishing()) {
                        return;
                    }

                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    // Only resultStatus "9000" sets result 1 and closes the screen; any other
                    // status leaves the screen open and shows nothing.
                    String resultStatus = result.get("resultStatus");
                    LogUtils.getInstance().d(TAG, "resultStatus: " + resultStatus);

                    if (resultStatus.equals("9000")) {
                        setResult(1);
                        finish();
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "Alipay onFailure : "+code+",msg:"+msg);
                Toast.makeText(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING onFinish");
            }
        }));
    }

    /**
     * Confirms receipt of the order's goods, using the same MemberID/ID payload and login check as
     * requestGetOrder. On success it toasts the server's reply and closes the screen with result
     * code 1.
     */
    private void requestChkReceiving(String orderId) {
        UserInfo userInfo = getUserInfo();
        final String userId;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            userId = userInfo.getId();
        }
        else {
            gotoLoginActivity();
            return;
        }

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("MemberID", userId);
            jsObj.put("ID", orderId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body =new FormBody.Builder()
                .add("Key", jsObj.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://www.shop.example/APP/ChkReceiving.ashx", body, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING onStart");
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING response: " + o.toString());
                Toast.makeText(OrderDetailActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING onFailure : "+code+",msg:"+msg);
                Toast.makeText(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "CHK_RECEIVING onFinish");
            }
        }));
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * Handles the back arrow and the bottom bar. The bar's action is chosen from orderStatus at
     * tap time; for any status other than unpaid or awaiting receipt a tap does nothing.
     */
    @OnClick({R.id.img_back,R.id.ll_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_commit:
                if (orderStatus == OrderStatus.TO_BE_PAID) {
                    requestAlipay();
                }
                else if (orderStatus == OrderStatus.WAIT_FOR_RECEIVED) {
                    requestChkReceiving(orderId);
                }

                break;
            default:
                break;
        }
    }


}
