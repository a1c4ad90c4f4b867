/*
 * Records load results in the zzevl owner's j field while holding the owner's monitor. zza clears
 * the field. zzb calls IReader on any previous ad, stores the new one and calls sorry on it with
 * the owner. It then registers a zzcoy, built from the ad, the owner, zzevl.O2 and zzevl.N2,
 * through O2's this__3, and finally calls reading on the ad.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzevl;

public final class RequestCallbackBridge implements zzeju {
    public final zzevl owner;

    public RequestCallbackBridge(zzevl owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        // Locking on the owner keeps j consistent with other code that synchronizes on the same
        // object.
        synchronized (this.owner) {
            this.owner.j = null;
        }
    }

    @Override
    public final void zzb(Object newAd) {
        zzcox ad = (zzcox) newAd;
        synchronized (this.owner) {
            zzcrf oldAd = this.owner.j;
            // The previous ad gets IReader before it is replaced; when j is null this step is
            // skipped.
            if (oldAd != null) {
                oldAd.IReader();
            }
            this.owner.j = ad;
            ad.sorry(this.owner);
            zzevl bridgedOwner = this.owner;
            zzevl.O2(bridgedOwner).this__3(
                    new zzcoy(
                            ad,
                            bridgedOwner,
                            zzevl.O2(bridgedOwner),
                            zzevl.N2(bridgedOwner)));
            // Called last, after the ad is stored and registered, and still inside the lock.
            ad.reading();
        }
    }
}
