// Stand-in for AppLovin MAX's banner/MREC listener (com.applovin.mediation.MaxAdViewAdListener). The
// ad network is not rebuilt.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
