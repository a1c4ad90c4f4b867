package ln

import ads.WELFARE
import callback.AdCallback

/**
 * Rewarded video of the welfare page: sign-in and task rows play it, and each result (see
 * BaseRewardAd, 2 = reward earned) goes to the callback with the tag the play was started with.
 */
class WelfareAd : BaseRewardAd() {
    override var logTag: String = "广告位：福利激励视频"

    private var adCallback: AdCallback? = null
    private var tag: String? = null

    override fun adType(): String = WELFARE

    fun setAdCallback(callback: AdCallback?) {
        adCallback = callback
    }

    fun playWelfareAd(tag: String?) {
        this.tag = tag
        showAd()
    }

    override fun notifyShowResult(result: Int) {
        super.notifyShowResult(result)
        adCallback?.onAdResult(result, adType(), tag)
    }

    override fun release() {
        super.release()
        adCallback = null
    }
}
