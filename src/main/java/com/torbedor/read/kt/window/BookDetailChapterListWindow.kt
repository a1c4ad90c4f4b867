/*
 * Shows a side window listing a book's chapters, fetched page by page from BookDetailService and
 * appended to a RecyclerView whose load-more footer requests the next page. The caller sets the
 * book fields, then calls showWindow, which stores the activity and shows this window through a
 * WindowControl. build fills the header from those fields and starts the first loadChapters, so
 * they must be set before build runs. The adapter is created with activity when the first page
 * arrives, so activity must already be set by then. Tapping a chapter reads it online, opens a
 * local file, or starts a download, and logs an analytics event.
 */
package com.torbedor.read.kt.window

import ac.ReaderLauncher

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import util.ImageLoader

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
import com.torbedor.read.kt.model.BookChapterListBean

import dh.BookDetailService

import retrofit2.Response
import retrofit2.Call
import fk.ResultCallback

import od.BookContentDownloadManager

import ue.NavigationBarUtil

import kotlin.math.max

class BookDetailChapterListWindow : AbsGestureWindow {
    /**
     * Assigned in showWindow; it is read when the first non-empty page builds the adapter, and
     * reading it before assignment throws.
     */
    lateinit var activity: Activity

    /**
     * Created once in showWindow and reused; show, dismiss and isControlShowing all pass it the
     * same window id.
     */
    var control: WindowControl? = null

    /**
     * Base file name under PATH.getBookDir(); openChapter appends ".ebk3" or ".epub" depending on
     * bookType.
     */
    var fullName: String = ""

    /**
     * Parsed to Int in loadChapters. The default "0" or any non-positive value sends no request,
     * and non-numeric text throws NumberFormatException.
     */
    var bookId: String = "0"
    var bookName: String = ""
    /**
     * In openChapter, 0 selects an ".ebk3" path and any other value an ".epub" path, 1 allows
     * online reading, and 2 never opens a local file.
     */
    var bookType: Int = 0
    var bookCoverUrl: String = ""
    /**
     * Last page number reported by the server, 0 before any response; the next request asks for
     * currentPage + 1.
     */
    private var currentPage: Int = 0
    /**
     * Stays 0 until the first response, which keeps the stop check in loadChapters inactive.
     */
    private var pageCount: Int = 0
    var complete: Boolean = false

    /**
     * A value of 10 becomes fee 3 in openChapter and anything else fee 1; the raw value is also
     * passed to download.
     */
    var feeUnit: Int = 0
    private var loading = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
    super(context, attrs, defStyle)

