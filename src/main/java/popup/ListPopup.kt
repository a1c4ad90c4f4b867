/*
 * Builds a list popup from a `PopupListConfig`, with one row per gift entry showing its button
 * text. Each row click goes through `onItemClick`, which chooses the action by `gift_type`.
 * Tapping the background, the close button or the feedback button also dismisses the popup.
 * `bindData`, called by `PopupBase.show`, fills the analytics fields from the config and sets a
 * fixed position label.
 */
package popup

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadExitStayPopupWindowBinding
import com.torbedor.read.databinding.ReadExitStayPopupWindowItemBinding
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupListConfig
import extensions.setPaddingBottom
import extensions.setDrawableRight
import router.UrlRouter

/**
 * Exit-stay list popup
 */
class ListPopup(popup: PopupWindowHelper, val config: PopupListConfig) : PopupBase(popup) {
    init {
        val inflater = LayoutInflater.from(popup.hostActivity())
        val binding = ReadExitStayPopupWindowBinding.inflate(inflater, null, false)
        contentView = binding.root

        // The bottom padding equals the navigation bar height, so the rows sit above it.
        binding.clContainer.setPaddingBottom(DeviceInfor.getNavBarHeight())
        // Any views already in the layout are cleared before one row per gift is added; a null
        // list leaves it empty.
        binding.llContainer.removeAllViews()
        config.list?.forEach { gift ->
            val itemBinding = ReadExitStayPopupWindowItemBinding.inflate(inflater, binding.llContainer, false)
            val item = itemBinding.root
            item.text = gift.btn_content
            // Type 5 rows get no arrow because that type shows a message instead of opening a
            // link.
            if (gift.gift_type != 5) {
                item.setDrawableRight(ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_arrow_blue))
            }
            item.setOnClickListener { onItemClick(gift, it, popup) }
            binding.llContainer.addView(itemBinding.root)
        }

        binding.root.setOnClickListener { onRootClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.btnFeedback.setOnClickListener { openFeedback(popup, it) }
    }

    private fun onItemClick(gift: GiftInfo, view: View, popup: PopupWindowHelper) {
        // `tip` is set to the button text before `trackCompleteClick` reports it.
        tip = gift.btn_content.orEmpty()
        // Type 7 opens the URL, schedules a toast 800 ms later and dismisses. Type 6 opens the URL
        // and dismisses without a toast. Type 5 dismisses and shows a toast after 500 ms without
        // navigating. Every other type opens the URL and dismisses. Every case then tracks a
        // complete click.
        when (gift.gift_type) {
            7 -> {
                UrlRouter.openUrl(gift.native_url, "read_exit_stay")
                APP.postDelayed(800, object : Runnable {
                    override fun run() {
                        showGiftMessage(gift)
                    }
                }); popup.dismiss()
            }
            6 -> { UrlRouter.openUrl(gift.native_url, "read_exit_stay"); popup.dismiss() }
            5 -> {
                popup.dismiss()
                APP.postDelayed(500, object : Runnable {
                    override fun run() {
                        showGiftContent(gift)
                    }
                })
            }
            else -> {
                UrlRouter.openUrl(gift.native_url, "read_exit_stay"); popup.dismiss()
            }
        }
        trackCompleteClick()
    }

    /**
     * A tap on the root counts as a close and reports the close label.
     */
    private fun onRootClick(view: View) {
        dismissByClose()
    }

    private fun onCloseClick(view: View) {
        dismissByClose()
    }

    private fun openFeedback(popup: PopupWindowHelper, view: View) {
        // Feedback opens from the current activity with a slide animation. The popup is dismissed
        // even when there is no current activity, and this path sends no close tracking.
        if (APP.getCurrActivity() != null) {
            val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
            APP.getCurrActivity().startActivity(intent)
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
        }
        popup.dismiss()
    }

    override fun bindData() {
        windowType = config.popType.toString()
        frameId = config.popId
        windowName = config.title
        position = "阅读器"
        tip = ""
    }

    private fun showGiftMessage(gift: GiftInfo) {
        APP.showToast(gift.content)
    }

    private fun showGiftContent(gift: GiftInfo) {
        APP.showToast(gift.content)
    }
}
