// Stand-in for ByteDance APM's OkHttp hook (com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation).
// The APM SDK is not served by any registry; the client is built as OkHttp builds it, without
// network monitoring.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
