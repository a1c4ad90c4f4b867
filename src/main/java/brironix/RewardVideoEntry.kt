/*
 * Shows the reward-video entry in the text reader and handles taps on it. bindRewardInfo stores
 * the RewardVideoInfo and fills the readH5Layout icon and text. It dims them during the hourly
 * cool-down and reports a show event. A tap goes through onRewardClick: if no watches are left
 * today it opens the welfare page, otherwise it reports a click and calls showPopup. The dialog
 * and the reward info are the state shared between these paths, and release tears the dialog down.
 */
package brironix

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.statistic.model.ClickRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.ShowRewardedEnterEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import entrydata.EntryInfo
import app.popup.RewardedVideoDialog
import readerentry.ReaderEntry
import rewardlimit.RewardVideoLimiter
import bq.EventTracker
import uiutil.ClickGuard
import helper.ColorUtil

/**
 * Reader entry whose popup and reward info are read and replaced by the file-level click handler
 * through the getter and setter pairs.
 */
class RewardVideoEntry(
    activity: Activity_BookBrowser_TXT,
    binding: BrowserTxtBinding
) : ReaderEntry(activity, binding) {

    private var popupDialog: RewardedVideoDialog? = null
    private var rewardInfoField: RewardVideoInfo? = null

    fun getPopup(): RewardedVideoDialog? = popupDialog
    fun setPopup(popup: RewardedVideoDialog?) { popupDialog = popup }

    fun getRewardInfo(): RewardVideoInfo? = rewardInfoField
    fun setRewardInfo(info: RewardVideoInfo?) { rewardInfoField = info }

    private fun onPopupDismissed(rewardBook: RewardVideoEntry) {
        rewardBook.hostActivity().readViewModel.setDialogShowing(false)
    }

    /**
     * The limiter's hourly count is reset before a new hour is started, and only when no hour is
     * running yet, so an hour already in progress keeps its count.
     */
    init {
        if (!RewardVideoLimiter.isHourStarted()) {
            RewardVideoLimiter.resetRewardedHour()
            RewardVideoLimiter.startHour()
        }

        viewBinding().readH5Layout.setOnClickListener { view ->
            onRewardClick(this, view)
        }
    }

    /**
     * The countdown is cancelled before dismissing, and the reference is dropped so the next
     * showPopup builds a fresh dialog.
     */
    override fun release() {
        popupDialog?.let {
            it.cancelCountDown()
            it.dismiss()
        }
        popupDialog = null
    }

    /**
     * Creates the dialog on first use, then configures it and shows it centred over the reader
     * root.
     */
    fun showPopup() {
        if (popupDialog == null) {
            popupDialog =
                RewardedVideoDialog(hostActivity(), rewardInfoField, hostActivity().bookId2)
        }
        // With no reward info bound, nothing is shown, because the reward count comes from it.
        val rewardVideoInfoBean = rewardInfoField ?: return
        val activityWatchVideoPop = popupDialog ?: return
        // The arrive key defaults to the read page and switches to the book-detail key when the
        // reader was opened from book detail.
        var arrivekey = EnterReadPage.s_page_arrive_key
        if (hostActivity().readHelper.isFromBookDetail()) {
            arrivekey = EnterBookDetailPage.s_page_arrive_key
        }
        activityWatchVideoPop.setArriveKey(arrivekey)
        activityWatchVideoPop.setCanBack(true)
        activityWatchVideoPop.setRewardCount(rewardVideoInfoBean.rewardCount)
        activityWatchVideoPop.resetCountDown()
        activityWatchVideoPop.showAtLocation(viewBinding().root, Gravity.CENTER, 0, 0)
        activityWatchVideoPop.setPlacement("read")
        // Dismissal clears the view model's dialog-showing flag.
        activityWatchVideoPop.setOnDismissListener {
            onPopupDismissed(this)
        }
    }

    /**
     * Compared with infoType() in onInfoLoaded to pick this entry's payload.
     */
    override fun entryType(): Int = 3

    /**
     * Only a dialog still on screen gets its arrive key re-derived and its show event reported
     * again.
     */
    override fun onResume() {
        popupDialog?.takeIf { it.isShowing }?.run {
            setArriveKey(
                if (this@RewardVideoEntry.hostActivity().readHelper.isFromBookDetail()) {
                    EnterBookDetailPage.s_page_arrive_key
                } else {
                    EnterReadPage.s_page_arrive_key
                }
            )
            reportShowEvent()
        }
    }

    override fun hide() {
        viewBinding().readH5Layout.visibility = View.GONE
    }

    /**
     * Always reports the click as handled.
     */
    override fun handleClick(): Boolean {
        showPopup()
        return true
    }

    override fun onInfoLoaded(info: EntryInfo) {
        super.onInfoLoaded(info)

        // The cast assumes that any payload with this entry's type is a RewardVideoInfo.
        if (info.payload() != null && info.infoType() == entryType()) {
            bindRewardInfo(info.payload() as RewardVideoInfo)
        }
    }

    fun bindRewardInfo(info: RewardVideoInfo?) {
        this.rewardInfoField = info
        // The hourly ad count is persisted as 0 when info is null.
        SPHelperTemp.getInstance().setInt(
            "key_show_rewarded_video_hour_count", info?.adCountHour ?: 0
        )
        val binding = viewBinding()
        binding.readH5Layout.visibility = View.VISIBLE

        hostActivity().bookId2
        binding.rewardIcon.setImageDrawable(ContextCompat.getDrawable(hostActivity(), R.drawable.icon_sign_today))
        binding.rewardText.text =
            String.format(APP.getString(R.string.read_number_vouchers), info?.rewardTotalCountDisplay)
        binding.rewardText.setTextColor(hostActivity().configChanger.renderConfig.getFontColor())

        // The state is "done" only when info is present and leftAdWatchCountDay is 0. Otherwise
        // the limiter decides, e.g. 2 left and not unavailable gives "available".
        val display = if (info == null || info.leftAdWatchCountDay != 0) {
            // During a cool-down, text and icon drop to 0.3 alpha, and resetAlpha restores them
            // after coolDownDelay.
            if (RewardVideoLimiter.isCoolingDown(info?.adCountHour ?: 0)) {
                // Dimmed until the cool-down delay has passed
                binding.rewardText.alpha = 0.3f
                binding.rewardIcon.alpha = 0.3f
                APP.postDelayed(RewardVideoLimiter.coolDownDelay(), Runnable { resetAlpha(binding) })
            }
            if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "available"
        } else {
            // In the done state the text is replaced, so the event below reports the replacement
            // string.
            binding.rewardText.alpha = 0.9f
            binding.rewardIcon.alpha = 0.8f
            binding.rewardText.text = APP.getString(R.string.read_rewarded_voide_earn_number)
            "done"
        }
        EventTracker.trackEvent(
            ShowRewardedEnterEventModel(
                hostActivity().bookId2,
                binding.rewardText.text.toString(),
                display,
                hostActivity().readHelper.isFromBookDetail()
            )
        )
        // A null info is styled as 0 watches left.
        updateTextColor(info?.leftAdWatchCountDay ?: 0)
    }

    /**
     * Re-applies styling from the stored info, for example after a theme change.
     */
    override fun refresh() {
        updateTextColor(rewardInfoField?.leftAdWatchCountDay ?: 0)
    }

    // Adapts text color and icon alpha to the theme and the remaining watch count
    fun updateTextColor(i: Int) {
        val binding = viewBinding()
        // A hidden entry is left unstyled.
        if (binding.readH5Layout.visibility != View.VISIBLE) {
            return
        }
        // Any nonzero remaining count, positive or negative, counts as earned.
        val earned = i != 0
        val isNightMode = isNightTheme()
        // The font colour's ARGB hex is paired with a two-digit alpha string in each branch below.
        val hex = Integer.toHexString(hostActivity().configChanger.renderConfig.getFontColor())
        if (isNightMode) {
            if (earned) {
                binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "FF"))
                binding.rewardIcon.alpha = 0.5f
            } else {
                binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "CC"))
                binding.rewardIcon.alpha = 0.2f
            }
        } else if (earned) {
            binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "80"))
            binding.rewardIcon.alpha = 1.0f
        } else {
            binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "66"))
            binding.rewardIcon.alpha = 0.4f
        }

        // Applied after the theme branches, so an unavailable limiter overrides them with the 66
        // alpha and a 0.4 icon.
        if (RewardVideoLimiter.isUnavailable()) {
            binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "66"))
            binding.rewardIcon.alpha = 0.4f
        }
        // Applied last: with no watches left, the text gets the 80 alpha and the icon full
        // opacity, whatever the theme or limiter state.
        if (!earned) {
            binding.rewardText.setTextColor(ColorUtil.withAlpha(hex, "80"))
            binding.rewardIcon.alpha = 1.0f
        }
    }
}

