package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/**
 * 章节批量购买信息
 */
@Keep
data class BatchDiscountInfo(
    val discountInfo: List<DiscountInfo>?
)
