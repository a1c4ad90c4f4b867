// Stand-in for AppLovin MAX's native ad assets (com.applovin.mediation.nativeAds.MaxNativeAd). The ad
// network is not rebuilt; a stand-in native ad has no assets.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAd {
    private final String title;
    private final View optionsView;
    private final float mediaContentAspectRatio;

    public MaxNativeAd(String title, View optionsView, float mediaContentAspectRatio) {
        this.title = title;
        this.optionsView = optionsView;
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }

    public String getTitle() {
        return title;
    }

    public View getOptionsView() {
        return optionsView;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }
}
