// Stand-in for the APM Insight crash SDK's runtime config (com.ralnevan.insight.runtime.ConfigManager, as
// the tree names that SDK). The SDK is not served by any registry and no server config reaches
// this stand-in, so it keeps the SDK's defaults: debug mode off, ensure reports on.
package com.ralnevan.insight.runtime;

public class ConfigManager {
    public boolean isDebugMode() {
        return false;
    }

    public boolean isEnsureEnable() {
        return true;
    }
}
