/*
 * Relays a mediation banner load result to listener. A failure goes to zzf with the error's zza()
 * value, a null ad is reported through reading, and a real ad has its view wrapped with
 * ObjectWrapper and sent to O1. RemoteExceptions thrown by the listener are logged and swallowed,
 * so every callback returns normally.
 */
package app.crypto;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class BannerLoadCallback implements MediationAdLoadCallback {
    public final zzboe adapter;
    public final zzbpj listener;

    public BannerLoadCallback(zzbqh parent, zzbpj listener, zzboe adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    public final void onFailure(AdError error) {
        try {
            this.listener.zzf(error.zza());
        } catch (RemoteException remoteException) {
            zzbzt.zzh("", remoteException);
        }
    }

    @Nullable
    public final Object onSuccess(Object object) {
        MediationBannerAd ad = (MediationBannerAd) object;
        InterstitialAdWrapper wrapper = null;
        // A null ad gets no wrapper, so onSuccess returns null in that case.
        if (ad == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.listener.reading("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
        } else {
            try {
                this.listener.O1(ObjectWrapper.O2(ad.getView()));
            } catch (RemoteException remoteException) {
                zzbzt.zzh("", remoteException);
            }
            // The wrapper is still created when O1 threw, because the catch above only logs.
            wrapper = new InterstitialAdWrapper(this.adapter);
        }
        return wrapper;
    }

    public final void onFailure(String msg) {
        // The string form builds an AdError with code 0 and domain "undefined", then takes the
        // same path as the AdError form.
        onFailure(new AdError(0, msg, "undefined"));
    }
}
