// Stand-in for ByteDance's WebView monitor logger (com.bytedance.android.monitor.logger.MonitorLog).
// The SDK is not served by any registry; this one writes to the Android log.
package com.bytedance.android.monitor.logger;

import android.util.Log;

public final class MonitorLog {
    private MonitorLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
