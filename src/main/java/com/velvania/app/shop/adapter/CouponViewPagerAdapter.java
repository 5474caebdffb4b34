/*
 * Pages the coupon lists through ViewListPagerAdapter unchanged: one page per given view, in list
 * order.
 */
package com.velvania.app.shop.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * The pages of the coupon lists by status.
 */
public class CouponViewPagerAdapter extends ViewListPagerAdapter {

    public CouponViewPagerAdapter(ArrayList<View> pages) {
        super(pages);
    }
}
