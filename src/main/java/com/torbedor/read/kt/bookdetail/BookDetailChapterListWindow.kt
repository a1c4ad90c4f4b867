/*
 * A side window, shown through WindowControl, lists a book's chapters page by page from
 * BookRepository and opens, downloads or sells a chapter when its row is tapped. build lays out
 * the view from bookName, bookCoverUrl, isComplete and bookId, then starts the first load.
 * loadChapters requests the page after currentPage, and the response, posted to the UI thread,
 * makes the RecyclerView adapter on first success, appends the rows and takes the page counters
 * from the server. The adapter's load-more and retry callbacks call loadChapters again, and a row
 * tap goes to openChapter, which chooses between the book launcher, a local file and the fee
 * screen from bookType, feeUnit and the chapter price.
 */
package com.torbedor.read.kt.bookdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bi.BookOpener

import bl.ReaderHelper

import com.torbedor.iReader.JNI.runtime.Book_Property
import com.torbedor.iReader.JNI.runtime.LayoutCore
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.ChapterBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.ui.window.AbsGestureWindow
import com.torbedor.iReader.ui.window.WindowControl
import com.torbedor.read.R
import com.torbedor.read.databinding.PopDetailChapterListBinding
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.statistic.model.FromPageParam

import hk.ImageLoader

import java.util.HashMap

import app.deeplink.AnalyticsHelper

import zn.BookRepository

