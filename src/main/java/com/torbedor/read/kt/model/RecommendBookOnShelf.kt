/*
 * Converts a recommended book record into a shelf holder whose file and cover paths are built from
 * the book name under the app's book directory.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.iReader.app.PATH
import gh.BookHolder
import bookshelf.BookExtra

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class RecommendBookOnShelf(
    val bookId:Int,
    val bookName:String,
    val bookType:Int,
    val testPosition:Int,
    val testId:Int
){
    /**
     * Each call builds a fresh holder with an empty BookExtra; bookName "A" with type 1 gives the
     * book directory plus "A.epub".
     */
    fun toBookHolder(): BookHolder {
        val bookShelfItem = BookHolder()
        bookShelfItem.bookId = bookId
        bookShelfItem.name = bookName
        // book type 0 is stored as .ebk3, anything else as .epub
        bookShelfItem.filePath = PATH.getBookDir() + bookName + if (bookType == 0) ".ebk3" else ".epub"
        bookShelfItem.coverPath = PATH.getCoverJpgByName(bookName)
        bookShelfItem.type = bookType
        bookShelfItem.bookId = bookId
        bookShelfItem.wordCount = 5
        bookShelfItem.extra = BookExtra()
        return bookShelfItem
    }
}
