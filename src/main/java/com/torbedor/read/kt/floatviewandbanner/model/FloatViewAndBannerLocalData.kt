/*
 * Groups pop-up items that share one template and position, keeps lastShowIndex as mutable display
 * state, and folds a newer group with the same keys into this one in place.
 */
package com.torbedor.read.kt.floatviewandbanner.model

data class FloatViewAndBannerLocalData(
    val data: List<FloatViewAndBannerLocalDataItem>,
    var lastShowIndex: Int,
    val pop_template: Int,
    val position: Int,
) {
    // replaces items with the same id and keeps the list ordered by priority
    fun mergeData(newData: FloatViewAndBannerLocalData) {
        if (pop_template != newData.pop_template || position != newData.position) {
            return
        }
        (newData.data).forEach { newItem ->
            if (data is ArrayList) {
                // The list is changed only when it is an ArrayList at runtime; any other List
                // implementation leaves the group untouched.
                val originItem = data.find { it.id == newItem.id }
                if (originItem != null) {
                    // Data class equality means an identical item is skipped and the list is not
                    // sorted again.
                    if (originItem == newItem) {
                        return@forEach
                    }
                    data.remove(originItem)
                }
                // An item is appended and the list is then sorted by ascending priority, so
                // priorities [1, 3] with the 3 item updated to 0 become [0, 1].
                data.add(newItem)
                if (data.size > 1) {
                    data.sortWith { i1: FloatViewAndBannerLocalDataItem, i2: FloatViewAndBannerLocalDataItem ->
                        compareValues(i1.priority, i2.priority)
                    }
                }
            }
        }

    }
}
