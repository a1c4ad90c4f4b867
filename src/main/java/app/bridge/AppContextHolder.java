/*
 * Holds a process-wide Context that callers assign directly; getContext returns null until then.
 */
package app.bridge;

import android.content.Context;

public class AppContextHolder {

    public static Context context;

    public static Context getContext() {
        return context;
    }
}
