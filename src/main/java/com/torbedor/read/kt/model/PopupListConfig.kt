package com.torbedor.read.kt.model

/**
 * 礼包书籍列表弹窗
 */
data class PopupListConfig(
    val list: List<GiftInfo>?,
    val popType: Int,
    val popId: Int,
    val title : String? = "",
)
