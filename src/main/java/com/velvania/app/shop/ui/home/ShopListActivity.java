/*
 * Hosts one ShopListFragment in contentContainer, set up from the shop_type and category_id extras
 * of the intent that started it.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvania.app.shop.R;
import com.velvania.app.shop.constant.ShopType;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.fragment.ShopListFragment;

public class ShopListActivity extends BaseAppCompatActivity {

    public ShopListFragment shopFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shop_list_layout);
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        // Without a shop_type extra the list uses ShopType.SHANG_CHENG; a missing category_id
        // comes back null and is passed to the fragment as is.
        int shop_type=intent.getIntExtra("shop_type",ShopType.SHANG_CHENG);
        String category_id=intent.getStringExtra("category_id");
        shopFragment=new ShopListFragment();
        shopFragment.setShopType(shop_type);
        shopFragment.setCategoryId(category_id);
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.add(R.id.contentContainer,shopFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, in which case this change is not restored.
        ft.show(shopFragment).commitAllowingStateLoss();
    }
}
