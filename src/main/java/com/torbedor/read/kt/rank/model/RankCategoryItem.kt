/*
 * A rank category resolves its selected rank from selectRankId, falling back to the first list
 * entry, and rankRuleId reads that rank's rule.
 */
package com.torbedor.read.kt.rank.model

/**
 * 榜单
 *
 * @property categoryId 分类ID
 * @property rankingName 分类名称
 * @property list 主榜单列表
 * @property selectRankId 默认选择的榜单id
 */
data class RankCategoryItem(
        val categoryId: String,
        val rankingName: String,
        val list: List<RankRuleData>?,//主榜单
        var selectRankId: String = ""
) {
    /**
     * 选择的榜单的规则ID
     */
    val rankRuleId: String
        get() = getSelectRank()?.rankingRuleId ?: ""

    fun getSelectRank(): RankRuleData? {
        val it = list
        // A null or empty list yields null, so rankRuleId becomes an empty string.
        if (it == null || it.isEmpty()) {
            return null
        }
        val findData = it.find { data ->
            selectRankId == data.rankingId
        }
        // If no rankingId matches selectRankId, the first entry is used.
        return findData ?: it[0]
    }

    /**
     * 查询是否有该规则ID
     */
    fun hasRuleId(ruleId: String): Boolean {
        // A null list counts as having no such rule.
        return list?.any { it.rankingRuleId == ruleId } ?: false
    }

}
