package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 * PK引导页 我的汇总信息数据
 */
@Keep
data class PkMineTitleShow(
    val vipStatus: Int,
    val content: String
)
