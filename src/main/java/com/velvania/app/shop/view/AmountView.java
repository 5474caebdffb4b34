/*
 * Compound view inflated from its own layout, with minus and plus buttons around a value text.
 * Both buttons go through changeAmount, which checks the bounds, shows the value and notifies the
 * listener. setAmount and setGoods_storage change state silently and apply no bounds.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvania.app.shop.R;

/**
 * A quantity stepper: minus, amount, plus. The amount stays between 1 and the goods storage (the
 * maximum; with a maximum below 1 plus does nothing). Only taps are reported to the listener.
 */
public class AmountView extends LinearLayout {
    private int amount = 1;
    /**
     * Upper bound for taps; it defaults to 1, so plus does nothing until it is set.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private final TextView txt_amount_value;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        txt_amount_value = findViewById(R.id.txt_amount_value);
        txt_amount_value.setText(String.valueOf(amount));
        findViewById(R.id.btn_amount_minus).setOnClickListener(v -> changeAmount(amount - 1));
        findViewById(R.id.btn_amount_plus).setOnClickListener(v -> changeAmount(amount + 1));
    }

    private void changeAmount(int newAmount) {
        // Example with storage 3 and amount 3: plus asks for 4, which exceeds 3 and is dropped;
        // minus asks for 2, which is shown and reported.
        if (newAmount < 1 || newAmount > goods_storage) {
            return;
        }
        setAmount(newAmount);
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * Shows the amount without reporting it.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        txt_amount_value.setText(String.valueOf(amount));
    }

    public void setGoods_storage(int goods_storage) {
        // Does not clamp the current amount; only later taps are checked against the new bound.
        this.goods_storage = goods_storage;
    }

    /**
     * Replaces the listener.
     */
    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }
}
