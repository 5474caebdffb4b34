/*
 * Adds only the two view constructors; measuring is inherited unchanged from MyGridView.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height grid of the video screen.
 */
public class MyGridViewV2 extends MyGridView {

    public MyGridViewV2(Context context) {
        super(context);
    }

    public MyGridViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
