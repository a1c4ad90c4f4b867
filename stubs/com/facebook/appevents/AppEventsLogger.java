// Stand-in for the Facebook SDK's app event logger (com.facebook.appevents.AppEventsLogger). The SDK is not
// rebuilt; events go to the Android log, with no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
    private static final AppEventsLogger INSTANCE = new AppEventsLogger();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return INSTANCE;
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("FacebookAppEvents", eventName + (parameters == null ? "" : " " + parameters));
    }
}
