/*
 * Carries recommended sheet items and a button description; a null or empty list means no
 * recommendation.
 */
package com.torbedor.read.kt.model

data class RecBookSheetBody(
    var book_recommend_get: MutableList<RecBookSheetItem>?,
    var btnDesc: BtnDesc?
) {
    fun hasRecBook(): Boolean {
        return !book_recommend_get.isNullOrEmpty()
    }
}
