package banner

import android.view.View
import android.widget.ImageView
import hk.ImageLoader
import router.UrlRouter

/**
 * The floating image a page shows at a position: the highest-priority float item (popup template
 * 17) saved for that position and inside its time window. A tap opens the item's link; with no
 * item the image is hidden.
 */
object PopupBannerManager {
    @JvmField
    val instance = this

    /** True when an item was shown; page names the page for the opened link's source. */
    fun showPopup(position: Int, view: ImageView?, page: String): Boolean {
        if (view == null) return false
        val item = FloatViewAndBannerManager.getVisibleItemsTemplate17(position)
            ?.filter { it.img_url.isNotBlank() }
            ?.maxByOrNull { it.priority }
        if (item == null) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        ImageLoader.load(view, item.img_url)
        view.setOnClickListener { UrlRouter.openUrl(item.native_url, page) }
        return true
    }
}
