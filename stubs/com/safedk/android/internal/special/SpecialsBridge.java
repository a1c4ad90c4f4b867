// Stand-in for SafeDK's SpecialsBridge, through which the SafeDK plug-in routes calls into ad SDKs.
// It hands the call on to the ad view unchanged.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }
}
