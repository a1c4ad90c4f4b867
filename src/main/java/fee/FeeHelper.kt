package fee

import androidx.lifecycle.lifecycleScope
import app.api.BaseRepository
import charge.AutoOrderHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import kotlinx.coroutines.launch
import java.io.File

/**
 * The reader's chapter-purchase helper: keeps the open book's auto-buy choice, the chapter that a
 * pay action is for and the coupon key to spend on it, places the chapter order and reports the
 * fee view's button clicks.
 */
class FeeHelper(private val activity: Activity_BookBrowser_TXT) {
    /** The coupon key to spend on the next order; "" for none. */
    private var bookPath = ""
    private var actionChapterId = -1

    fun isAutoBuy(): Boolean = AutoOrderHelper.isAutoOrderFast(activity.getBookId())

    fun setAutoBuy(autoBuy: Boolean) = AutoOrderHelper.setAutoOrder(activity.getBookId(), autoBuy)

    /** True when the VIP subscription's auto-renewal failed (vip status 2), for the VIP-invalid panel. */
    fun isVipInvalid(vipStatus: Int): Boolean = vipStatus == 2

    fun getBookPath(): String = bookPath

    fun setBookPath(path: String?) {
        bookPath = path ?: ""
    }

    fun getActionChapterId(): Int = actionChapterId

    /** The chapter that the next pay action buys, and the coupon key for it when one is given. */
    fun setPendingChapter(chapterId: Int, couponKey: String?) {
        actionChapterId = chapterId
        if (couponKey != null) {
            bookPath = couponKey
        }
    }

    /** The open book's file, or null before a book is open. */
    fun getChapterFile(): File? = activity.getCurrentBookItem()?.mFile?.let { File(it) }

    fun sendButtonEvent(button: String, position: Int = 0, tag: String = "") {
        traceReadEvent("read_fee_button_click", hashMapOf("b" to activity.bookId2.toString(),
            "c" to actionChapterId.toString(), "button" to button, "position" to position.toString(), "tag" to tag))
    }

    /**
     * Buys the chapter with coins and vouchers, spending couponKey, or when that is blank the key
     * kept by setBookPath (which is then used up). The reader asks for the chapter again (and
     * fetches it) once the server says it is bought; a refusal shows the server's message.
     */
    fun requestOrder(book: BookItem?, chapterId: Int, batch: Boolean, couponKey: String?, feeResult: FeeResultBean) {
        val key = if (couponKey.isNullOrBlank()) bookPath.also { bookPath = "" } else couponKey
        val bookId = book?.mBookID ?: activity.bookId2
        activity.lifecycleScope.launch {
            try {
                val result = BaseRepository().service().buyChapter(bookId.toString(), chapterId.toString(), key)
                if (result.isOk()) {
                    activity.checkChapterFee()
                } else {
                    APP.showToast(result.msg)
                }
            } catch (e: Exception) {
                APP.showToast(R.string.tip_net_error)
            }
        }
    }
}
