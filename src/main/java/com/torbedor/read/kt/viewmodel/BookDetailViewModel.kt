/*
 * Backs a book-detail screen. fetchBookDetail pages through detail data from BookDetailRepository
 * and tracks currentPage and pageCount from each response. download, startReading, shareBook and
 * buyBook act on the bookDetail set from outside, and do nothing while it is null. download and
 * buyBook both go through getBookFilePath, which builds the local file name from that same
 * bookDetail. infoId and infoType are lateinit, so they must be set before the first fetch.
 */
package com.torbedor.read.kt.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Share.ShareStatusBook
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean
import bookdetail.BookDetailRepository
import retrofit2.Response as HttpResponse
import retrofit2.Call as RequestCall
import retrofit2.Callback as ResultCallback
import shelf.ShelfManager
import statistics.StatisticsManager

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailRepository>() {
    /**
     * This stays zero until the first response arrives, which keeps the last-page guard off so the
     * first fetch always goes out.
     */
    private var pageCount: Int = 0
    var currentPage: Int = 0
    var loadingMore: Boolean = false
    lateinit var infoId: String
    lateinit var infoType: String
    var referrer: String = ""
    var bookIds: ArrayList<Int>? = null

    var bookDetail: BookDetail? = null

    fun loadDetail(): LiveData<NewBookDetailBean> {
        return fetchBookDetail()
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun createRepository(): BookDetailRepository {
        return BookDetailRepository()
    }

    /**
     * Returns liveData() at once; the callback posts the result to liveData() later. Each request
     * asks for page currentPage + 1 with 10 items, so after page 2 it asks for page 3.
     */
    fun fetchBookDetail(bookId: String = ""): LiveData<NewBookDetailBean> {
        return if (loadingMore) {
            liveData()
        } else if (currentPage >= pageCount && 1 <= pageCount) {
            // 已到最后一页时不再请求
            liveData()
        } else {
            // When bookIds has entries, the single bookId is sent as an empty string, so the list
            // alone identifies the books.
            repository().getBookDetail(
                if (bookIds.isNullOrEmpty()) bookId else "",
                bookIds,
                infoId,
                infoType,
                currentPage + 1,
                10
            ).enqueue(object : ResultCallback<Result<NewBookDetailBean>> {
                override fun onResponse(call: RequestCall<Result<NewBookDetailBean>>, response: HttpResponse<Result<NewBookDetailBean>>) {
                    val bean = response.body()?.body
                    bean?.page?.let {
                        currentPage = it.current_page
                        pageCount = it.page_count
                    }
                    bean?.let {
                        // Any page after the first is flagged as load-more: current_page 2 gives
                        // true, page 1 gives false.
                        it.isLoadMore = currentPage > 1
                    }
                    liveData().postValue(bean)
                    loadingMore = false
                }

                override fun onFailure(call: RequestCall<Result<NewBookDetailBean>>, t: Throwable) {
                    t.printStackTrace()
                    // Observers receive null on failure, so they must treat null as an error.
                    liveData().postValue(null)
                    loadingMore = false
                }
            })
            liveData()
        }
    }

    fun download() {
        bookDetail?.let {
            // 下载后默认加载到书架中
            val isSuccess = addIfNotInShelf(it.id)
            // The download statistic is recorded only when the book was newly added to the shelf,
            // not when it was already there.
            if (isSuccess) {
                StatisticsManager.getInstance().downloadBook(it.id.toString(), it.full_name, it.type, 0, "")
            }
        }
    }

    fun startReading(position: Int = 0) {
        bookDetail?.let {
            APP.setCurrentLanguage(it.lang)
            StatisticsManager.getInstance().openBook(it.id.toString(), it.full_name, it.type, position, "bookDetail")
        }
    }

    fun shareBook(activity: Activity) {
        bookDetail?.let {
            val share = ShareStatusBook()
            share.mIsContainInvite = true
            val bookItem = BookItem()
            bookItem.mBookID = it.id
            bookItem.mAuthor = it.authors?.firstOrNull()?.name
            bookItem.mName = it.name
            // Types 1 and 2 map to item type 5 and every other type maps to 9; type 2 also gets a
            // fixed download size.
            bookItem.mType = if (it.type == 2 || it.type ==
                    1
            ) {
                5
            } else
                9
            if (it.type == 2) {
                bookItem.mDownTotalSize = 4369
            }
            share.onShareBook(bookItem, activity, ShareUtil.getPosReadingMenu())
        }
    }

    /**
     * 是否添加到书架
     * */
    fun addIfNotInShelf(bookId: Int): Boolean {
        val bookPath = getBookFilePath()
        val isInShelf = DBAdapter.getInstance().queryBookIDIsExistQuickLy(bookId)
        if (!isInShelf) {
            ShelfManager.getInstance().addToShelf(bookPath)
            return true
        }
        return false
    }

    fun buyBook(activity: Activity) {
        bookDetail?.let {
            val path = getBookFilePath()
            // A fee_unit of 10 gives pay state 3, and any other value gives 2.
            val payState = if (it.fee_unit == 10) {
                3
            } else {
                2
            }
            StatisticsManager.getInstance().buyBook(activity, it.fee_unit, it.id.toString(), path, payState, null, it.type, "")
        }
    }


    fun getBookFilePath(): String? {
        bookDetail?.let {
            // Type 0 books use the .ebk3 extension and all others use .epub. For example,
            // full_name "Atlas" with type 0 becomes the book directory followed by Atlas.ebk3.
            val type: String = if (it.type == 0) ".ebk3" else ".epub"
            return PATH.getBookDir()
                    .plus(it.full_name)
                    .plus(type)
        }
        // With no bookDetail the result is an empty string, not null.
        return ""
    }
}
