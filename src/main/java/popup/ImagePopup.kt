/*
 * Builds an image popup from a `PopupBean`. It inflates the cover and close views, picks a link
 * target from the bean or from its first gift entry, and wires clicks to routing and analytics.
 * `tip`, `windowType` and `frameId` are set in init and again in `bindData`, which
 * `PopupBase.show` calls before display. After display, `show` notifies the view model and adds
 * gift books of types 1 and 4 to the shelf. In landscape the cover width is held to half the
 * screen height, both at init and on each layout pass.
 */
package popup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.deeplink.AnalyticsHelper
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.databinding.CommonPopupWindowBinding
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import bookopen.BookOpener
import hk.ImageLoader
import router.UrlRouter
import pm.StringUtil
import bq.EventTracker
import app.bookshelf.IntentRouter

/**
 * Image popup window
 */
class ImagePopup(popup: PopupWindowHelper, val bean: PopupBean, private val viewModel: PopupSystemViewModel) : PopupBase(popup) {
    init {
        // Inflated without a parent, the root becomes `contentView`, which `PopupBase.show` hands
        // to the host.
        val binding = CommonPopupWindowBinding.inflate(LayoutInflater.from(popup.hostActivity()), null, false)
        contentView = binding.root
        ImageLoader.load(binding.ivCover, bean.img_url, false)
        var link = bean.native_url
        var isBook = false
        var bookName = ""
        // The first gift entry is used only when `native_url` is a null-word per `StringUtil`. If
        // `gift_info` is null or empty, the link stays as it was and `isBook` stays false. A
        // missing book name becomes "none".
        if (StringUtil.isNullWord(link)) {
            bean.gift_info?.takeIf { it.isNotEmpty() }?.get(0)?.let {
                link = it.native_url
                isBook = it.isBook()
                bookName = it.book_full_name ?: "none"
            }
        }
        // `tip` is the book id for book gifts and the link otherwise, though `bindData` later sets
        // it to the book id in every case.
        tip = if (isBook) bean.getBookId() else link
        windowType = bean.pop_template.toString()
        frameId = bean.id

        binding.ivCover.setOnClickListener { link = onConfirmClick(it, link, isBook, bookName) }

        // Limit the image width in landscape
        binding.ivCover.run {
            popup.hostActivity()?.resources?.displayMetrics?.let { dm ->
                if (dm.widthPixels > dm.heightPixels) {
                    // In landscape the width is set to height times 2/4 in integer math; for
                    // example, a height of 1080 gives 540.
                    layoutParams?.width = dm.heightPixels *2/4
                }
            }
        }

        binding.ivClose.setOnClickListener { onCloseClick(it) }
        // The listener stays registered, so the width check reruns after every layout pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            adjustCardWidth(popup, binding)
        }
    }

    // Returns the link with the tracking parameters appended
    private fun onConfirmClick(view: View, link: String?, isBook: Boolean, bookName: String): String? {
        AnalyticsHelper.trackPopupClick("弹窗_" + bean.id + "_" + bean.position)
        // The popup is dismissed before the link is opened and the clicks are tracked.
        host.dismiss()

        var finalLink = link
        val params = Bundle()
        params.putString("recharge_sub_channel", "popup_$frameId")
        if (!TextUtils.isEmpty(link)) {
            // The source and subSource parameters go after whatever separator `IntentRouter`
            // builds for the link; for example, `frameId` 12 yields
            // "source=operationPosition&subSource=popup_12". An empty or null link is opened
            // unchanged.
            val sb = IntentRouter.buildUrlSeparator(link).append("source=operationPosition").append("&subSource=popup_$frameId")
            finalLink = link + sb
        }
        UrlRouter.openUrl(finalLink, "popup")
        trackCompleteClick()

        // For book gifts the content records the book name, the book id and the type "book".
        // Otherwise it records the final link, the id "none" and the type "link".
        ClickWindowEventModel().apply {
            window_name = windowName.orEmpty()
            window_type = windowType.orEmpty()
            window_config_id = frameId.toString()
            page_key = frameId.toString()
            page_arrive_key = pageArriveKey ?: "none"
            content = ContentParam.toJsonStr(ContentParam(
                if (isBook) bookName else finalLink,
                0,
                if (isBook) bean.getBookId() else "none",
                if (isBook) "book" else "link"
            ))
            EventTracker.trackEvent(this)
        }
        return finalLink
    }

    /**
     * `dismissByClose` sends the end event and the close button label first; then the click-window
     * event records "close" as content.
     */
    private fun onCloseClick(view: View) {
        dismissByClose()
        ClickWindowEventModel().apply {
            window_name = windowName.orEmpty()
            window_type = windowType.orEmpty()
            window_config_id = frameId.toString()
            page_key = frameId.toString()
            page_arrive_key = pageArriveKey ?: "none"
            content = ContentParam.toJsonStr(ContentParam("close", 0, "none", "button"))
            EventTracker.trackEvent(this)
        }
    }

    /**
     * Runs from `PopupBase.show` before display; `position` is the current home tab title.
     */
    override fun bindData() {
        windowType = bean.pop_template.toString()
        frameId = bean.id
        windowName = bean.title
        position = HomeActivity.currentTabTitle()
        tip = bean.getBookId()
    }

    override fun show() {
        super.show()
        viewModel.requestPopup(bean.id)
        // Gift types 1 and 4 trigger the same shelf download; other types are ignored.
        bean.gift_info?.forEach { info ->
            when (info.gift_type) {
                1 -> BookOpener.getInstance().downloadToShelf(
                    info.key,
                    info.book_full_name,
                    info.book_type,
                    0,
                    false,
                    info.gift_type,
                    ""
                )

                4 -> BookOpener.getInstance().downloadToShelf(
                    info.key,
                    info.book_full_name,
                    info.book_type,
                    0,
                    false,
                    info.gift_type,
                    ""
                )
            }
        }
    }

    /**
     * Reached only if the host's dismiss listener was set through `withDismissListener`, which
     * calls this hook.
     */
    override fun onDismiss() {
        viewModel.popup = null
    }

    /**
     * Only ever narrows the cover. For example, with a height of 1080 and a measured width of 700,
     * the width becomes 540. The `requestLayout` that follows triggers this check again, but it
     * then finds 540, which is not above the limit, so nothing changes.
     */
    private fun adjustCardWidth(popup: PopupWindowHelper, binding: CommonPopupWindowBinding){
        popup.hostActivity()?.resources?.displayMetrics?.let { dm ->
            if (dm.widthPixels > dm.heightPixels) {
                if (binding.ivCover.measuredWidth > dm.heightPixels/2) {
                    binding.ivCover.layoutParams?.width = dm.heightPixels/2
                    binding.ivCover.requestLayout()
                }
            }
        }
    }
}
