package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * 活动之外   我的 汇总信息数据
 */
@Keep
data class PkRightShow(
    val content: String,
    val imgUrl: String
)
