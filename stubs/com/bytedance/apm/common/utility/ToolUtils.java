// Stand-in for ByteDance APM's tool helper (com.bytedance.apm.common.utility.ToolUtils). The APM SDK
// is not served by any registry; this one asks the platform for the process name.
package com.bytedance.apm.common.utility;

import android.app.Application;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static String getCurrentProcessName() {
        try {
            return Application.getProcessName();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