    override fun build(id: Int) {
        super.build(id)
        disableFocus()
        enableAnimation()
        val popupView: ViewGroup =
            mInflater.inflate(R.layout.pop_detail_chapter_list, null) as ViewGroup
        // The root is 88.75% of the display width at full height, e.g. 1080 px gives 958 px after
        // truncation.
        addRoot(
            popupView, LinearLayout.LayoutParams(
                (APP.getDisplayMetrics(context).widthPixels * 0.8875f).toInt(), LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        // 添加底部虚拟键盘高度
        val h = NavigationBarUtil.getNavigationBarHeight()
        NavigationBarUtil.addPaddingBottom(popupView, h)

        val topContainer: View = popupView.findViewById(R.id.cl_top)
        // Tapping the top area closes the window through the shared control.
        topContainer.setOnClickListener {
            if (control != null) {
                control!!.dissmiss(900000015)
            }
        }

        val tvTitle: TextView? = findViewById(R.id.tv_title)
        if (tvTitle != null) {
            tvTitle.text = bookName
        }

        val tvStatus: TextView? = findViewById(R.id.tv_status)
        if (tvStatus != null) {
            tvStatus.text =
                APP.getString(if (complete) R.string.label_completed else R.string.label_to_be_update)
        }

        val ivCover: ImageView? = findViewById(R.id.iv_cover)
        if (ivCover != null) {
            ImageLoader.load(ivCover.findViewById(R.id.iv_cover), bookCoverUrl)
        }

        // Both loadChapters callbacks hide this dialog, but when bookId is not positive no request
        // is sent and neither callback runs.
        APP.showProgressDialog()
        loadChapters()
    }

    /**
     * Has one item layout plus the base class's load-more footer, and routes taps to online
     * reading, the local reader or a download.
     */
    inner class InnerChapterListAdapter(activity: Activity): BaseRVLoadMoreAdapter<ChapterBean>(activity) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
            return BaseRVHolder.getRecyclerHolder(
                this@BookDetailChapterListWindow.context, LayoutInflater.from(
                    this@BookDetailChapterListWindow.context
                ).inflate(
                    R.layout.book_detail_chapter_list_item,
                    parent, false
                )
            )
        }

        override fun getItemType(position: Int): Int {
            return 1
        }

        /**
         * Placeholder row the base adapter uses as its load-more footer, marked with mLoadStatus
         * 1.
         */
        override fun createLoadMoreItem(): ChapterBean {
            val b = ChapterBean()
            b.mLoadStatus = 1
            return b
        }

        override fun onBindHolder(holder: BaseRVHolder, position: Int) {
            val b: ChapterBean = dataList?.get(position) as ChapterBean
            holder.setText(R.id.tv_name, b.mName)

            val tvTag: TextView = holder.getView(R.id.tv_free) as TextView
            // A chapter counts as free at any price of 0 or below: 0.0 shows the tag, 0.5 hides
            // it.
            val showTag: Boolean = b.mPrice <= 0
            if (showTag) {
                tvTag.visibility = View.VISIBLE
            } else {
                tvTag.visibility = View.GONE
            }
            // The chapter is opened before the event is logged, so the event carries the ids of
            // the chapter that was acted on.
            holder.itemView.setOnClickListener(View.OnClickListener {
                openChapter(b)

                val params: MutableMap<String, String> = HashMap()
                params["type"] = "catalogclick"
                params["id"] = bookId
                params["name"] = bookName
                params["cid"] = b.mId.toString()
                params["cname"] = b.mName
                BEvent.firebaseEvent("book_detail_click", params)
            })
        }

        private fun openChapter(b: ChapterBean) {
            // Example: bookType 1 with no local epub and price 0.0 reads online, while price 2.0
            // falls through to build an ".epub" path and, with the file absent, downloads.
            val chapterId: Int = b.mId
            if (bookType == 1) {
                val filePath: String =
                    PATH.getBookDir().toString() + fullName + ".epub"
                if (FILE.isExist(filePath)) {
                    val bookProperty: Book_Property? = LayoutCore.getFileBookProperty(filePath)
                    // An existing epub is read online unless it is a trial epub and the chapter is
                    // paid; only that case continues to the local or download branch.
                    if (bookProperty == null || !bookProperty.isZYEpubTrail() || b.mPrice == 0.0) {
                        BookContentDownloadManager.getInstance().readOnline(bookId, fullName, bookType, chapterId)
                        return
                    }
                } else {
                    if (b.mPrice == 0.0) {
                        BookContentDownloadManager.getInstance().readOnline(bookId, fullName, bookType, chapterId)
                        return
                    }
                }
            }
            val path: String = PATH.getBookDir().toString() + fullName + (if (bookType == 0) ".ebk3" else ".epub")
            // Only feeUnit 10 maps to 3, so local opening below is never tried for that unit.
            val fee: Int = if (feeUnit == 10) 3 else 1
            // A book is opened locally only at fee 1, for a non-2 type, with the file present. The
            // reader gets chapterId - 1 floored at 0, so chapters 1 and 0 both pass 0.
            if (fee == 1 && (bookType != 2) && FILE.isExist(
                    path
                )
            ) {
                ReaderLauncher.openBook(
                    path, max(0, chapterId - 1),
                    false
                )
            } else {
                // All other cases hand the path, fee and chapter id (as text) to the download
                // manager.
                BookContentDownloadManager.getInstance().download(APP.getCurrActivity(), feeUnit, bookId, path, fee, chapterId.toString(), bookType)
            }
        }
    }

