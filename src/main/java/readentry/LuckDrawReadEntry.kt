/*
 * Shows an activity entry on the TXT reading page. updateInfo fills the title and icon from a
 * luckDrawActivity, wires the click handler and reports a show event. refresh re-tints the entry
 * according to isDimmed, and hidePopup hides it. A click is skipped while ClickCooldown is active;
 * otherwise it stops TTS, reports a click event and opens linkUrl.
 */
package readentry

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.model.luckDrawActivity
import com.torbedor.read.kt.statistic.model.ReadpageActivityClickEventModel
import com.torbedor.read.kt.statistic.model.ReadpageActivityShowEventModel
import navigation.UrlOpener
import readinfo.ReadEntryInfo
import readpage.BaseReadEntry
import readutil.ClickCooldown
import readutil.ColorParser
import bq.EventTracker

class LuckDrawReadEntry(
    activity: Activity_BookBrowser_TXT,
    binding: BrowserTxtBinding
) : BaseReadEntry(activity, binding) {

    /**
     * updateInfo compares this value with info.sourceType, so this entry shows only infos carrying
     * it.
     */
    override val type: Int
        get() = 2

    companion object {
        /** H5活动入口点击处理 */
        private fun LuckDrawReadEntry.onLuckDrawClicked(
            it: luckDrawActivity,
            view: View
        ) {
            // Returning here means quick repeated taps neither report clicks nor open the URL
            // again.
            if (ClickCooldown.isInCooldown()) return
            activity?.stopTtsRestoreImmediately()
            EventTracker.trackEvent(
                ReadpageActivityClickEventModel(it.id, it.content, activity.bookId2)
            )
            UrlOpener.openUrl(it.linkUrl, "reading", true, null)
        }
    }

    override fun refresh() {
        mBinding?.apply {
            if (isDimmed) {
                // Dimmed: the text color, as a hex string, goes to ColorParser.parse with "7F",
                // and the icon drops to half opacity.
                val colorStr = Integer.toHexString(activity.configChanger.renderConfig.textColor)
                titleText.setTextColor(ColorParser.parse(colorStr, "7F"))
                iconView.alpha = 0.5f
            } else {
                titleText.setTextColor(activity.configChanger.renderConfig.textColor)
                iconView.alpha = 1f
            }
        }
    }

    override fun updateInfo(info: ReadEntryInfo) {
        // Null data or another source type leaves the layout untouched; the cast below relies on
        // this check.
        if (info.data == null || info.sourceType != type) return
        val it = info.data as luckDrawActivity
        mBinding.apply {
            readH5Layout.isVisible = true
            readH5Layout.setOnClickListener { view -> onLuckDrawClicked(it, view) }
            titleText.text = it.name
            titleText.setTextColor(activity.configChanger.renderConfig.textColor)
            iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.h5_trun))
            // Runs after the full-color set above, so the dimmed tint wins when isDimmed is true.
            refresh()
            EventTracker.trackEvent(ReadpageActivityShowEventModel(activity.bookId2, it.id, it.content))
        }
    }

    override fun hidePopup() {
        // Only visibility changes; the listener and title stay until the next updateInfo replaces
        // them.
        mBinding.readH5Layout.isVisible = false
    }
}
