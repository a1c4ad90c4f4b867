// Stand-in for ByteDance APM's core delegate (com.bytedance.apm.internal.ApmDelegate), named as its
// callers name it: g_2.a is the single instance, c the APM service, d the config manager, e whether
// the APM has started. The APM SDK is not served by any registry;
// this stand-in never starts, so it holds no service and reports every log type as off.
package com.bytedance.apm.internal;

import com.bytedance.apm.config.SlardarConfigManagerImpl;

public class ApmDelegate {
    public static final class g_2 {
        public static final ApmDelegate a = new ApmDelegate();

        private g_2() {
        }
    }

    public volatile Object c;
    public volatile SlardarConfigManagerImpl d;
    public volatile boolean e;

    public boolean getLogTypeSwitch(String logType) {
        SlardarConfigManagerImpl configManager = d;
        return e && configManager != null && configManager.getServiceSwitch(logType);
    }
}
