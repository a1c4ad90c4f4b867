// Stand-in for ByteDance APM's application trace hook (com.bytedance.apm.agent.v2.instrumentation.AppAgent).
// The APM SDK is not served by any registry; traces are kept in memory (TraceLog).
package com.bytedance.apm.agent.v2.instrumentation;

public final class AppAgent {
    private AppAgent() {
    }

    public static void onTrace(String method, boolean isStart) {
        TraceLog.add("app " + method + (isStart ? " start" : " end"));
    }
}
