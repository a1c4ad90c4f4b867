package launcher

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.FILE
import helper.ShakeBookHelper

/**
 * The check a store item runs before it opens a book: a book already on the shelf (its file on
 * disk) opens in the reader; any other book runs the caller's open action (its book page).
 */
object BookOpenChecker {

    @JvmField
    val instance = this

    @JvmStatic
    fun check(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) {
        val id = bookId?.toIntOrNull()
        val item = if (id != null && id > 0) DBAdapter.getInstance().queryBookID(id) else null
        val activity = APP.getCurrActivity()
        if (item != null && FILE.isExist(item.mFile) && activity != null) {
            ShakeBookHelper.open(activity, DBAdapter.getInstance().queryBookWithHolder(item.mID))
        } else {
            open()
        }
    }

    /** The same check under the names the store's callers use. */
    @JvmStatic
    fun checkBeforeOpen(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) =
        check(bookName, bookType, bookId, open)

    @JvmStatic
    fun open(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) =
        check(bookName, bookType, bookId, open)

    @JvmStatic
    fun openBook(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) =
        check(bookName, bookType, bookId, open)

    @JvmStatic
    fun openBookDetail(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) =
        check(bookName, bookType, bookId, open)

    @JvmStatic
    fun launch(bookName: String?, bookType: Int, bookId: String?, open: () -> Unit) =
        check(bookName, bookType, bookId, open)
}
