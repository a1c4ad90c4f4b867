// Stand-in for Facebook Audience Network's build flags (com.facebook.ads.BuildConfig): a release build.
// The ad network is not rebuilt.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
