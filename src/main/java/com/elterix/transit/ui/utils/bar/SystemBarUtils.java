/*
 * Screen width and dp-to-pixel conversion, both read from the context's display metrics.
 */
package com.elterix.transit.ui.utils.bar;

import android.content.Context;

public class SystemBarUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // The result is rounded, so 10 dp at density 2.75 is 27.5, which gives 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
