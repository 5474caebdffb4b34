/*
 * Shows a member's orders on two tabbed pages, those awaiting an invoice and those already
 * invoiced, and opens an order's detail screen when a row is tapped. initView builds one list page
 * per tab inside a ViewPager. The tab listener and the page listener each pass a selection on to
 * the other, so a switch started from either side ends in requestGetOrderInvoice for the new
 * position. That request posts the member ID and status. On success, parseInvoiceData turns the
 * returned JSON array into row objects and sets a fresh adapter on that page's list. Page index 0
 * is paired with NOT_INVOICED and index 1 with HAS_INVOICED throughout.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.HasInvoiceListViewAdapter;
import com.velvania.app.shop.adapter.InvoiceListViewAdapter;
import com.velvania.app.shop.adapter.InvoiceViewPagerAdapter;
import com.velvania.app.shop.constant.InvoiceManageStatus;
import com.velvania.app.shop.data.model.OrderInvoiceInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceManagementActivity extends BaseAppCompatActivity {
    private static final String TAG = "InvoiceManagementActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_invoice_manage)
    ViewPager vp_invoice_manage;

    /**
     * Index in this list is also the tab position and the pager page index.
     */
    private List<String> mTitleList = new ArrayList<>();//标签列表

    /**
     * Page views in pager order, handed to InvoiceViewPagerAdapter; parseInvoiceData reads entries
     * back by index to refresh a page.
     */
    ArrayList<View> pagesArrayList = new ArrayList<>();

    /**
     * Reused: points to whichever page's list was set up or refreshed last, not to a fixed page.
     */
    MyListView listView;
    InvoiceViewPagerAdapter invoiceViewPagerAdapter;
    /**
     * Replaced with a new list on every parse, so adapters built earlier keep the list they were
     * given.
     */
    ArrayList<OrderInvoiceInfoData> orderInvoiceInfoDataArrayList;

    /**
     * Both adapters are rebuilt on every load rather than updated in place.
     */
    private InvoiceListViewAdapter notInvoiceListViewAdapter;
    private HasInvoiceListViewAdapter hasInvoiceListViewAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_invoice_manage_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("发票管理");

        mTitleList.add("待开票订单");
        mTitleList.add("已开票订单");

        // Tab 0 is selected while being added, before the listener below is attached, so no load
        // starts here; init() makes the first request.
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(0)), true);
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(1)));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tapped tab turns the pager to its page, whose onPageSelected loads it.
                if (vp_invoice_manage.getCurrentItem() != position) {
                    vp_invoice_manage.setCurrentItem(position);
                    return;
                }
                // Reached when the pager is already on this page, for example after a swipe whose
                // onPageSelected selected this tab.
                switch (position) {
                    case 0:
                        requestGetOrderInvoice(InvoiceManageStatus.NOT_INVOICED);
                        break;
                    case 1:
                        requestGetOrderInvoice(InvoiceManageStatus.HAS_INVOICED);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each page has its own list view.
        listView = getLayoutInflater().inflate(R.layout.page_list_layout, null).findViewById(R.id.lv_coupon);

        // Both initial adapters share this empty list, so both pages start empty until a response
        // arrives.
        orderInvoiceInfoDataArrayList = new ArrayList<>();

        notInvoiceListViewAdapter = new InvoiceListViewAdapter(this, orderInvoiceInfoDataArrayList, listView);
        listView.setAdapter(notInvoiceListViewAdapter);
        // Click handling for the first page's list.
        listView.setOnItemClickListener((parent, view, position, id) -> gotoOrderDetailActivity(parent, position));
        pagesArrayList.add(listView);

        // From here listView refers to the second page's list; the first stays reachable through
        // pagesArrayList.
        listView = getLayoutInflater().inflate(R.layout.page_list_layout, null).findViewById(R.id.lv_coupon);
        hasInvoiceListViewAdapter = new HasInvoiceListViewAdapter(this, orderInvoiceInfoDataArrayList, listView);
        listView.setAdapter(hasInvoiceListViewAdapter);
        pagesArrayList.add(listView);

        invoiceViewPagerAdapter = new InvoiceViewPagerAdapter(pagesArrayList);
        vp_invoice_manage.setAdapter(invoiceViewPagerAdapter);
        vp_invoice_manage.addOnPageChangeListener(new MyOnPageChangeListener());

        vp_invoice_manage.setCurrentItem(0);

        // The position indexes the rows of the list tapped, so a click refers to that page's type.
        listView.setOnItemClickListener((parent, view, position, id) -> gotoOrderDetailActivity(parent, position));
    }

    private void gotoOrderDetailActivity(AdapterView<?> parent, int position) {
        // The row object comes from the tapped list's own adapter, and its ID travels to
        // OrderDetailActivity as the "order_id" extra.
        OrderInvoiceInfoData orderInvoiceInfoData = (OrderInvoiceInfoData) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderInvoiceInfoData.getOrderID());
        startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // First load for tab 0, which was preselected without a listener attached.
        requestGetOrderInvoice(InvoiceManageStatus.NOT_INVOICED);
    }

    /**
     * actType picks the page to refresh. The response is cast to JSONArray. Missing string fields
     * become empty through optString, and a missing Qty becomes 0 through optInt.
     */
    public void parseInvoiceData(int actType, Object response) {
        orderInvoiceInfoDataArrayList = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) response;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject orderJson = jsonArray.optJSONObject(i);
            OrderInvoiceInfoData orderInvoiceInfoData = new OrderInvoiceInfoData();
            String OrderID = orderJson.optString("OrderID");
            String OrderCode = orderJson.optString("OrderCode");
            String ProName = orderJson.optString("ProName");
            String OrderDate = orderJson.optString("OrderDate");
            String Money = orderJson.optString("Money");
            int Qty = orderJson.optInt("Qty");
            String ImgPath = orderJson.optString("ImgPath");

            String imgURL = "https://shop.example" + ImgPath;
            orderInvoiceInfoData.setImgPath(imgURL);
            orderInvoiceInfoData.setOrderCode(OrderCode);
            orderInvoiceInfoData.setOrderID(OrderID);
            orderInvoiceInfoData.setProName(ProName);
            orderInvoiceInfoData.setOrderDate(OrderDate);
            orderInvoiceInfoData.setMoney(Money);
            orderInvoiceInfoData.setInvoiceDate(orderJson.optString("InvoiceDate"));

            orderInvoiceInfoData.setQty(Qty);

            orderInvoiceInfoDataArrayList.add(orderInvoiceInfoData);
        }
        LogUtils.getInstance().d(TAG, "parseCouponData couponInfoDataArrayList: " + orderInvoiceInfoDataArrayList + " --- " + actType);
        // Each case builds a new adapter over the new list and sets it on the existing list view
        // for that page. The remove and add put that same view back at its index, and
        // notifyDataSetChanged lets the pager re-check its pages.
        switch (actType) {
            case InvoiceManageStatus.NOT_INVOICED://待开票订单
                listView = (MyListView) pagesArrayList.get(0);
                notInvoiceListViewAdapter = new InvoiceListViewAdapter(this, orderInvoiceInfoDataArrayList, listView);
                listView.setAdapter(notInvoiceListViewAdapter);
                pagesArrayList.remove(0);
                pagesArrayList.add(0, listView);

                Objects.requireNonNull(vp_invoice_manage.getAdapter()).notifyDataSetChanged();
                break;
            case InvoiceManageStatus.HAS_INVOICED://已开票订单
                listView = (MyListView) pagesArrayList.get(1);
                hasInvoiceListViewAdapter = new HasInvoiceListViewAdapter(this, orderInvoiceInfoDataArrayList, listView);
                listView.setAdapter(hasInvoiceListViewAdapter);
                pagesArrayList.remove(1);
                pagesArrayList.add(1, listView);

                Objects.requireNonNull(vp_invoice_manage.getAdapter()).notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public void requestGetOrderInvoice(final int actType) {
        UserInfo userInfo = getUserInfo();
        // Without a signed-in member ID the user is sent to login and no request is made.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        String login_id = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        // put only throws for a null key, so the catch here just logs.
        try {
            jsonObject.put("MemberID", login_id);
            jsonObject.put("ActType", actType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON object is sent as a single form field named "Key", holding MemberID and
        // ActType.
        FormBody requestBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();

        okHttpClientUtils.postFormBody(this, "https://shop.example/APP/GetOrderInvoice.ashx", requestBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INVOICE onStart");
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INVOICE response: " + response.toString());
                // actType is captured when the request is made, so the response always refreshes
                // the page it was requested for, even if the user has switched tabs since.
                parseInvoiceData(actType, response);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INVOICE onFailure : " + code + ",msg:" + errorMsg);
                // The failure message from the callback is shown to the user as-is, and the list
                // keeps its previous contents.
                Toast.makeText(InvoiceManagementActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_ORDER_INVOICE onFinish");
            }
        }));
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back image is wired to this handler; pressing it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the tab listener, so each swipe also fetches the list again. Nothing is cached. A
     * swiped page selects its tab, whose onTabSelected loads it.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private static final String TAG = "MyOnPageChangeListener";

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.getInstance().d(TAG, "onPageSelected position: " + position);
            if (tab_layout.getSelectedTabPosition() != position) {
                tab_layout.selectTab(tab_layout.getTabAt(position));
                return;
            }
            // Reached when a tab tap moved the pager, so the tab already matches this page and the
            // fetch happens here.
            switch (position) {
                case 0://待开票订单
                    requestGetOrderInvoice(InvoiceManageStatus.NOT_INVOICED);
                    break;
                case 1://已开票订单
                    requestGetOrderInvoice(InvoiceManageStatus.HAS_INVOICED);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
