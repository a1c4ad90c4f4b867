// Stand-in for ByteDance APM's config manager (com.bytedance.apm.config.SlardarConfigManagerImpl).
// The APM SDK is not served by any registry; this stand-in fetches no server config, so every
// metric and service switch is off.
package com.bytedance.apm.config;

public class SlardarConfigManagerImpl {
    public boolean getMetricTypeSwitch(String type) {
        return false;
    }

    public boolean getServiceSwitch(String service) {
        return false;
    }
}
