// Stand-in for ByteDance APM's activity trace hook (com.bytedance.apm.agent.v2.instrumentation.ActivityAgent).
// The APM SDK is not served by any registry; traces are kept in memory (TraceLog).
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String activityName, String method, boolean isStart) {
        TraceLog.add(activityName + " " + method + (isStart ? " start" : " end"));
    }
}
