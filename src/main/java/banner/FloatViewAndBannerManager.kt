package banner

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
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

    private fun getVisibleItems(template: Int, position: Int): MutableList<FloatViewAndBannerLocalDataItem>? {
        val saved = FloatViewAndBannerRepository().readCache() ?: return null
        return saved.filter { it.pop_template == template && it.position == position }
            .flatMap { it.data }
            .filter { !it.isDeleted && DateUtil.isInPeriod(it.start_time, it.end_time) }
            .toMutableList()
    }
}
