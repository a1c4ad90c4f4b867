// Stand-in for ByteDance APM's monitor provider (com.bytedance.frameworks.core.apm.contentprovider.MonitorContentProvider).
// The APM SDK is not served by any registry; only the static flag the app reads is kept.
package com.bytedance.frameworks.core.apm.contentprovider;

public final class MonitorContentProvider {
    public static volatile int a;

    private MonitorContentProvider() {
    }
}
