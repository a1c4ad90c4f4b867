package ads

import rewardad.RewardAdConfig

/**
 * The ads that pages ask for by name: the rewarded video of the welfare tasks (AdPool's).
 */
object AdHolder {
    @JvmField
    val instance = this

    fun getRewardAd(): RewardAdConfig = RewardAdConfig(AdPool.getRewardAd())
}
