/*
 * Declares a fragment whose layout id is 0 and whose view and event set-up methods do nothing.
 */
package com.velvania.app.shop.ui.fragment.coupon;

import android.view.View;

import com.velvania.app.shop.ui.BaseFragment;

public class UsedPagerFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initEvents() {

    }

}
