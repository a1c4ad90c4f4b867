// Stand-in for AppLovin's SDK settings (com.applovin.sdk.AppLovinSdkSettings). The ad network is not
// rebuilt; the settings are kept in memory.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
