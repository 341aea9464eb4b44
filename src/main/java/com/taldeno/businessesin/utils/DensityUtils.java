/*
 * Converts dp to pixels by screen density, rounded to nearest: 10 dp at 2.75 gives 28.
 */
package com.taldeno.businessesin.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
