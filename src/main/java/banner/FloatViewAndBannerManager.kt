package banner

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete
import pm.DateUtil
import so.FloatViewAndBannerRepository

/**
 * The floating-view and banner items saved today (FloatViewAndBannerRepository's cache) that a
 * page may show now, by popup template (17, 18) and position: not deleted by the user and inside
 * their time window, in the saved order. Null when nothing is saved.
 */
object FloatViewAndBannerManager {
    @JvmField
    val instance = this

    fun getVisibleItemsTemplate17(position: Int): MutableList<FloatViewAndBannerLocalDataItem>? =
        getVisibleItems(17, position)

    fun getVisibleItemsTemplate18(position: Int): MutableList<FloatViewAndBannerLocalDataItem>? =
        getVisibleItems(18, position)

    /** The recharge panel's title (template 17), button (18) and image banner (8) items. */
    fun getRechargeTitleItems(position: Int) = getVisibleItemsTemplate17(position)

    fun getRechargeButtonItems(position: Int) = getVisibleItemsTemplate18(position)

    fun getRechargeBannerItems(position: Int) = getVisibleItems(8, position)

    /** Shows the float image of a position (see PopupBannerManager); true when one shows. */
    fun showPopup(position: Int, view: ImageWithDelete?, page: String): Boolean =
        PopupBannerManager.showPopup(position, view, page)

    /** Nothing is held between calls: the items are read from the saved cache each time. */
    fun reset() {}

    private fun getVisibleItems(template: Int, position: Int): MutableList<FloatViewAndBannerLocalDataItem>? {
        val saved = FloatViewAndBannerRepository().readCache() ?: return null
        return saved.filter { it.pop_template == template && it.position == position }
            .flatMap { it.data }
            .filter { !it.isDeleted && DateUtil.isInPeriod(it.start_time, it.end_time) }
            .toMutableList()
    }
}
