/*
 * Pages the invoice lists through ViewListPagerAdapter unchanged, one page per given view.
 */
package com.velvania.app.shop.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * The pages of the invoice lists.
 */
public class InvoiceViewPagerAdapter extends ViewListPagerAdapter {

    public InvoiceViewPagerAdapter(ArrayList<View> pages) {
        super(pages);
    }
}
