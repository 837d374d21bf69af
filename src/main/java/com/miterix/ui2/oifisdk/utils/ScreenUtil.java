/*
 * Converts density-independent pixels to physical pixels, rounding to the nearest pixel. With no
 * context, the dp value is returned unchanged.
 */
package com.miterix.ui2.oifisdk.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dp2px(Context context, int dp) {
        if (context == null) return dp;
        // Density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which casts to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
