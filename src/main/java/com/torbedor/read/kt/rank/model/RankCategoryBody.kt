/*
 * Rank categories to show, paired with a prompt text string.
 */
package com.torbedor.read.kt.rank.model

data class RankCategoryBody(
        val rankingInfoList: List<RankCategoryItem>,//榜单列表
        val ruleContent: String//提示内容
)
