/*
 * Describes one batch chapter purchase option, and two options count as the same when both id and
 * chapter count match.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

/**
 * 章节批量购买选项
 */
@Keep
class DiscountInfo(
    var isSelected: Int,
    val discount: Float,
    val chapterCount: Int,
    val id: Int,
    val chapter_tpl: FeeResultBean,
) {

    fun sameChapterBatchItem(discountInfo: DiscountInfo?): Boolean {
        // A null argument yields false.
        return discountInfo?.run {
            this.id == this@DiscountInfo.id && this.chapterCount == this@DiscountInfo.chapterCount
        } ?: false
    }
}
