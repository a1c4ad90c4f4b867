// Stand-in for AppLovin MAX's revenue listener (com.applovin.mediation.MaxAdRevenueListener). The ad
// network is not rebuilt, so the stand-in ads pay no revenue and never call it.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
