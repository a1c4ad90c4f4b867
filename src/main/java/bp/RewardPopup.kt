/*
 * Shows a popup that either announces an activity or presents a won reward, with an option to
 * watch an ad to double the reward. bindPopup and bindReward fill the layout and then call show.
 * They rely on init having already set up the close handlers and the ad callback. rewardSource,
 * which only bindReward sets, decides whether clicks are tracked, and dismiss releases the ad
 * helper.
 */
package bp

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupOptActivityBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import hk.ImageLoader
import popup.BasePopup
import ads.AdResultListener as AdResultCallback
import ln.ReadChapterAd
import app.deeplink.AnalyticsHelper
import zo.RewardPresenter

class RewardPopup(activity: Activity, val presenter: RewardPresenter, private val boxId: Int) : BasePopup(activity) {
    val binding = PopupOptActivityBinding.inflate(activity.layoutInflater, null, false)
    /**
     * This stays empty unless bindReward maps a known reward type; while it is blank, trackClick
     * sends nothing.
     */
    var rewardSource = ""
    private var readAd: ReadChapterAd? = null

    init {
        isFocusable = true
        val view = binding.root
        // Tapping anywhere on the root closes the popup, just as the close button and the back key
        // do.
        view.setOnClickListener {
            dismiss()
            trackClick("关闭")
        }
        binding.btnClose.setOnClickListener {
            dismiss()
            trackClick("关闭")
        }
        view.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                trackClick("关闭")
                true
            } else {
                false
            }
        }
        contentView = view
        // Only ad result type 2 calls presenter.collectBonus; every other result type is ignored.
        readAd = ReadChapterAd().also {
            it.setResultCallback(object : AdResultCallback {
                override fun onResult(resultType: Int, adPlacement: String?, extParam: String?) {
                    when (resultType) {
                        2 -> {
                            presenter.collectBonus()
                        }
                    }
                }
            })
        }
    }

    /**
     * Every way of closing the popup ends here, so the ad helper is released whichever path closed
     * it.
     */
    override fun dismiss() {
        super.dismiss()
        readAd?.release()
    }

    /**
     * In the activity variant the text is grey, the button has no icon and only closes the popup,
     * and rewardSource is left as it was.
     */
    fun bindPopup(popupBean: OptActivityPopupBean) {
        ImageLoader.load(binding.ivIcon, popupBean.pic)
        binding.tvTitle.text = popupBean.title
        binding.tvContent.text = popupBean.content
        binding.tvContent.setTextColor(APP.getColor(R.color.font_gray_999))
        binding.btnAction.text = popupBean.buttonContent
        binding.btnAction.icon = null
        binding.btnAction.setOnClickListener { dismiss() }
        show()
    }

    /**
     * Text before the first pipe is coloured grey and every pipe is removed. For example, "ab|cd"
     * becomes "abcd" with indices 0 to 2, "ab", in grey. Text without a pipe is returned unstyled.
     */
    fun formatDesc(desc: String): SpannableString {
        val tmpEndIndex = desc.indexOf("|")
        return if (tmpEndIndex >= 0) {
            SpannableString(desc.replace("|", "")).apply {
                setSpan(
                    ForegroundColorSpan(APP.getColor(R.color.font_gray_999)),
                    0, tmpEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(desc)
        }
    }

    /**
     * Logs the box level, the reward label and which button was used, but only once rewardSource
     * is set.
     */
    fun trackClick(buttonType: String) {
        if (rewardSource.isNotBlank()) {
            AnalyticsHelper.trackPairs(
                "event_box_click", "box_click", "Lv.${boxId}奖励",
                "reward_type", rewardSource, "button_type", buttonType
            )
        }
    }

    fun bindReward(reward: OptActivityRewardBody) {
        val iconRes: Int
        val descRes: Int
        // Types 1, 2, 3 and 7 each set their own icon, text and label. Any other type reuses the
        // type 2 icon and text but keeps the earlier rewardSource.
        when (reward.rewardType) {
            1 -> {
                iconRes = R.drawable.icon_activity_coins
                descRes = R.string.you_have_won_icoins
                rewardSource = "阅饼"
            }
            2 -> {
                iconRes = R.drawable.icon_activity_ivouchers
                descRes = R.string.you_have_won_ivouchers
                rewardSource = "代金券"
            }
            3 -> {
                iconRes = R.drawable.icon_activity_coupon
                descRes = R.string.you_have_won_coupon
                rewardSource = "折扣券"
            }
            7 -> {
                iconRes = R.drawable.icon_activity_topup_card
                descRes = R.string.you_have_won_topup_card
                rewardSource = "复充券"
            }
            else -> {
                iconRes = R.drawable.icon_activity_ivouchers
                descRes = R.string.you_have_won_ivouchers
            }
        }

        binding.ivIcon.setImageResource(iconRes)
        binding.tvContent.setTextColor(APP.getColor(R.color.font_black))
        binding.tvContent.text = formatDesc(APP.getString(descRes, reward.rewardValue))
        // When hasDoubleGift is 1, the button gets the double-bonus label, the ad icon and the
        // ad-playing click action.
        binding.btnAction.text = APP.getString(if (reward.hasDoubleGift == 1) R.string.get_2_bonus else R.string.get)
        binding.btnAction.icon =
            if (reward.hasDoubleGift == 1)
                ContextCompat.getDrawable(context, R.drawable.icon_ad_btn)
            else null
        binding.btnAction.setOnClickListener {
            // The popup is not dismissed here; the bonus is collected later, and only if the ad
            // reports result type 2.
            if (reward.hasDoubleGift == 1) {
                readAd?.playReadAd()
                trackClick("翻倍领取")
            } else {
                dismiss()
                trackClick("Get")
            }
        }

        show()
    }
}
