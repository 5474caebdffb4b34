/*
 * Adds only constructors to MyListView, so it inherits the measuring that makes the list as tall
 * as all its rows.
 */
package com.velvania.app.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height case list inside the detail screen's scroll view.
 */
public class NoScrollMyListView extends MyListView {

    public NoScrollMyListView(Context context) {
        super(context);
    }

    public NoScrollMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
