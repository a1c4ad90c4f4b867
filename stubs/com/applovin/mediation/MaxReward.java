// Stand-in for AppLovin MAX's reward (com.applovin.mediation.MaxReward). The ad network is not
// rebuilt.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
