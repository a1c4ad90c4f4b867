// Stand-in for SafeDK's Logger (com.safedk.android.utils.Logger), which the SafeDK build plug-in
// calls before wrapped startActivity calls. SafeDK is not served by any registry; this one writes
// the line to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", String.valueOf(message));
    }
}
