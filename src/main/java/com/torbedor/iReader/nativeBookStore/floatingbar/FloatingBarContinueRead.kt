/*
 * Shows a "continue reading" bar for the last read book, inflated hidden into the given parent.
 * show posts to the app handler. The handler checks that the read record reports expired, loads
 * the record, fills title, chapter and cover, logs a show event and schedules an auto-hide 10 s
 * later. Pause and resume cancel and reschedule that hide with the time left, measured from
 * lastShownTime. Tapping the bar opens the book, the close icon dismisses it, and a book-opened
 * event or the timeout also close it; each path logs a click event with its own type. The instance
 * registers for events at construction and unregisters when its owner is destroyed.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import bq.EventTracker

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutFloatingContinueReadBinding
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.statistic.model.ClickContinueReadBarEventModel
import com.torbedor.read.kt.statistic.model.ShowContinueReadBarEventModel

import events.EventHelper

import hk.ImageLoader

import com.torbedor.iReader.tools.FILE

import org.greenrobot.eventbus.Subscribe

import pm.StringUtil

import util.Throttle

import helper.ShakeBookHelper

import reader.ReadRecordHelper

class FloatingBarContinueRead(parent: ViewGroup) : AbsBottomFloatingBar() {
    /**
     * Auto-hide delay in milliseconds.
     */
    private val autoHideDelay: Long = 10000
    /**
     * Time left before auto-hide, recomputed on each pause while showing; starts at the full
     * delay.
     */
    private var remainingDelay: Long = autoHideDelay
    /**
     * While true, a newly shown bar gets no hide posted; only onResume posts it afterwards.
     */
    private var mIsPause = false

    var mIsShowing = false
    var mData: ReadHistoryEntry? = null
    private var binding: LayoutFloatingContinueReadBinding? = null

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mIsPause = false
        logMsg("调用，onResume()，isShowing=${isShowing()}")

        if (isShowing()) {
            // 重新启动关闭计时
            if (remainingDelay > 0) {
                // Backdates the show time so lastShownTime + autoHideDelay equals now +
                // remainingDelay; with 4000 ms left it becomes now - 6000, so a later pause still
                // computes the right remainder. If remainingDelay is zero or less, nothing is
                // rescheduled and the bar stays until closed another way.
                lastShownTime = System.currentTimeMillis() - (autoHideDelay - remainingDelay)
                IreaderApplication.getInstance().getHandler().postDelayed(hideRunnable, remainingDelay)
                logMsg("重新启动计时关闭，剩余等待关闭时间：$remainingDelay")
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mIsPause = true
        logMsg("调用 onPause()，mIsPause = true，isShowing=${isShowing()}")

        if (isShowing()) {
            // 暂停关闭计时，记录剩余时间
            IreaderApplication.getInstance().getHandler().removeCallbacks(hideRunnable)
            // For example, shown at t and paused at t + 7000 leaves 3000 ms for onResume to use.
            remainingDelay = (lastShownTime + autoHideDelay) - System.currentTimeMillis()
            logMsg("暂停，剩余等待关闭时间：$remainingDelay")
        }
    }

    /**
     * Runs before the properties declared below it are initialized, so initView must not touch
     * lastShownTime or hideRunnable; the click listeners only reach them later.
     */
    init {
        EventHelper.register(this)
        initView(parent)
    }

    /**
     * Time the bar was last shown or closed, or the backdated value from onResume; the base for
     * the remaining-delay math.
     */
    private var lastShownTime: Long = System.currentTimeMillis()

    /**
     * The same instance is posted and removed everywhere, so removeCallbacks cancels exactly the
     * pending hide.
     */
    private val hideRunnable: Runnable = Runnable {
        autoHide()
    }

    @Subscribe
    fun onOpenBookSuccess(event: EventOpenBookSuccess) {
        // Hides the bar once a book has been opened, logging it under the same click type as the
        // timeout; does nothing if the bar is not showing.
        if (isShowing()) {
            close()
            mData?.let {
                EventTracker.trackEvent(
                    ClickContinueReadBarEventModel(
                        book_name = mData?.bookName ?: "none",
                        book_id = mData!!.bookId.toString(),
                        click_type = "autohide"
                    )
                )
            }
            logMsg("进入阅读器后关闭，thread=${Thread.currentThread().name}")
        }
    }

    private fun autoHide() {
        // Skips everything if the view was never inflated.
        if (binding?.root != null) {
            logMsg("等待 10s 结束，自动关闭")
            close()
            mData?.let {
                EventTracker.trackEvent(
                    ClickContinueReadBarEventModel(
                        book_name = mData?.bookName ?: "none",
                        book_id = mData!!.bookId.toString(),
                        click_type = "autohide"
                    )
                )
            }
        }
    }


    private fun showIfReady() {
        // The record is only loaded when canShow passes; otherwise mData keeps its previous value
        // and nothing is shown.
        if (canShow()) {
            loadReadHistory()
            showContinueBar()
        }
    }

    private fun onContinueClick(view: View) {
        // Throttled against fast taps. With a record, it looks up the book by path, then its
        // holder by the stored id, and opens it on the current activity. The bar still closes and
        // logs "sure" even if no book is found. With no record, the tap does nothing.
        if (Throttle.isFastClick()) {
            return
        }
        mData?.let {
            // 打开书籍
            val entity: BookItem? =
                DBAdapter.getInstance().queryBook(it.bookFullPath)

            entity?.let {
                val holder =
                    DBAdapter.getInstance().queryBookWithHolder(entity.mID)
                ShakeBookHelper.open(APP.getCurrActivity(), holder)
            }

            logMsg("打开书籍后关闭")
            close()

            mData?.let {
                EventTracker.trackEvent(
                    ClickContinueReadBarEventModel(
                        book_name = mData?.bookName ?: "none",
                        book_id = mData!!.bookId.toString(),
                        click_type = "sure"
                    )
                )
            }
        }
    }

    // 关闭继续阅读
    private fun onCloseClick(view: View) {
        // Ignored when Throttle reports a fast click; otherwise closes and logs a "close" event.
        if (Throttle.isFastClick()) {
            return
        }
        logMsg("点击关闭按钮关闭")
        close()
        mData?.let {
            EventTracker.trackEvent(
                ClickContinueReadBarEventModel(
                    book_name = mData?.bookName ?: "none",
                    book_id = mData!!.bookId.toString(),
                    click_type = "close"
                )
            )
        }
    }


    override fun initView(parent: ViewGroup) {
        // Attaches the inflated layout directly to parent, so the bar sits in the parent's
        // hierarchy from construction and is only toggled by visibility.
        binding = LayoutFloatingContinueReadBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        // 默认不显示
        binding?.root?.apply {
            visibility = View.GONE
        }
        binding?.root?.setOnClickListener { onContinueClick(it) }
        // The close icon has its own listener, so its taps dismiss the bar instead of reaching the
        // root's open-book handler.
        binding?.ivContinueReadClose?.setOnClickListener { onCloseClick(it) }
    }

    private fun loadReadHistory() {
        // May be null when there is no record; showContinueBar then logs a failure and shows
        // nothing.
        mData =
            ReadRecordHelper.getInstance().loadRecord()
        logMsg("获取阅读记录：mData=${mData ?: "null"}")
    }

    override fun show() {
        // Deferred to the app handler, so canShow and the view updates run later on that handler's
        // thread rather than inside the caller.
        IreaderApplication.getInstance().getHandler().post {
            showIfReady()
        }
    }

    override fun canShow(): Boolean {
        // Shown only when the read-record helper reports isExpired.
        return ReadRecordHelper.getInstance()
            .isExpired
    }

    override fun close() {
        // A no-op when hidden, so repeated closes from timeout, taps and events run onHidden only
        // once per show.
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            IreaderApplication.getInstance().getHandler().removeCallbacks(hideRunnable)
            mIsShowing = false
            lastShownTime = System.currentTimeMillis()
            onHidden()
        }
    }

    override fun isShowing(): Boolean = mIsShowing

    override fun refresh() {

    }

    override fun bindData(content: Any?) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops any pending hide first, then stops event delivery.
        release()
        EventHelper.unregister(this)
    }

    override fun priority(): Int {
        return 200
    }

    override fun release() {
        // Only cancels the pending hide; visibility and mIsShowing are left unchanged.
        IreaderApplication.getInstance().getHandler().removeCallbacks(hideRunnable)
    }

    private fun showContinueBar() {
        // 无数据则不显示
        mData?.let { entity ->
            if (!isShowing()) {
                // Reached only on an actual show, so repeated show requests while visible do not
                // record the book again or post a second hide.
                ReadRecordHelper.getInstance()
                    .recordCurrentBook()
                mIsShowing = true
                binding?.root?.visibility = View.VISIBLE
                // 标题（书籍名称）
                val name = Util.getClearBookName(entity.bookName)
                binding?.tvContinueReadBookName?.text = name
                // 内容（章节）
                val chapter = entity.chapterName
                // Uses the chapter name, with the chapter_x string formatted with chapterId as the
                // default.
                val over = StringUtil.orDefault(
                    chapter,
                    String.format(APP.getString(R.string.chapter_x), entity.chapterId)
                )
                binding?.tvContinueReadPosition?.text = APP.getString(R.string.read_to) + over

                // 封面
                // 封面来源，先使用本地封面，如果本地封面路径不存在，请求书籍封面接口
                val cover = if (FILE.isExist(entity.coverPath)) {
                    // 本地封面
                    entity.coverPath
                } else if (!entity.picUrl.isNullOrBlank()) {
                    // 封面地址
                    entity.picUrl
                } else {
                    // 书籍封面接口
                    "https://api.books-cdn.example/store/book/cover_pic?book_id="+entity.bookId
                }

                // Cover source order: an existing local file at coverPath, else a non-blank
                // picUrl, else the cover endpoint with the book id appended.
                ImageLoader.load(
                    binding?.ivContinueReadBookCover, cover
                )

                onShown()
                logMsg("显示继续阅读")

                // 埋点
                EventTracker.trackEvent(
                    ShowContinueReadBarEventModel(
                        book_name = entity.bookName ?: "none",
                        book_id = entity.bookId.toString()
                    )
                )

                // 设置关闭倒计时
                lastShownTime = System.currentTimeMillis()
                // When paused, the hide is not posted here; onResume posts it using whatever
                // remainingDelay holds.
                if (!mIsPause) {
                    logMsg("显示继续阅读，等待 10s 关闭浮窗")
                    IreaderApplication.getInstance().getHandler()
                        .postDelayed(hideRunnable, autoHideDelay)
                }
            } else {
                logMsg("正在显示中")
            }
        } ?: run {
            logMsg("show fail, mData=null")
        }
    }

    /**
     * Empty hooks called from showContinueBar after showing and from close after hiding.
     */
    fun onShown() {}

    fun onHidden() {}

    private fun logMsg(msg: String) {
        LOG.info("continue_read", msg, 1)
    }
}
