/*
 * Static points-help screen that sets its title and closes on the back icon.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

/**
 * 积分帮助
 */
public class IntegralHelpActivity extends BaseAppCompatActivity {


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_integral_help_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("积分帮助");

    }

    @Override
    protected void init() {
        super.init();

    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        // txt_right is bound to this handler too, but it falls to the default branch and does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
