/*
 * Holds at most one recommended book and answers flag and position queries about it. load fetches
 * on an IO coroutine, then on the main thread keeps the result only if that book id is not already
 * in the local database, and posts a message when one is kept. The loading flag lets only one
 * fetch run at a time. clearIfMatches drops the held book once a book with the same id or name
 * turns up.
 */
package app.deeplink

import app.api.RecommendRepository
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.MSG
import com.torbedor.read.kt.model.RecommendBookOnShelf
import gh.BookHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pm.StringUtil
import java.util.concurrent.atomic.AtomicBoolean

class ReadingSession {
    companion object {
        const val DEFAULT_COUNT = 5
        /**
         * Fire-and-forget: the report runs in a fresh IO scope and the caller gets no result.
         */
        fun submitTest(testId: Int, bookId: Int) {
            CoroutineScope(Dispatchers.IO).launch {
                RecommendRepository().reportUv(testId, bookId)
            }
        }
    }

    var book: RecommendBookOnShelf? = null
    var repository = RecommendRepository()
    var loading = AtomicBoolean(false)
    fun getBookHolder(): BookHolder? {
        return book?.toBookHolder()
    }

    fun getTestId(): Int {
        return book?.testId ?: 0
    }

    fun getBookFlag(): Int {
        // 1 while a book is held, 0 otherwise.
        return if (book == null) 0 else 1
    }

    fun clearIfMatches(bookId: Int, bookName: String): Boolean {
        return book?.run {
            // A match on either id or name, with names compared ignoring case, counts.
            val result = this.bookId == bookId || StringUtil.emptyIfNull(this.bookName).equals(StringUtil.emptyIfNull(bookName), ignoreCase = true)
            if (result) {
                book = null
            }
            // Returns from clearIfMatches itself; a null book yields false through the elvis.
            return result
        } ?: false
    }

    fun load() {
        // Only the caller that flips false to true proceeds, so a second call made during a fetch
        // returns at once.
        if (!loading.compareAndSet(false, true)) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val data = repository.fetchRecommendBook()

                // The book is assigned and the database checked on the main thread.
                withContext(Dispatchers.Main) {
                    if (data != null && !DBAdapter.getInstance().queryBookIDIsExist(data.bookId)) {
                        book = data
                        APP.sendEmptyMessage(MSG.MSG_REQUEST_RECOMMEND_BOOK_ON_SHELF)
                    } else {
                        book = null
                    }
                }
                // Both the success path and onFailure reset the flag, so a failed fetch still
                // allows a later load.
                loading.set(false)
            }.onFailure {
                loading.set(false)
            }
        }
    }

    fun isBeyond(position: Int): Boolean {
        book?.run {
            // With testPosition 5, position 4 gives false and position 5 gives true; with no book
            // it is false.
            return position > testPosition - 1
        } ?: return false
    }

    /**
     * With testPosition 5 this returns 4; with no book it returns -1.
     */
    fun getLastPosition(): Int {
        book?.run {
            return testPosition - 1
        } ?: return -1
    }
}
