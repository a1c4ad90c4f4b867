// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads): shared load/show logic of the
// full-screen ads. The ad network is not rebuilt; see com.applovin.mediation.StandInAds.
package com.applovin.mediation.ads;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

public abstract class FullscreenAd {
    final String adUnitId;
    final MaxAdFormat format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private boolean loading;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        if (loading || loadedAd != null) {
            return;
        }
        loading = true;
        final long start = SystemClock.elapsedRealtime();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loadedAd = StandInAds.newAd(adUnitId, format, null, SystemClock.elapsedRealtime() - start);
                if (listener != null) {
                    listener.onAdLoaded(loadedAd);
                }
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        final MaxAd ad = loadedAd;
        if (ad == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(null, StandInAds.notReady(adUnitId));
            }
            return;
        }
        loadedAd = null;
        final MaxAd shown = StandInAds.newAd(adUnitId, format, placement, ad.getRequestLatencyMillis());
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdDisplayed(shown);
                onShown(shown);
                listener.onAdHidden(shown);
            }
        });
    }

    /** Called between displayed and hidden; the rewarded ad reports its reward here. */
    void onShown(MaxAd ad) {
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }
}
