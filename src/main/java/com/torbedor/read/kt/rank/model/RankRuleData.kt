/*
 * Holds one ranking rule's identifiers, names, button image URLs and content, and picks which
 * button image to show from the selection state.
 */
package com.torbedor.read.kt.rank.model

data class RankRuleData(
    val rankingRuleId: String,
    val categoryId: String?,
    val rankingName: String?,
    val rankingTypeName: String,
    val rankingType: String,
    val buttonPicUrl: String?,
    val selectedButtonPicUrl: String?,
    val rankingId: String,
    val content: String?
) {
    fun getUrl(isSelected: Boolean): String? {
        return if (isSelected) selectedButtonPicUrl else buttonPicUrl
    }
}
