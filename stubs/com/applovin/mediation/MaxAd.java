// Stand-in for AppLovin MAX's ad (com.applovin.mediation.MaxAd). The ad network is not rebuilt.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();

    long getRequestLatencyMillis();

    MaxNativeAd getNativeAd();

    String getDspId();
}
