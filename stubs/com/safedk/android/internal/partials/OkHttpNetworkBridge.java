// Stand-in for SafeDK's OkHttpNetworkBridge, through which the SafeDK plug-in routes OkHttp calls.
// It hands the call on to OkHttp unchanged.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class OkHttpNetworkBridge {
    private OkHttpNetworkBridge() {
    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
