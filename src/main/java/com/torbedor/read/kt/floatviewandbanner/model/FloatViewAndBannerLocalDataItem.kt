/*
 * A banner or floating-view entry whose image address is handed to BannerLayout through getUrl.
 * Two entries can be compared on every constructor field except isDeleted. dataIndex is never
 * compared, because it is declared in the body rather than in the constructor.
 */
package com.torbedor.read.kt.floatviewandbanner.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class FloatViewAndBannerLocalDataItem(
    val id: Int,
    val img_url: String = "",
    val native_url: String = "",
    val priority: Int,
    val start_time: String = "",
    val end_time: String = "",
    var isDeleted: Boolean = false,
    var title: String = "",
    val sub_title: String = ""
) : BannerLayout.BannerItem {

    /**
     * 数据下标
     */
    var dataIndex = 0

    /**
     * 比较除isDeleted以外的字段
     */
    fun equals(other: FloatViewAndBannerLocalDataItem?) =
        other?.let {
            // This overload only answers direct calls typed as this class. Collections use the
            // generated data-class equals, which also compares isDeleted.
            id == it.id &&
                    img_url == it.img_url &&
                    native_url == it.native_url &&
                    priority == it.priority &&
                    start_time == it.start_time &&
                    end_time == it.end_time &&
                    title == it.title &&
                    sub_title == it.sub_title
        }
            ?: false

    override fun getUrl(): String = img_url
}
