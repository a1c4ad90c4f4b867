// Stand-in for AppLovin's SDK configuration (com.applovin.sdk.AppLovinSdkConfiguration), handed to
// the initialization listener. The ad network is not rebuilt.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