    private fun loadChapters() {
        // Requests stop once currentPage is past a known pageCount; the normal end is signalled
        // through loadMoreEnd below.
        if (pageCount >= 1 && currentPage > pageCount) {
            return
        }
        val id: Int = bookId.toInt()
        if (id > 0) {
            loading = true
            // Pages hold 20 items. After a response reporting page 3 of 5, the next call asks for
            // page 4.
            BookDetailService()
                .getChapterList(id, currentPage + 1, 20)
                .enqueue(object : ResultCallback<Result<BookChapterListBean>>() {
                    // On failure only the dialog and flag are reset; the adapter footer is not
                    // updated here.
                    override fun onFailure(call: Call<Result<BookChapterListBean>>, error: Throwable) {
                        APP.hideProgressDialog()
                        error.printStackTrace()
                        loading = false
                    }

                    override fun onResponse(
                        call: Call<Result<BookChapterListBean>>, response: Response<Result<BookChapterListBean>>
                    ) {
                        // A null body or empty data list appends nothing and leaves the footer
                        // state unchanged.
                        APP.hideProgressDialog()
                        val t: Result<BookChapterListBean>? = response.body()
                        val body: BookChapterListBean? = if (t == null) null else t.body
                        if (body != null) {
                            if (body.data != null && body.data.isNotEmpty()) {
                                // Views are touched only inside a runnable passed to
                                // runOnUiThread.
                                APP.runOnUiThread(Runnable {
                                    val rvChapterList: RecyclerView? = findViewById(R.id.rv_container)
                                    if (rvChapterList != null) {
                                        // The layout manager and adapter are created once, on the
                                        // first non-empty page, and later pages reuse them.
                                        if (rvChapterList.adapter == null) {
                                            rvChapterList.layoutManager = LinearLayoutManager(
                                                rvChapterList.context,
                                                LinearLayoutManager.VERTICAL,
                                                false
                                            )

                                            val adapter: InnerChapterListAdapter =
                                                InnerChapterListAdapter(activity)
                                            adapter.setLoadMoreListener(object :
                                                BaseRVLoadMoreAdapter.LoadMoreListener {
                                                // Load-more and retry both call loadChapters, which
                                                // requests the page after currentPage.
                                                override fun onLoadMore() {
                                                    loadChapters()
                                                }

                                                override fun onRetry() {
                                                    loadChapters()
                                                }

                                                override fun onFooterClick(view: View?) {
                                                }
                                            })
                                            rvChapterList.adapter = adapter
                                        }
                                        val adapter: InnerChapterListAdapter =
                                            rvChapterList.adapter as InnerChapterListAdapter
                                        // Server counters replace the local ones before appending,
                                        // so the next request continues from the reported page.
                                        currentPage = body.page.current_page
                                        pageCount = body.page.page_count
                                        adapter.addData(body.data)
                                        adapter.finishLoadMore()
                                        // On the reported last page, e.g. 5 of 5, loadMoreEnd is
                                        // called and the footer requests no further pages.
                                        if (currentPage == pageCount) {
                                            adapter.loadMoreEnd()
                                        }
                                    }
                                })
                            }
                        }
                        loading = false
                    }
                })
        }
    }

    /**
     * Every coordinate is reported as inside the window.
     */
    override fun contains(x: Float, y: Float): Boolean {
        return true
    }

    /**
     * False when no control has been created yet.
     */
    val isControlShowing: Boolean
        get() = if (control != null) {
            control!!.isShowing(900000015)
        } else false

    /**
     * Does nothing before showWindow has created a control.
     */
    fun dissmiss() {
        if (control != null) {
            control!!.dissmiss(900000015)
        }
    }

    /**
     * Repeated calls reuse the first control, and each call logs the screen event again.
     */
    fun showWindow(act: Activity) {
        activity = act
        if (control == null) {
            control = WindowControl(act)
        }
        if (control != null) {
            control!!.show(900000015, this)
        }

        BEvent.firebaseScreenEvent("book_catalog")
    }
}
