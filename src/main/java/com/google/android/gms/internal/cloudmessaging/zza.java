/*
 * Picks once, at class load, a PendingIntent flag for this device, and wraps
 * PendingIntent.getBroadcast.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class zza {

    public static final int IReader;

    static {
        // PendingIntent.FLAG_MUTABLE from Android S on, also for S previews running on API 30
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            i = 33554432;
        } else {
            // Before S only API 30 or higher with a single-letter codename between S and Z keeps
            // the flag. The codename REL on release builds yields 0.
            i = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 33554432 : 0;
            if (Build.VERSION.CODENAME.length() != 1)
                i = 0;
            else if (Build.VERSION.CODENAME.charAt(0) < 'S')
                i = 0;
            else if (Build.VERSION.CODENAME.charAt(0) > 'Z')
                i = 0;
        }

        IReader = i;
    }

    /**
     * Callers supply every flag, including IReader if they want it.
     */
    public static PendingIntent IReader(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
