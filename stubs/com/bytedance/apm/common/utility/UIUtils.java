// Stand-in for ByteDance APM's UI helper (com.bytedance.apm.common.utility.UIUtils). The APM SDK is
// not served by any registry; this one reads the display metrics.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.util.DisplayMetrics;

public final class UIUtils {
    private UIUtils() {
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels + "*" + metrics.widthPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
