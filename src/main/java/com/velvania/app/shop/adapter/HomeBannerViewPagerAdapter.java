/*
 * Leaves paging to ViewListPagerAdapter and only raises the page count, so the pager never reaches
 * an end; the base class maps each position back onto the views by remainder.
 */
package com.velvania.app.shop.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * The pages of the home banner images. They go round: the page after the last one is the first
 * again, since HomeFragment advances the banner with current + 1 for as long as it turns.
 */
public class HomeBannerViewPagerAdapter extends ViewListPagerAdapter {

    public HomeBannerViewPagerAdapter(ArrayList<View> pages) {
        super(pages);
    }

    @Override
    public int getCount() {
        // An empty list keeps 0 pages, since position % 0 would throw in instantiateItem; with 3
        // views, position 7 shows view 1.
        return super.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
