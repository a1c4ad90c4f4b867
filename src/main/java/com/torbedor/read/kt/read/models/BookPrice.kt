package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

/**
 * 书籍的计费信息
 */
@Keep
data class BookPrice(
    val fee_unit: Int,// 计费模式
    val word_count: Long,// 字数总和
    val free_chapter_count: Int,// 免费章节数
    val base_price: Int,// 章节价格
    val price_per_unit: Int,// 单个chapter_price_unit的价格
    val chapter_price_unit: Int, // 以多少字数为单位计费
    val type: Int // 书籍类型
)
