/*
 * Reports the result of loading a rewarded interstitial back to zzdtt. A loaded ad goes to
 * owner.R2 with the stored key and tag. A failure is converted by zzdtt.O2 and then passed with
 * the tag to zzdtt.P2.
 */
package app.crypto;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdtt;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final zzdtt owner;
    public final String key;
    public final String tag;

    public RewardedInterstitialLoadCallback(zzdtt owner, String key, String tag) {
        this.owner = owner;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        // The key is not passed on failure, so only the tag identifies the request there.
        zzdtt.P2(owner, zzdtt.O2(err), tag);
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd obj) {
        RewardedInterstitialAd ad = (RewardedInterstitialAd) obj;
        owner.R2(key, ad, tag);
    }
}
