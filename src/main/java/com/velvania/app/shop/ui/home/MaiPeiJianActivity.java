/*
 * Hosts a ShopFragment in contentContainer, configured from the Intent. shop_type picks the shop
 * kind and defaults to ShopType.MAI_PEI_JIAN; show_img_back defaults to false and sets whether the
 * fragment shows its back image.
 */
package com.velvania.app.shop.ui.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvania.app.shop.R;
import com.velvania.app.shop.constant.ShopType;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.fragment.ShopFragment;

public class MaiPeiJianActivity extends BaseAppCompatActivity {
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_maipeijian_layout);
    }

    @Override
    protected void initView() {
        int shopType = getIntent().getIntExtra("shop_type", ShopType.MAI_PEI_JIAN);
        boolean show_img_back = getIntent().getBooleanExtra("show_img_back", false);

        // The settings are applied before the transaction, so the fragment already has them when
        // it is attached.
        shopFragment = new ShopFragment();
        shopFragment.setShopType(shopType);
        shopFragment.setShowImgBack(show_img_back);

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace drops a copy the fragment manager restored after a rotation, since the copy has
        // lost the settings above.
        ft.replace(R.id.contentContainer, shopFragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that this transaction may be lost when the activity is restored.
        ft.show(shopFragment).commitAllowingStateLoss();
    }

    public ShopFragment shopFragment;
}
