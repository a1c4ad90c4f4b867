// Stand-in for AppLovin MAX's native ad loader (com.applovin.mediation.nativeAds.MaxNativeAdLoader).
// The ad network is not rebuilt; see com.applovin.mediation.StandInAds. A load reports a native ad
// without assets; rendering leaves the app's views as they are.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public void loadAd() {
        final long start = SystemClock.elapsedRealtime();
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onNativeAdLoaded(null, StandInAds.newAd(adUnitId, MaxAdFormat.NATIVE, placement, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public boolean render(MaxNativeAdView nativeAdView, MaxAd ad) {
        return nativeAdView != null && ad != null && !destroyed;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
