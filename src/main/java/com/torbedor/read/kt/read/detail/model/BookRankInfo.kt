/*
 * Holds one book's ranking entry as a serializable value, reports which required text fields are
 * blank, and formats the rank for display.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import java.io.Serializable

data class BookRankInfo(
    val rankingName: String,
    val rankingTypeName: String,
    val rankingId: String,
    val rankingIndex: String,
    val allRanking: Boolean,
    val categoryId: String,
    val rankingType: String,

    ) : Serializable {

    /**
     * Returns the names of blank required fields in declaration order, so an empty list means
     * valid; rankingTypeName and allRanking are not checked.
     */
    fun getInvalidField(): List<String> {
        val fields = arrayListOf<String>()
        if (rankingName.isBlank()) fields.add("rankingName")
        if (rankingId.isBlank()) fields.add("rankingId")
        if (rankingIndex.isBlank()) fields.add("rankingIndex")
        if (categoryId.isBlank()) fields.add("categoryId")
        if (rankingType.isBlank()) fields.add("rankingType")
        return fields
    }

    fun getRankIndexStr(): String {
        // The Huayu flavor passes rankingName before rankingIndex to the same string resource,
        // while other flavors pass the index first.
        return if (APP.isHuayuFlavor()) {
            String.format(
                APP.getString(R.string.rank_num_in_read),
                rankingName,
                rankingIndex
            )
        } else {
            // allRanking switches to the all-ranking format resource.
            if (allRanking) {
                String.format(
                    APP.getString(R.string.rank_num_in_all_in_read),
                    rankingIndex, rankingName
                )
            } else {
                String.format(
                    APP.getString(R.string.rank_num_in_read),
                    rankingIndex, rankingName
                )
            }
        }
    }

}
