package ln

import ads.AdLog
import ads.AdPool
import ads.AdStatusListener
import ads.DELEGATE_CODE
import ads.DISPLAYED
import ads.DISPLAY_FAIL
import ads.FAIL_CODE
import ads.HIDE
import ads.LOAD_FAIL
import ads.LOADED_TIMEOUT
import ads.REWARDED
import com.applovin.mediation.MaxAd

/**
 * Base of the rewarded-video placements. showAd plays the MAX rewarded ad that AdPool keeps, under
 * the placement adType(), and reports to notifyShowResult: 1 when the video starts, 2 when it is
 * closed after the reward was earned, 3 when it fails or is closed early, 4 when canShow() refuses.
 */
abstract class BaseRewardAd : AdStatusListener {
    open var logTag: String = "广告位：激励视频"

    private var rewarded = false

    abstract fun adType(): String

    open fun canShow(): Boolean = true

    fun showAd() {
        if (!canShow()) {
            AdLog.log(logTag, "showAd not allowed")
            notifyShowResult(DELEGATE_CODE)
            return
        }
        AdPool.initRewardAd()
        val rewardAd = AdPool.getRewardAd()
        if (rewardAd == null) {
            AdLog.log(logTag, "showAd no rewarded ad")
            notifyShowResult(FAIL_CODE)
            return
        }
        rewarded = false
        AdPool.registerAdStatusListener(adType(), this)
        rewardAd.showAd(adType())
    }

    override fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?) {
        AdLog.log(logTag, "onStatusChange $status")
        when (status) {
            DISPLAYED -> notifyShowResult(1)
            REWARDED -> rewarded = true
            HIDE -> finish(if (rewarded) 2 else FAIL_CODE)
            LOAD_FAIL, LOADED_TIMEOUT -> {
                // The show that waits for the next load is dropped with this attempt.
                AdPool.getRewardAd()?.showPending?.set(false)
                finish(FAIL_CODE)
            }
            DISPLAY_FAIL -> finish(FAIL_CODE)
        }
    }

    private fun finish(result: Int) {
        AdPool.unregisterAdStatusListener(adType(), this)
        notifyShowResult(result)
    }

    open fun notifyShowResult(result: Int) {
        AdLog.log(logTag, "notifyShowResult $result")
    }

    open fun release() {
        AdPool.unregisterAdStatusListener(adType(), this)
    }
}
