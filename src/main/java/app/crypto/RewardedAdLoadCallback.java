/*
 * Relays the outcome of a mediation rewarded-ad load to listener. A failure is logged with the
 * adapter's class name and then reported through listener calls. A success stores the ad on the
 * adapter, notifies the listener and returns a zzbwf wrapping the listener. A RemoteException from
 * the listener is logged through zzbzt.zzh, not thrown.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzbzt;

/**
 * Forwards the result of loading a mediation rewarded ad to the listener.
 */
public final class RewardedAdLoadCallback
    implements MediationAdLoadCallback {

    public final zzboy adapter;
    public final zzboe listener;

    public RewardedAdLoadCallback(zzboy adapter, zzboe listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFailure(AdError adError) {
        try {
            // The log text is built from the canonical class name of the object returned by
            // zzboy.V2(adapter), followed by the error code, message and domain.
            zzbzt.zze(
                    zzboy.V2(adapter).getClass().getCanonicalName()
                            + "failed to load mediation ad: ErrorCode = "
                            + adError.getCode()
                            + ". ErrorMessage = "
                            + adError.getMessage()
                            + ". ErrorDomain = "
                            + adError.getDomain());
            // The three listener calls run in this order. A RemoteException in one skips the ones
            // after it.
            this.listener.c(adError.zza());
            this.listener.ok(adError.getCode(), adError.getMessage());
            this.listener.IReader(adError.getCode());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public Object onSuccess(Object result) {
        MediationRewardedAd rewardedAd = (MediationRewardedAd) result;
        try {
            // The ad is stored on the adapter before the listener's zzo call. The zzbwf is
            // returned even when that block throws.
            zzboy.O2(adapter, rewardedAd);
            this.listener.zzo();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
        return new zzbwf(listener);
    }

    @Override
    public void onFailure(String adapterError) {
        try {
            zzbzt.zze(
                    zzboy.V2(adapter).getClass().getCanonicalName()
                            + "failed to loaded mediation ad: "
                            + adapterError);
            // A failure given only as a string is reported with code 0 both times, and listener.c
            // is not called.
            this.listener.ok(0, adapterError);
            this.listener.IReader(0);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
