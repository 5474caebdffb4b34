/*
 * Points management screen with two tabs, points details and the points shop. Each tab is backed
 * by a fragment in a ViewPager, and two listeners keep the selected tab and the visible page in
 * step. The help text opens IntegralHelpActivity. setIntegralTotal shows a balance and forwards it
 * as a number to the shop fragment. When a launched screen returns result code 1, the tabs,
 * fragments and listeners are all rebuilt.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.IntegralFragmentViewPagerAdapter;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.fragment.integral.IntegralListFragment;
import com.velvania.app.shop.ui.fragment.integral.IntegralShopListFragment;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class IntegralListActivity extends BaseAppCompatActivity {

    private static final String TAG = "IntegralListActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_integral)
    ViewPager vp_integral;
    @BindView(R.id.txt_integral_total)
    TextView txt_integral_total;

    /**
     * Index 0 and 1 match the tab positions and the fragment order in the adapter, so a position
     * means the same page everywhere.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Kept so setIntegralTotal can reach the shop fragment; onActivityResult replaces it, so later
     * totals go to the new instance.
     */
    private IntegralShopListFragment integralShopListFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_integral_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("积分管理");
        txt_right.setText("帮助");
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setTextColor(getResources().getColor(R.color.white_light));

        // tabBar的title
        mTitleList.add("积分明细");
        mTitleList.add("积分商城");

        // The first tab is added as selected before the listener exists, so this initial selection
        // calls no setCurrentItem while the pager has no adapter.
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(0)), true);
        tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(1)));
        // A tab selects its page here; a swiped page selects its tab in MyOnPageChangeListener.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vp_integral.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fragment order must match mTitleList: details first, shop second.
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new IntegralListFragment());
        integralShopListFragment = new IntegralShopListFragment();
        listFragment.add(integralShopListFragment);
        IntegralFragmentViewPagerAdapter integralFragmentViewPagerAdapter = new IntegralFragmentViewPagerAdapter(getSupportFragmentManager(), listFragment);
        vp_integral.setAdapter(integralFragmentViewPagerAdapter);
        vp_integral.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void init() {
        super.init();

    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_right:
                //积分帮助
                Intent integralHelpIntent = new Intent(IntegralListActivity.this, IntegralHelpActivity.class);
                startActivity(integralHelpIntent);
                break;
            default:
                break;
        }
    }

    /**
     * The string must be a decimal integer: "250" shows "250" and passes 250 on, while a
     * non-numeric string throws NumberFormatException after the label is already set.
     */
    public void setIntegralTotal(String integralTotalStr) {
        txt_integral_total.setText(integralTotalStr);
        integralShopListFragment.setIntegralTotal(Integer.parseInt(integralTotalStr));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.getInstance().d(TAG, "onActivityResult requestCode: " + requestCode + " -- " + resultCode);
        // Any request returning result code 1 triggers the rebuild, whatever the request code;
        // IntegralExchangeActivity sets 1 after a successful exchange.
        if (resultCode == 1) {
            tab_layout.removeAllTabs();
            tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(0)), true);
            tab_layout.addTab(tab_layout.newTab().setText(mTitleList.get(1)));
            // The listeners added in initView are replaced, not piled up.
            tab_layout.clearOnTabSelectedListeners();
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    vp_integral.setCurrentItem(position);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Fresh fragment instances and a new adapter replace the old pages, and the shop field
            // now points at the new shop fragment.
            vp_integral.removeAllViews();
            List<Fragment> listFragment = new ArrayList<>();
            listFragment.add(new IntegralListFragment());
            integralShopListFragment = new IntegralShopListFragment();
            listFragment.add(integralShopListFragment);
            IntegralFragmentViewPagerAdapter integralFragmentViewPagerAdapter = new IntegralFragmentViewPagerAdapter(getSupportFragmentManager(), listFragment);
            vp_integral.setAdapter(integralFragmentViewPagerAdapter);
            // Clearing before adding keeps exactly one page listener on the pager.
            vp_integral.clearOnPageChangeListeners();
            vp_integral.addOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    /**
     * This listener logs the selected page and selects the matching tab.
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * This TAG hides the outer class's TAG inside the listener.
         */
        private static final String TAG = "MyOnPageChangeListener";

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.getInstance().d(TAG, "onPageSelected position: " + position);
            // Selecting the tab at the same position fires the tab listener, which calls
            // setCurrentItem with the page already shown.
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
