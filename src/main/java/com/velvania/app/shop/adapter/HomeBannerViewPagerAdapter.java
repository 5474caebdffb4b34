package com.velvania.app.shop.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * The pages of the home banner images.
 */
public class HomeBannerViewPagerAdapter extends ViewListPagerAdapter {

    public HomeBannerViewPagerAdapter(ArrayList<View> pages) {
        super(pages);
    }
}
