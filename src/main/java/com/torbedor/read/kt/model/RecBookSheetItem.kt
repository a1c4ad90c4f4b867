/*
 * Holds one book's catalogue record as read-only constructor properties, plus two mutable nullable
 * chapter fields, and derives a name from displayBookName each time it is read. Fields typed Any
 * accept a non-null value of any type.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.app.PATH

/**
 * Because chapterContent and chapterName are constructor vars, they count in the generated equals,
 * hashCode and copy, so changing them after an instance is put into a hash-based set or map
 * changes its hash.
 */
data class RecBookSheetItem(
    val age: Int,
    val authorInfoList: List<AuthorInfo>,
    val basePrice: Any,
    val bookAuthor: String,
    val bookDescription: String,
    val bookId: Int,
    val bookName: String,
    val bookType: Int,
    val chapterBegin: Int,
    val chapterCount: Int,
    val chapterPrice: Any,
    val chapterPriceUnit: Int,
    val completeState: String,
    val copyBelong: String,
    val copyrightCode: Int,
    val corner: Int,
    val currency: String,
    val displayBookName: String,
    val displayCategory: List<DisplayCategory>,
    val ebk3FileSize: Int,
    val ebk3Url: String,
    val ext: String,
    val feeUnit: Int,
    val freeEndtime: Any,
    val freeStarttime: Any,
    val headUrl: Any,
    val id: Int,
    val isFree: Boolean,
    val isMonthly: Int,
    val isVouchers: Int,
    val isbn: String,
    val lang: Int,
    val lastChapterTime: String,
    val padAttemptEpubFilesize: Int,
    val padAttemptEpubUrl: Any,
    val padWholeEpubFilesize: Int,
    val padWholeEpubUrl: Any,
    val phoneAttemptEpubFilesize: Int,
    val phoneAttemptEpubUrl: Any,
    val phoneWholeEpubFilesize: Int,
    val phoneWholeEpubUrl: Any,
    val picUrl: String,
    val popularCount: Int,
    val popularCountStr: String,
    val porn: Int,
    val preferentialType: Int,
    val price: Double,
    val promo_end_time: Any,
    val promo_start_time: Any,
    val promo_type: Int,
    val pub_chapter_price: Double,
    val pub_price: Double,
    val publisher: String,
    val putAwayDate: String,
    val relResource: List<RelResource>,
    val resourseId: Int,
    val saleArea: List<String>,
    val score: Double,
    val tag: String,
    val valid: String,
    val wordCount: Int,
    var chapterContent: String?,
    var chapterName: String?,
) {


    // Declared in the body, so it is left out of equals, hashCode, toString and copy; it has no
    // backing field and calls PATH.getBookNameNoQuotation again on every access.
    val bookNameNoQuotation: String
        get() = PATH.getBookNameNoQuotation(displayBookName)
}
