/*
 * Subclass of ScrollView that adds only the constructors needed for code and XML inflation,
 * changing no behaviour.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the detail screen; it scrolls as a plain ScrollView.
 */
public class MyScrollviewV2 extends ScrollView {

    public MyScrollviewV2(Context context) {
        super(context);
    }

    public MyScrollviewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