/**
 * Posted from bindRewardInfo to undo the cool-down dimming.
 */
private fun resetAlpha(binding: BrowserTxtBinding) {
    binding.rewardText.alpha = 1f
    binding.rewardIcon.alpha = 1f
}

/**
 * Fast repeat taps and taps before any reward info is bound are ignored. TTS is stopped before
 * either the welfare page or the dialog opens.
 */
private fun onRewardClick(rewardBook: RewardVideoEntry, view: View) {
    if (ClickGuard.isFastClick()) {
        return
    }
    val rewardInfo = rewardBook.getRewardInfo() ?: return
    rewardBook.hostActivity()?.stopTts()
    // The click event is sent after the transition, with the fixed state "done".
    if (rewardInfo.leftAdWatchCountDay == 0) {
        // No videos left for today: open the welfare page instead
        EventTracker.trackEvent(WelfareHomeEventModel())
        val intent = Intent()
        intent.setClass(rewardBook.hostActivity(), ActivityWelfare::class.java)
        rewardBook.hostActivity().startActivity(intent)
        Util.overridePendingTransition(
            rewardBook.hostActivity(),
            R.anim.push_left_in,
            R.anim.push_left_out
        )
        EventTracker.trackEvent(
            ClickRewardedEnterEventModel(
                rewardBook.hostActivity().bookId2,
                rewardBook.viewBinding().rewardText.text.toString(),
                "done",
                rewardBook.hostActivity().readHelper.isFromBookDetail()
            )
        )
    } else {
        EventTracker.trackEvent(
            ClickRewardedEnterEventModel(
                rewardBook.hostActivity().bookId2,
                rewardBook.viewBinding().rewardText.text.toString(),
                if (RewardVideoLimiter.isUnavailable()) "unavaiable" else "avaiable",
                rewardBook.hostActivity().readHelper.isFromBookDetail()
            )
        )
        // An existing dialog is replaced by one built from the current info, and a missing one is
        // created inside showPopup.
        if (rewardBook.getPopup() != null) {
            rewardBook.setPopup(
                RewardedVideoDialog(
                    rewardBook.hostActivity(),
                    rewardInfo,
                    rewardBook.hostActivity().bookId2
                )
            )
        }
        rewardBook.showPopup()
    }
}
