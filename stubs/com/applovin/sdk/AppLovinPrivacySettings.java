// Stand-in for AppLovin's privacy settings (com.applovin.sdk.AppLovinPrivacySettings). The ad
// network is not rebuilt; the flags are kept in memory.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static volatile boolean hasUserConsent;
    private static volatile boolean doNotSell;
    private static volatile boolean ageRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        ageRestrictedUser = value;
    }
}
