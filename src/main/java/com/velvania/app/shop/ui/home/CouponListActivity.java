/*
 * Shows the member's coupons on three swipeable pages, for unused, used and expired coupons, with
 * a tab strip kept in step with the pager. Selecting a tab or swiping a page fetches that status
 * from the coupon endpoint through requestGetCoupon(). parseCouponData() then builds a new list
 * and installs a new adapter on the matching page's list view. pagesArrayList, the three adapter
 * fields and the reused listView field are shared by these steps, and page index 0, 1 and 2 must
 * match the tab order UNUSED, USED, EXPIRED. init() loads the unused page first.
 */
package com.velvania.app.shop.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.CouponListViewAdapter;
import com.velvania.app.shop.adapter.CouponViewPagerAdapter;
import com.velvania.app.shop.constant.CouponStatus;
import com.velvania.app.shop.data.model.CouponInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends BaseAppCompatActivity {


    private static final String TAG = CouponListActivity.class.getSimpleName();
    @BindView(R.id.img_back) ImageView img_back;
    @BindView(R.id.txt_bar_title) TextView txt_bar_title;
    @BindView(R.id.tab_layout) TabLayout tab_layout;

    @BindView(R.id.vp_coupon) ViewPager vp_coupon;

    /**
     * Tab labels in page order; index 0 is unused, 1 used, 2 expired, matching the switch cases
     * below.
     */
    private List<String> mTitleList = new ArrayList<>();
    MyListView listView;
    /**
     * Used only to build the first three adapters, which therefore start out sharing one empty
     * list. Each response assigns a new list here, so after that the pages no longer share data.
     */
    ArrayList<CouponInfoData> couponInfoDataArrayList;
    CouponViewPagerAdapter couponViewPagerAdapter;

    /**
     * Holds the three page views in order 0 to 2. parseCouponData reads, removes and reinserts
     * them by these indexes.
     */
    ArrayList<View> pagesArrayList = new ArrayList<>();
    private CouponListViewAdapter expiredCouponListViewAdapter;
    private CouponListViewAdapter unusedCouponListViewAdapter;
    private CouponListViewAdapter usedCouponListViewAdapter;

    @Override protected void initContentView() {
        setContentView(R.layout.activity_coupon_layout);
    }

    @Override protected void initView() {
        txt_bar_title.setText("优惠券");


        mTitleList.add("未使用");
        mTitleList.add("已使用");
        mTitleList.add("已过期");

        // 默认显示"未使用"
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(0)), true);
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(1)));
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(2)));

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tapped tab turns the pager to its page, whose onPageSelected loads it.
                if (vp_coupon.getCurrentItem() != position) {
                    vp_coupon.setCurrentItem(position);
                    return;
                }
                switch (position) {
                    case 0:
                        requestGetCoupon(CouponStatus.UNUSED);
                        break;
                    case 1:
                        requestGetCoupon(CouponStatus.USED);
                        break;
                    case 2:
                        requestGetCoupon(CouponStatus.EXPIRED);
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
        View pageListView = getLayoutInflater().inflate(R.layout.page_list_layout, null);
        // The listView field is overwritten for each page and later in parseCouponData, so it only
        // ever refers to the page most recently handled.
        listView = pageListView.findViewById(R.id.lv_coupon);

        couponInfoDataArrayList = new ArrayList<>();
        unusedCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
        listView.setAdapter(unusedCouponListViewAdapter);
        pagesArrayList.add(listView);

        listView = getLayoutInflater().inflate(R.layout.page_list_layout, null).findViewById(R.id.lv_coupon);
        usedCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
        listView.setAdapter(usedCouponListViewAdapter);
        pagesArrayList.add(listView);

        listView = getLayoutInflater().inflate(R.layout.page_list_layout, null).findViewById(R.id.lv_coupon);
        expiredCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
        listView.setAdapter(expiredCouponListViewAdapter);
        pagesArrayList.add(listView);

        couponViewPagerAdapter = new CouponViewPagerAdapter(pagesArrayList);
        vp_coupon.setAdapter(couponViewPagerAdapter);
        vp_coupon.addOnPageChangeListener(new MyOnPageChangeListener());
        // Puts the pager on the unused page so that it matches the tab selected above.
        vp_coupon.setCurrentItem(0);
    }


    /**
     * Handles swipes the same way as the tab listener, so either way of changing pages refreshes
     * that status. A swiped page selects its tab, whose onTabSelected loads it.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private static final String TAG = "MyOnPageChangeListener";

        @Override
        public void onPageSelected(int position) {
            LogUtils.getInstance().d(TAG, "onPageSelected position: " + position);
            // If the swipe came first, selecting the tab hands the load to onTabSelected, which
            // sees the pager already on this position. Returning here avoids a second request for
            // the same page.
            if (tab_layout.getSelectedTabPosition() != position) {
                tab_layout.selectTab(tab_layout.getTabAt(position));
                return;
            }
            switch (position) {
                case 0:
                    requestGetCoupon(CouponStatus.UNUSED);
                    break;
                case 1:
                    requestGetCoupon(CouponStatus.USED);
                    break;
                case 2:
                    requestGetCoupon(CouponStatus.EXPIRED);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override protected void init() {
        super.init();

        requestGetCoupon(CouponStatus.UNUSED);
    }

    /**
     * status is the status that was requested, not the per-coupon Status field. It decides which
     * page receives the list, so a late response still goes to its own page even after the user
     * has moved on. A status outside the three constants updates no page.
     */
    public void parseCouponData(int status, Object response) {

        couponInfoDataArrayList = new ArrayList<>();
        // A response that is not a JSONArray fails this cast.
        JSONArray jsonArray = (JSONArray) response;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject data = jsonArray.optJSONObject(i);
            CouponInfoData couponInfoData = new CouponInfoData();

            String title = data.optString("GetChannelStr");
            couponInfoData.setTitle(title);

            String price = data.optString("Money");
            couponInfoData.setPrice(price);

            int couponStatus = data.optInt("Status");
            couponInfoData.setStatus(couponStatus);

            String getTime = data.optString("GetTimeStr");
            String expirationDate = data.optString("ExpirationDateStr");
            // The two time strings are joined with a hyphen, so GetTimeStr "a" and
            // ExpirationDateStr "b" show as "a-b".
            couponInfoData.setTime(getTime + "-" + expirationDate);

            couponInfoDataArrayList.add(couponInfoData);
        }
        LogUtils.getInstance().d(TAG, "parseCouponData couponInfoDataArrayList: " + couponInfoDataArrayList + " --- " + status);

        switch (status) {
            case CouponStatus.UNUSED:// 未使用
                // The cast requires the pages to be MyListView, which holds as long as lv_coupon
                // in page_list_layout is that type.
                listView = (MyListView) pagesArrayList.get(0);
                // A new adapter replaces the old one instead of updating it, because the old
                // adapter still holds the previous list object.
                unusedCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
                listView.setAdapter(unusedCouponListViewAdapter);
                // The same view is removed and put back at the same index, keeping the page order.
                // Only the pager adapter's notifyDataSetChanged then tells the pager to refresh.
                pagesArrayList.remove(0);
                pagesArrayList.add(0, listView);
                vp_coupon.getAdapter().notifyDataSetChanged();
                // Only the unused page gets a click listener, and that listener only logs.
                listView.setOnItemClickListener((parent, view, position, id) -> LogUtils.getInstance().d(TAG, "setOnItemClickListener"));
                break;
            case CouponStatus.USED:// 已使用
                listView = (MyListView) pagesArrayList.get(1);
                usedCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
                listView.setAdapter(usedCouponListViewAdapter);
                pagesArrayList.remove(1);
                pagesArrayList.add(1, listView);
                vp_coupon.getAdapter().notifyDataSetChanged();
                break;
            case CouponStatus.EXPIRED:// 已过期
                listView = (MyListView) pagesArrayList.get(2);
                expiredCouponListViewAdapter = new CouponListViewAdapter(this, couponInfoDataArrayList);
                listView.setAdapter(expiredCouponListViewAdapter);
                pagesArrayList.remove(2);
                pagesArrayList.add(2, listView);
                vp_coupon.getAdapter().notifyDataSetChanged();
                break;
        }

    }

    public void requestGetCoupon(int status) {

        UserInfo userInfo = getUserInfo();
        // With no member id there is nothing to query, so the user is sent to login and no page is
        // updated.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }

        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);
        JSONObject jsonObject = new JSONObject();
        try {
            /**
             * {"MemberID":"","Status":1}
             *
             * Status优惠卷使用情况：
             1：未使用
             2：已使用
             3：已过期
             */
            jsonObject.put("MemberID", memberId);
            // status is sent unchanged, so the CouponStatus constants must hold the 1, 2 and 3
            // that the server expects, as listed above.
            jsonObject.put("Status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in the collection request, the JSON travels as text in the form field "Key".
        FormBody body = new FormBody.Builder().add("Key", jsonObject.toString()).build();
        String requestUrl = "https://www.shop.example/APP/GetCoupon.ashx";
        okHttpClientUtils.postFormBody(this, requestUrl, body, new JSONCallback(new HandleResultListener() {

            @Override public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_COUPON onStart");
            }

            @Override public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "GET_COUPON response: " + response.toString());

                // The status captured from this call's argument routes the response to its page,
                // whatever tab is visible when the response arrives.
                parseCouponData(status, response);
            }

            @Override public void onFailure(int code, String msg) {
                LogUtils.getInstance().d(TAG, "GET_COUPON onFailure : " + code + ",msg:" + msg);
                Toast.makeText(CouponListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_COUPON onFinish");
            }
        }));
    }


    @OnClick(R.id.img_back) public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
        }
    }
}
