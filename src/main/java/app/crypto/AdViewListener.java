/*
 * Relays an AdView's load outcome to its owning zzdtt, tagging each report with the request id
 * given at construction.
 */
package app.crypto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdtt;

public final class AdViewListener extends AdListener {
    public final zzdtt owner;
    public final String adUnitId;
    public final AdView adView;
    public final String requestId;

    public AdViewListener(zzdtt owner, String str, AdView adView, String str2) {
        this.owner = owner;
        this.adUnitId = str;
        this.adView = adView;
        this.requestId = str2;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is first converted by O2, then reported with the request id through the static
        // P2.
        zzdtt.P2(this.owner, zzdtt.O2(loadAdError), this.requestId);
    }

    @Override
    public final void onAdLoaded() {
        // On success the owner gets the unit id and the loaded view, along with the request id.
        this.owner.R2(this.adUnitId, this.adView, this.requestId);
    }
}
