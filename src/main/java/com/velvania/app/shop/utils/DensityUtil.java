/*
 * Converts density-independent sizes to pixels using the current display metrics.
 */
package com.velvania.app.shop.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10dp at density 2.75 is 27.5, plus
        // 0.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
