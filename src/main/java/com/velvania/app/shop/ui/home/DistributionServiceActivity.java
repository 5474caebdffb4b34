/*
 * Lets the user pick a delivery method and returns it to the calling screen as result code 3. The
 * result carries "distribution_service" set to 1 for factory delivery or 2 for self pickup,
 * together with a display label.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

public class DistributionServiceActivity extends BaseAppCompatActivity {

    private static final String TAG = DistributionServiceActivity.class.getSimpleName();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_peisongfuwu_layout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
    }

    @OnClick({R.id.rl_background, R.id.ll_changjiapeisong, R.id.ll_ziti})
    public void onViewClicked(View view) {
        // One intent serves both choices; tapping the background leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 取消
            case R.id.rl_background:
                // Tapping outside the choices finishes without setResult, so the caller receives
                // the Android default RESULT_CANCELED and no extras.
                finish();
                break;
            // 厂家配送
            case R.id.ll_changjiapeisong:
                intent.putExtra("distribution_service", 1);
                intent.putExtra("distribution_service_str", "厂家配送");
                // Result code 3 is shared by both choices, so the caller tells them apart by the
                // "distribution_service" extra rather than by the code.
                setResult(3, intent);
                finish();
                break;
            // 自提
            case R.id.ll_ziti:
                intent.putExtra("distribution_service", 2);
                intent.putExtra("distribution_service_str", "自提");
                setResult(3, intent);
                finish();
                break;
        }
    }
}
