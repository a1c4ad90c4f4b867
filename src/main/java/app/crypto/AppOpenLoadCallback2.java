/*
 * Load callback for an app open ad that routes both outcomes back to the zzdtt owner, tagged with
 * the request id given at construction. Success passes the ad unit id, the loaded ad and the
 * request id to R2; failure first converts the LoadAdError with zzdtt.O2, then passes the
 * converted value and the request id to zzdtt.P2.
 */
package app.crypto;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdtt;

public final class AppOpenLoadCallback2 extends AppOpenAd.AppOpenAdLoadCallback {
    public final zzdtt owner;
    public final String adUnitId;
    public final String requestId;

    public AppOpenLoadCallback2(zzdtt owner,
                                   String adUnitId,
                                   String requestId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        zzdtt.P2(this.owner, zzdtt.O2(error), this.requestId);
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        this.owner.R2(this.adUnitId, (AppOpenAd) obj, this.requestId);
    }
}
