package ln

import ads.AdResultListener
import ads.CHAPTER_UNLOCK_LABEL

/**
 * Rewarded video that the reading and welfare popups play for a reward: its results (see
 * BaseRewardAd, 2 = reward earned) go to the listener.
 */
class ReadChapterAd : BaseRewardAd() {
    override var logTag: String = "广告位：章节激励视频"

    var adListener: AdResultListener? = null

    override fun adType(): String = CHAPTER_UNLOCK_LABEL

    fun setResultCallback(callback: AdResultListener?) {
        adListener = callback
    }

    fun playReadAd() {
        showAd()
    }

    override fun notifyShowResult(result: Int) {
        super.notifyShowResult(result)
        adListener?.onResult(result, adType(), null)
    }

    override fun release() {
        super.release()
        adListener = null
    }
}
