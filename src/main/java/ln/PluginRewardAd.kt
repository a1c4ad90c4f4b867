/*
 * Reward ad for the 免广-插页兜底底部 placement, gated by AdConfigRepository.canShowReaderBottomNoAd() and
 * started through showRewardVideo(). After the base class handles each show result, results 1, 2
 * and 3 (started, finished, failed) are broadcast locally under the action msg_reward_result, with
 * the code as an extra of the same name.
 */
package ln

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import ads.AdLog
import nn.AdConfigRepository

/**
 * 插页奖励广告处理类
 */
class PluginRewardAd : BaseRewardAd() {
    override var logTag: String = "广告位：插页"

    override fun adType(): String {
        return "免广-插页兜底底部"
    }

    override fun canShow(): Boolean {
        return AdConfigRepository.canShowReaderBottomNoAd()
    }

    /**
     * 播放激励视频
     */
    fun showRewardVideo() {
        AdLog.log(logTag, "阅读插页播放激励视频")
        showAd()
    }

    override fun notifyShowResult(result: Int) {
        // Base handling runs before any broadcast; codes other than 1, 2 and 3 get no broadcast.
        super.notifyShowResult(result)
        AdLog.log(logTag, "阅读插页激励视频notifyShowResult $result")
        val intent = Intent("msg_reward_result")
        when (result) {
            1 -> {
                AdLog.log(logTag, "阅读插页激励视频开始播放")
                intent.putExtra("msg_reward_result", 1)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
            2 -> {
                AdLog.log(logTag, "阅读插页激励视频播放完毕")
                APP.showToast(
                    String.format(
                        APP.getString(R.string.free_ad_reward_watch_finish_tip),
                        AdConfigRepository.getReaderTopRightNoAdDuration(),
                        AdConfigRepository.getReaderTopRightFreeCount() - 1
                    )
                )
                // Records the reward end and the placement use, then schedules a delayed refresh,
                // all before receivers hear result 2.
                AdConfigRepository.recordRewardFreeEnd(adType())
                AdConfigRepository.recordPlacement(adType())
                AdConfigRepository.postDelayedRefresh()
                intent.putExtra("msg_reward_result", 2)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
            3 -> {
                AdLog.log(logTag, "阅读插页激励视频播放失败")
                APP.showToast(
                    APP.getString(
                        R.string.free_ad_reward_watch_fail_tip
                    )
                )
                intent.putExtra("msg_reward_result", 3)
                LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
            }
        }
    }
}
