/*
 * Carries the parameters for opening one book, keyed by bookId, with mutable navigation and
 * deep-link fields set after construction. Only bookId is a constructor property, so equals and
 * hashCode compare bookId alone, and copy resets every other field to its default.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.app.PATH
import ds.IntMath
import pm.BookFileUtil

data class OpenBookModel(
    val bookId:String) {
    var bookType = 0
    var chapId = 0
    var isOpenBook = false
    var fullName: String? = ""
    var isSkipDetail = false
    var prePageInfo: String? = ""
    var deepLinkUrl: String? = ""
    var deepLinkSource: String? = ""
    var requestCode = 0
    var fromPage: String? = ""
    var fromPageType: String? = ""
    var fromPageKey: String? = ""
    var is_deep_link: String? = ""
    var deep_link: String? = ""

    /**
     * bookType 0 selects the .ebk3 extension and every other value selects .epub, appended after
     * the base directory and the name built from fullName.
     */
    fun getFilePathName(): String {
        return PATH.getBaseDir() + BookFileUtil.toFileName(
            fullName,
            true
        ) + if (bookType == 0) ".ebk3" else ".epub"
    }

    // chapter ids start at 1, indexes at 0
    fun getChapIndex(): Int {
        return IntMath.atLeast(0, chapId - 1)
    }
}
