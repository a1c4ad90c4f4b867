/*
 * Backs a book detail screen: it pages detail data from BookDetailRepository into the base class's
 * result LiveData, and turns the loaded bookDetail into shelf, read, share and paid-read actions.
 * fetchDetail and loadNextPage share currentPage, pageCount and isLoading, so a request goes out
 * only when none is in flight and more pages remain. The action methods and bookFilePath all read
 * bookDetail. While it is null, the actions do nothing and the path is empty.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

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
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.BaseViewModel
import bi.BookDownloader
import bookopen.BookOpener
import bookdetail.BookDetailRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailRepository>() {

    /**
     * Last page number the server reported; it is 0 before the first response, and the next
     * request asks for currentPage + 1.
     */
    var currentPage = 0
    /**
     * Stays -1 until a response carries page data, so the end-of-data check in fetchDetail cannot
     * fire before the first load.
     */
    private var pageCount = -1
    var isLoading = false
    lateinit var infoId: String
    lateinit var infoType: String
    var path: String = ""
    /** The id of the book shown now: the same value as path. */
    var bookId: String
        get() = path
        set(value) { path = value }
    var bookDetail: BookDetail? = null

    //临时变量阅读器缩放倍数
    var scale = 0.5f
    /**
     * When non-empty, these are sent in place of the book id, which then goes out as an empty
     * string.
     */
    var chapterIds: ArrayList<Int>? = null

    fun loadNextPage(): LiveData<NewBookDetailBean> = fetchDetail()

    /**
     * Returns the shared LiveData at once, and the page arrives later through postValue from the
     * Retrofit callback. infoId and infoType must already be set, or the lateinit read throws.
     */
    fun fetchDetail(bookId: String = ""): LiveData<NewBookDetailBean> {
        if (isLoading) {
            return resultLiveData()
        }
        // Stops at the end: after page 3 of 3, currentPage 3 lies in 0..3 and no request is made,
        // while -1 is never in the range.
        if (pageCount in 0..currentPage) {
            return resultLiveData()
        }
        isLoading = true
        repository().requestDetail(
            if (chapterIds.isNullOrEmpty()) bookId else "",
            chapterIds,
            infoId,
            infoType,
            currentPage + 1,
            10
        ).enqueue(object : Callback<Result<NewBookDetailBean>> {
            override fun onFailure(call: Call<Result<NewBookDetailBean>>, t: Throwable) {
                t.printStackTrace()
                // Observers receive null on failure, and clearing isLoading lets a later call
                // retry.
                resultLiveData().postValue(null)
                isLoading = false
            }

            override fun onResponse(
                call: Call<Result<NewBookDetailBean>>,
                response: Response<Result<NewBookDetailBean>>
            ) {
                val bean = response.body()?.body
                // A missing body posts null, and a bean without page data leaves both paging
                // counters unchanged.
                bean?.run {
                    page?.run {
                        currentPage = this.current_page
                        pageCount = this.page_count
                    }
                    // Follows the page number just stored: page 1 gives false, page 2 and later
                    // give true.
                    isLoadMore = currentPage > 1
                }
                resultLiveData().postValue(bean)
                isLoading = false
            }
        })
        return resultLiveData()
    }

    fun openShelfBook() {
        bookDetail?.run {
            if (isOnShelf(bookDetail!!.id)) {
                BookOpener.getInstance().addToBookshelf(id.toString(), full_name, type, 0, "")
            }
        }
    }

    /**
     * Returns true when the database record has a non-zero mAddToShelf and false when it is zero;
     * with no record it also returns true.
     */
    fun isOnShelf(bookId: Int): Boolean {
        val filePath: String? = bookFilePath
        val result = DBAdapter.getInstance().queryBookID(bookId)
        return result?.let { it.mAddToShelf != 0 } ?: let {
            // Not in the database: drop any pending download of the file
            BookDownloader.getInstance().removeTask(filePath)
            true
        }
    }

    fun reportRead(chapterId: Int = 0) {
        bookDetail?.run {
            // Switches the app language to the book's language before opening the book.
            APP.setLanguage(this.lang)
            val full_name: String = this.full_name
            BookOpener.getInstance().openBookWithPrePage(
                this.id.toString(),
                full_name,
                this.type,
                chapterId,
                "bookDetail",
                FromPageParam(
                    fromPage = "书籍详情页",
                    fromPageType = "bookdetail",
                    fromPageKey = this.id.toString()
                )
            )
        }
    }

    fun share(activity: Activity) {
        bookDetail?.run {
            val status = ShareStatusBook().apply { mIsContainInvite = true }
            // Inside apply, this is the BookItem, so this@run is needed to reach the BookDetail
            // fields.
            val book = BookItem().apply {
                mBookID = this@run.id
                mAuthor = this@run.authors?.get(0)?.name
                mName = this@run.name
                if (this@run.type == 2 || this@run.type == 1) {
                    mType = 5
                } else {
                    mType = 9
                }
            }
            if (this@run.type == 2) {
                book.mDownTotalSize = 4369L
            }
            status.onShareBook(book, activity, ShareUtil.getPosReadingMenu())
        }
    }

    fun startFeeRead(activity: Activity) {
        bookDetail?.run {
            val bookPath = bookFilePath
            BookOpener.getInstance().delegateFeeRead(
                activity,
                this.fee_unit,
                this.id.toString(),
                bookPath,
                if (this.fee_unit == 10) 3 else 2,
                null,
                this.type,
                ""
            )
        }
    }

    /**
     * Joins the book directory and full_name: type 0 gives .ebk3, any other type gives .epub, and
     * a null bookDetail gives an empty string.
     */
    val bookFilePath: String?
        get() = bookDetail?.run {
            if (this.type == 0) PATH.getBookDir() + this.full_name + ".ebk3" else PATH.getBookDir() + this.full_name + ".epub"
        } ?: ""

    override fun createRepository(): BookDetailRepository = BookDetailRepository()
}
