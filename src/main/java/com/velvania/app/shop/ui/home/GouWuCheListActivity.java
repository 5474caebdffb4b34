/*
 * Hosts the shopping cart fragment in a container, marks it as opened from source 1, and forwards
 * activity results to it.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.fragment.GouWuCheFragment;

public class GouWuCheListActivity extends BaseAppCompatActivity {

    public GouWuCheFragment gouWuCheFragment;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_gouwuche_layout);
    }

    @Override
    protected void initView() {

        gouWuCheFragment = new GouWuCheFragment();
        // Source 1 is set before the fragment is added, so the fragment has it when it starts.
        gouWuCheFragment.setFromSource(1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.contentContainer, gouWuCheFragment);
        // commitAllowingStateLoss commits even after state was saved; the add could then be lost
        // on restore.
        ft.show(gouWuCheFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment was added to this activity directly, so results sent to the activity are
        // passed on to it by hand.
        gouWuCheFragment.onActivityResult(requestCode, resultCode, data);
    }

}
