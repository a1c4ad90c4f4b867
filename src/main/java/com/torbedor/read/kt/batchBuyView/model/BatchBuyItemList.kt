/*
 * Wraps the batch-purchase options and can return them without single-chapter entries, but only
 * when more than one option exists.
 */
package com.torbedor.read.kt.batchBuyView.model

public data class BatchBuyItemList(
    val discountInfo: MutableList<BatchBuyItem>
)
{
    // 去除1的情况
    fun removeChapterCountOne(): MutableList<BatchBuyItem>{
        if (discountInfo.size > 1){
            return discountInfo.filter { it.chapterCount > 1 }.toMutableList()
        }else{
            // With zero or one entry the same list instance is returned, not a copy, so changes to
            // the result reach discountInfo.
            return discountInfo
        }
    }
}
