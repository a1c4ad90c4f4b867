/*
 * Defines a chapter order view in the reader. It exposes its View and reading activity, holds the
 * current fee info plus book and chapter ids, and loads a chapter on request.
 */
package order

import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import fee.ChapterFeeInfo as ReaderOrder

interface OrderView {
    val view: View

    val activityTxt: Activity_BookBrowser_TXT

    /** 章节order*/
    var readOrder: ReaderOrder?

    /** 书籍id*/
    var bookId: String?

    /** 章节id*/
    var chapterId: Int

    /** 完全预加载阈值 */
    fun getPreloadThreshold(): Int

    /** 充值弹窗 立即充值结束*/
    fun onRechargeFinish()

    /**
     * The book id arrives here as Int, while the bookId property is a nullable String.
     */
    fun loadChapter(bookID: Int, chapterId: Int)

    fun clear()
}
