// Stand-in for ByteDance APM's instrumentation switches (com.bytedance.apm.agent.v2.InstructOperationSwitch).
// The APM SDK is not served by any registry.
package com.bytedance.apm.agent.v2;

public final class InstructOperationSwitch {
    public static volatile boolean sPageLoadSwitch;

    private InstructOperationSwitch() {
    }
}
