package rewardad

import `in`.RewardedAdController

/**
 * The rewarded video that the welfare tasks play: AdPool's preloaded controller, null while none
 * is loaded.
 */
class RewardAdConfig(@JvmField val controller: RewardedAdController?)