import bookopen.BookOpener as BookLauncher

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class BookDetailChapterListWindow : AbsGestureWindow {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Made lazily in show when still null, then reused; every show, dismiss and isShowing call
     * passes it the same window id.
     */
    var control: WindowControl? = null
    /**
     * Set in show; the chapter adapter is built with it when the first page arrives.
     */
    lateinit var activity: Activity
    private lateinit var binding: PopDetailChapterListBinding
    /**
     * Last page number the server reported, 0 before any response; the next request asks for
     * currentPage + 1.
     */
    private var currentPage: Int = 0

    var fullName: String = ""

    var isComplete = false

    var feeUnit = 0
    /**
     * Total pages reported by the server; while it is 0 the skip check in loadChapters never
     * holds.
     */
    private var pageCount: Int = 0
    var bookType: Int = 0
    /**
     * Kept as text and parsed with toInt in build and loadChapters, so a value that is not an
     * integer throws NumberFormatException there.
     */
    var bookId:String="0"
    var bookName=""
    var bookCoverUrl=""

    private var loading: Boolean = false


    public fun show(activity: Activity) {
        this.activity = activity
        if (null == control) {
            control = WindowControl(activity)
        }

        control?.show(900000015, this)
        BEvent.firebaseScreenEvent("book_catalog")

    }

    override fun build(id: Int) {
        super.build(id)
        disableFocus()
        enableAnimation()
        binding = PopDetailChapterListBinding.inflate(mInflater)
        binding.root.let {
            // The window is 88.75% of the screen width, truncated: a 1080 px wide screen gives 958
            // px. It takes the full height.
            var p =
                LinearLayout.LayoutParams((APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
            addRoot(it, p)
            ReaderHelper.apply(it, ReaderHelper.getCurrentTheme())

            it.findViewById<View>(R.id.cl_top).setOnClickListener { view -> onCloseClicked(view) }
            binding.tvTitle.setText(bookName)
            // An unfinished book shows an empty status rather than hiding the view.
            binding.tvStatus.setText(if (isComplete) APP.getString(R.string.book_status_finished) else "")
            binding.ivCover.let {
                ImageLoader.load(binding.ivCover,bookCoverUrl)
            }
            // The dialog is shown only when loadChapters will really send a request, since it also
            // requires bookId > 0; both response paths hide it again.
            if (bookId.toInt() > 0) {
                APP.showProgressDialog()
            }
            loadChapters()
        }
    }

    private fun onCloseClicked(view: View?) {
        control?.dissmiss(900000015)
    }

    public fun dismiss() {
        control?.dissmiss(900000015)
    }

    public fun isShowing(): Boolean {
        return control?.isShowing(900000015) ?: false
    }

    /**
     * Reports every point as inside, so the window takes all touches given to it.
     */
    override fun contains(x:Float,y:Float):Boolean{
        return true
    }

    private fun loadChapters() {
        // Nothing is requested once pageCount is known and currentPage is past it, e.g. pageCount
        // 5 with currentPage 6; with pageCount 0 the request always goes out.
        if (1 <= pageCount && pageCount < currentPage) {
        } else {
            if (bookId.toInt()>0){
                loading = true
                BookRepository().getChapterList(
                    bookId.toInt(), currentPage + 1, 20).enqueue(object : Callback<Result<BookChapterListBean>> {
                    override fun onResponse(call: Call<Result<BookChapterListBean>>, response: Response<Result<BookChapterListBean>>) {
                        APP.hideProgressDialog()
                        val body = response.body()?.body
                        // A missing or empty page changes neither the list nor the counters, so
                        // the next load asks for the same page again.
                        if (null != body && null != body.data && body.data!!.isNotEmpty()) {
                            APP.runOnUiThread {
                                val rv = binding.rvContainer

                                val adapter = rv.adapter
                                // The adapter and layout manager are made only on the first page
                                // that has data; later pages are appended to the same adapter.
                                if (null == adapter) {
                                    rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)

                                    val innerAdapter = InnerChapterListAdapter(activity)
                                    innerAdapter.setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
                                        override fun onRetry() {
                                            loadChapters()
                                        }

                                        override fun onItemClick(fromView: View?) {

                                        }

                                        override fun onLoadMore() {
                                            loadChapters()
                                        }
                                    })
                                    rv.adapter = innerAdapter
                                }
                                val innerAdapter = rv.adapter as InnerChapterListAdapter

                                // The counters come from the server, not from local increments,
                                // and page!! throws if the response carries no page info.
                                currentPage = body.page!!.current_page
                                pageCount = body.page!!.page_count
                                innerAdapter.addData(body.data!!)
                                innerAdapter.resetFooter()

                                // On the last page, e.g. page 3 of 3, the footer is marked as
                                // ended so scrolling stops asking for more.
                                if (currentPage == pageCount) {
                                    innerAdapter.markLoadEnd()
                                }
                            }
                        }
                        loading = false
                    }

                    override fun onFailure(call: Call<Result<BookChapterListBean>>, t: Throwable) {
                        APP.hideProgressDialog()
                        t.printStackTrace()
                        // The footer of a list already shown turns to the network error, whose tap
                        // asks for the page again.
                        APP.runOnUiThread {
                            (binding.rvContainer.adapter as? InnerChapterListAdapter)?.showLoadError()
                        }
                        loading = false
                    }
                })
            }
        }
    }

    /**
     * Inner, so rows and taps read the window's bookId, bookName, bookType, fullName and feeUnit
     * as they are at the moment of use.
     */
    inner class InnerChapterListAdapter(activity: Activity) : BaseRVLoadMoreAdapter<ChapterBean>(activity) {

        override fun createLoadMoreItem(): ChapterBean {
            val chapterBean = ChapterBean()
            chapterBean.mLoadStatus = 1
            return chapterBean
        }

        /**
         * Every chapter row reports type 1, so all of them use the one layout below.
         */
        override fun getItemType(position: Int): Int {
            return 1
        }

        override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(context, LayoutInflater.from(context)
                    .inflate(R.layout.book_detail_chapter_list_item, parent, false))
        }

        override fun bindItemViewHolder(holder: BaseRVHolder, position: Int) {
            val chapterBean = dataList?.get(position) as ChapterBean

            holder.setText(R.id.tv_name, chapterBean.mName)

            val tvFree = holder.getView(R.id.tv_free) as TextView
            // The free label shows for any price of zero or below.
            tvFree.visibility = if (chapterBean.mPrice <= 0) View.VISIBLE else View.GONE

            // The chapter is opened before the click event is logged with the book's and chapter's
            // ids and names.
            holder.itemView.setOnClickListener {
                openChapter(chapterBean)
                val map: MutableMap<String, String> = HashMap()
                map["type"] = "catalogclick"
                map["id"]= bookId
                map["name"]= bookName
                map["cid"]= chapterBean.mId.toString()
                map["cname"]= chapterBean.mName

                BEvent.firebaseEvent("book_detail_click",map)
            }
        }

        public fun openChapter(chapterBean: ChapterBean) {

            AnalyticsHelper.track("书籍详情页_目录")
            val chapId = chapterBean.mId
            // For bookType 1 a chapter is opened through the launcher directly when the local epub
            // is not a trial copy or the chapter is free; a paid chapter of a trial copy falls
            // through to the checks below.
            if (bookType == 1) {
                val localPath = PATH.getBookDir()+fullName+".epub"
                if (FILE.isExist(localPath)) {

                    val xBookProperty: Book_Property? = LayoutCore.getFileBookProperty(localPath)
                    if (xBookProperty !=null && xBookProperty.isZYEpubTrail() && chapterBean.mPrice != 0.0) {
                    } else {
                        BookLauncher.getInstance().openBook(bookId, fullName, bookType, chapId,FromPageParam("书籍详情页","bookdetail",bookId))
                        return
                    }

                }else{
                   // Without a local epub only a chapter priced exactly 0.0 opens directly; any
                   // other price falls through.
                   if (chapterBean.mPrice==0.0) {
                       BookLauncher.getInstance().openBook(bookId, fullName, bookType, chapId,FromPageParam("书籍详情页","bookdetail",bookId))
                       return
                   }
                }
            }

            // Type 0 books use .ebk3 and all other types .epub, type 2 included.
            val localPath = PATH.getBookDir() + fullName + if (bookType == 0) ".ebk3" else ".epub"
            // feeUnit 10 gives download type 3, and every other fee unit gives 1.
            val downloadType = if (feeUnit == 10) 3 else 1
            // The local file is opened only for download type 1, a type other than 2 and an
            // existing file; feeUnit 10 therefore always reaches the fee screen, even when the
            // file exists.
            if (downloadType == 1 && bookType != 2 && FILE.isExist(localPath)) {
                // The chapter id is clamped to at least 1, so 0 opens chapter 1. Skipping the detail, the
                // reader goes to the chapter picked, chapter 1 too, rather than to the place kept.
                BookOpener.openBookWithSkipDetail(localPath, Math.max(1, chapId), false, 0, "", "", "", true)
            } else {
                // The fee screen is started from the app's current activity, not from the stored
                // activity field.
                BookLauncher.getInstance()
                    .startFeeActivity(APP.getCurrActivity(), feeUnit,
                        bookId, localPath,
                        downloadType,
                        chapId.toString(), chapterBean.mName, bookType, "chapter_list")
            }
        }
    }
}
