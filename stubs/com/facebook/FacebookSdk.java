// Stand-in for the Facebook SDK's entry point (com.facebook.FacebookSdk). The Facebook SDK is not
// rebuilt; initializing only records that it was done.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static volatile boolean initEnabled;
    private static volatile boolean trackingEnabled = true;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static void setInitEnabled(boolean enabled) {
        initEnabled = enabled;
    }

    public static void initialize() {
        initialized = true;
    }

    public static void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }
}
