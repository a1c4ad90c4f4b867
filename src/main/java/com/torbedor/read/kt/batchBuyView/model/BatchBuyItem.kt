/*
 * Holds one batch-purchase option: its selection flag, discount, chapter count, id and an
 * optional, replaceable FeeResultBean.
 */
package com.torbedor.read.kt.batchBuyView.model

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

public data class BatchBuyItem(
    // 1  选中 0:未选中
    val isSelected: Int,
    // 折扣
    val discount: Float,
    // 购买章节数
    val chapterCount: Int,
    val id: Int,
    var chapter_tpl: FeeResultBean?
)
