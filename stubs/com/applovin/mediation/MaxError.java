// Stand-in for AppLovin MAX's error (com.applovin.mediation.MaxError). The ad network is not rebuilt.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();

    long getRequestLatencyMillis();

    Object getWaterfall();
}
