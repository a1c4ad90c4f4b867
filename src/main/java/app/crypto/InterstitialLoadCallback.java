/*
 * Handles the result of loading a mediated interstitial and reports it through the zzbpm callback.
 * A non-null ad is passed to zzbqh.P2 with the adapter wrapper, then callback.zzg is called, and
 * an InterstitialAdWrapper around the zzboe listener is returned. A null ad is logged and reported
 * through callback.reading. Both onFailure overloads end in callback.zzf. A RemoteException from
 * any callback is logged through zzbzt.zzh and not rethrown.
 */
package app.crypto;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class InterstitialLoadCallback implements MediationAdLoadCallback {
    public final zzboe mediationListener;
    public final zzbqh adapterWrapper;
    public final zzbpm callback;

    public InterstitialLoadCallback(zzbqh adapterWrapper, zzbpm callback, zzboe mediationListener) {
        this.adapterWrapper = adapterWrapper;
        this.callback = callback;
        this.mediationListener = mediationListener;
    }

    @Override
    @Nullable
    public final Object onSuccess(Object obj) {
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;
        // A null ad is treated as a failure: no wrapper is created and null is returned, whether
        // or not reporting the failure succeeds.
        if (mediationInterstitialAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.callback.reading("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
                return null;
            }
        } else {
            try {
                // If P2 or zzg throws a RemoteException, the exception is logged and the wrapper
                // is still returned.
                zzbqh.P2(this.adapterWrapper, mediationInterstitialAd);
                this.callback.zzg();
            } catch (RemoteException e2) {
                zzbzt.zzh("", e2);
            }
            return new InterstitialAdWrapper(this.mediationListener);
        }
    }

    @Override
    public final void onFailure(String str) {
        // Converts a plain message into an AdError with code 0 and domain "undefined", so both
        // failure paths report in the same way.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.callback.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
