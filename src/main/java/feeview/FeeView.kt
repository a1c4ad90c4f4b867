package feeview

import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import fee.ChapterFeeInfo

/**
 * A chapter-purchase view that the TXT reader lays over a locked chapter: the book and chapter it
 * is for, with that chapter's order.
 */
interface FeeView {
    fun getActivityTxt(): Activity_BookBrowser_TXT

    fun getReadOrder(): ChapterFeeInfo?

    fun setReadOrder(readOrder: ChapterFeeInfo?)

    fun getBookId(): String?

    fun setBookId(bookId: String?)

    fun getChapterId(): Int

    fun setChapterId(chapterId: Int)

    fun getView(): View

    fun getViewType(): Int

    /** Shows the order again, e.g. after the reader's colours changed. */
    fun refresh()

    fun bindChapter(bookID: Int, chapterId: Int)

    fun clear()
}
