/*
 * Forwards ad load failures to its owner: the error is converted by zzdtt.O2 and passed, with the
 * stored ad unit id, to the static zzdtt.P2.
 */
package app.crypto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdtt;

public final class AdFailureListener extends AdListener {
    public final String adUnitId;
    public final zzdtt owner;

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError error) {
        zzdtt.P2(this.owner, zzdtt.O2(error), this.adUnitId);
    }

    public AdFailureListener(zzdtt owner, String adUnitId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }
}
