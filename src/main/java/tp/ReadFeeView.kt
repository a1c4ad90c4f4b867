package tp

import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import fee.ChapterFeeInfo

/**
 * A purchase panel that the TXT reader lays over a locked chapter (VIP, batch, recharge, ad
 * unlock...): the book and chapter it is for, with that chapter's order. Like feeview.FeeView,
 * written with properties.
 */
interface ReadFeeView {
    val activityTxt: Activity_BookBrowser_TXT

    var bookId: String?

    var chapterId: Int

    var readOrder: ChapterFeeInfo?

    fun getView(): View

    /** Which panel this is, e.g. 2 for the VIP-invalid one. */
    fun getViewType(): Int

    /** Called when the panel is shown for a chapter. */
    fun onShowed(bookID: Int, chapterId: Int)

    /** Shows the order again, e.g. after the reader's colours changed. */
    fun refreshView()

    fun clear()
}
