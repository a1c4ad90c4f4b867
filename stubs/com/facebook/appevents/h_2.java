// Stand-in for the Facebook SDK's app event logger (com.facebook.appevents), named as its caller names
// it: h_2.d(context) gives the logger and a(name, params) logs an event. The Facebook SDK is not
// rebuilt; events go to the Android log, with no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class h_2 {
    private static final h_2 INSTANCE = new h_2();

    private h_2() {
    }

    public static h_2 d(Context context) {
        return INSTANCE;
    }

    public void a(String eventName, Bundle parameters) {
        Log.d("FacebookAppEvents", eventName + (parameters == null ? "" : " " + parameters));
    }
}
