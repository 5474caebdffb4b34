/*
 * Pop-up for choosing an invoice option: a tap on the background closes it with no result, while
 * each option returns result code 4 with an "Invoice" flag and its display text.
 */
package com.velvania.app.shop.ui.home;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.BaseAppCompatActivity;

//发票弹窗
public class InvoiceActivity extends BaseAppCompatActivity
{
    private static final String TAG = "InvoiceActivity";

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_invoice_layout);
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void init()
    {
        super.init();

    }

    @OnClick({R.id.rl_background, R.id.ll_not_invoice, R.id.ll_invoice})
    public void onViewClicked(View view)
    {
        // A new empty Intent for each click; only the two option branches fill it.
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.rl_background:
                // Finishing without setResult leaves the default canceled result, so the caller
                // gets no invoice data.
                finish();
                break;
            case R.id.ll_not_invoice:
                intent.putExtra("Invoice", 0);
                intent.putExtra("InvoiceStr", "本次不开具发票");
                // Both options use code 4, so the caller tells them apart by "Invoice": 0 for no
                // invoice and 1 for an invoice.
                setResult(4, intent);
                finish();
                break;
            case R.id.ll_invoice:
                intent.putExtra("Invoice", 1);
                intent.putExtra("InvoiceStr", "本次开具发票");
                setResult(4, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
