// Stand-in for Facebook Audience Network's settings (com.facebook.ads.AdSettings). The ad network is
// not rebuilt; the options are kept in memory.
package com.facebook.ads;

public final class AdSettings {
    private static volatile String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }
}
