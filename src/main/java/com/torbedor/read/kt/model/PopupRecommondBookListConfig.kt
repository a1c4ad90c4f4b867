package com.torbedor.read.kt.model

/**
 * @param popId 弹窗ID
 */
data class PopupRecommondBookListConfig(
    val gift_info:List<GiftInfo>?,
    val popType:Int,
    val popId:Int,
    val title:String? = ""
)
