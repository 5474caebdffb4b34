/*
 * Lets the user edit an order note received in the "order_desc" extra. Commit returns the text
 * under the same key with result code 2. Tapping the background closes the screen without a
 * result, so the caller keeps its old note.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

public class OrderDescActivity extends BaseAppCompatActivity {

    private static final String TAG = "OrderDescActivity";

    @BindView(R.id.edt_order_desc)
    EditText edt_order_desc;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_desc_layout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();
        String orderDesc = getIntent().getStringExtra("order_desc");
        edt_order_desc.setText(orderDesc);
    }


    @OnClick({R.id.rl_background, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No setResult is called here, so the caller gets RESULT_CANCELED and no data.
            case R.id.rl_background: {
                finish();
                break;
            }
            case R.id.btn_commit: {
                gotoBack();
                break;
            }
        }
    }

    private void gotoBack() {
        // The text is returned as typed, so an empty note is returned as an empty string.
        String orderDesc = edt_order_desc.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("order_desc", orderDesc);
        // Result code 2 is the code the caller, SettlementActivity, checks for the note.
        setResult(2, intent);

        finish();

    }
}
