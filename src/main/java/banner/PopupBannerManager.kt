package banner

import android.view.View
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete
import hk.ImageLoader
import listener.ImageWithDeleteListener
import router.UrlRouter

/**
 * The floating image a page shows at a position: the highest-priority float item (popup template
 * 17) saved for that position and inside its time window. A tap opens the item's link; with no
 * item, or once its delete icon is tapped, the image is hidden.
 */
object PopupBannerManager {
    @JvmField
    val instance = this

    /** True when an item was shown; page names the page for the opened link's source. */
    fun showPopup(position: Int, view: ImageWithDelete?, page: String): Boolean {
        if (view == null) return false
        val item = FloatViewAndBannerManager.getVisibleItemsTemplate17(position)
            ?.filter { it.img_url.isNotBlank() }
            ?.maxByOrNull { it.priority }
        if (item == null) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        ImageLoader.load(view.imageSource, item.img_url)
        view.mListener = object : ImageWithDeleteListener {
            override fun onImageClick(v: View) {
                UrlRouter.openUrl(item.native_url, page)
            }

            override fun onDeleteClick(v: View) {
                view.visibility = View.GONE
            }
        }
        return true
    }
}
