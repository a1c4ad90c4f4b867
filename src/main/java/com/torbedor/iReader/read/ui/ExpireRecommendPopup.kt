/*
 * Shows a full-screen popup recommending one book, filled from a RecommendBook at construction and
 * reporting the user's choice through Listener. Construction wires the click handlers first, then
 * binds the cover and texts, and reads the book's local database record once to pick the shelf
 * icon. Tapping the backdrop or the close icon tracks a "close" event and dismisses. Tapping the
 * cover, any text or the button goes through startReading, which opens a trial-read URL. The shelf
 * icon either updates the stored record or, when there is no record, may open or queue the book
 * and posts a shelf-status event.
 */
package com.torbedor.iReader.read.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import bi.BookDownloader

import bq.EventTracker

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRecommendBinding
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel

import app.log.ToastUtil
import backup.BackupHelper
import hk.ImageLoader
import bookopen.BookOpener
import event.postEvent

class ExpireRecommendPopup(
    context: Activity,
    private val recommendBook: RecommendBook,
) : BasePopupWindow() {
    var activity: Activity
    val binding = DialogExpireRecommendBinding.inflate(context.layoutInflater, null, false)
    var isShown = false
    var listener: Listener? = null

    init {
        activity = context
        // -1 is MATCH_PARENT, so the popup fills the window and its root layout works as a
        // backdrop that catches taps.
        width = -1
        height = -1
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        // With clipping off, the full-size popup is not trimmed to the screen bounds.
        setClippingEnabled(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        val baseContext = activity
        setupClickListeners(baseContext)
        bindData()
        // isShown is set here and by setFollow, but nothing in this class reads it.
        isShown = true

    }

    private fun bindData() {
        val book = recommendBook
        binding.btnBrowser.text = APP.getString(R.string.start_reading)

        // 封面图
        ImageLoader.load(binding.bookImage, book.pic)

        // 推荐语
        binding.tvTitle.text = book.recommendTitle

        // 书名
        binding.tvName.text = book.bookName

        // 简介
        binding.bookText.text = book.recommendContent

    }

    private fun setupClickListeners(context: Context) {
        binding.run {
            // 关闭按钮
            layout.setOnClickListener {
                //点击关闭按钮事件
                ClickRecommendBookEventModel
                EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId,"close", "reading"))
                listener?.onClose()
                dismiss()
            }

            // Setting a listener makes this view clickable, so taps on it are consumed here and
            // not passed to a parent.
            rewardedLayout.setOnClickListener {
                // 空实现
            }

            // 关闭推荐图标
            imageClose.setOnClickListener {
                ClickRecommendBookEventModel
                EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId,"close", "reading"))
                listener?.onClose()
                dismiss()
            }

            // 开始阅读按钮
            btnBrowser.setOnClickListener {
                startReading()
            }

            // 简介
            bookText.setOnClickListener {
                startReading()
            }

            // 推荐语
            tvTitle.setOnClickListener {
                startReading()
            }

                // 书名
                tvName.setOnClickListener {
                    startReading()
                }

            // 封面图
            bookImage.setOnClickListener {
                startReading()
            }

            // The record is read once here, and the shelf-icon handler below uses this snapshot
            // instead of querying again.
            var bookItem: BookItem? = DBAdapter.getInstance().queryBookID(Util.parseInt(recommendBook.bookId))

            if (bookItem != null) {
                // A stored mAddToShelf of 0 is the state this class treats as shelved, so the
                // added icon is shown from the start.
                if (bookItem!!.mAddToShelf==0) {
                    ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                }
            }

            // 添加到书架
            ivRecommend.setOnClickListener {
                // With no local record, isOnShelf queues a download and returns true, so the book
                // is opened before the shelf-status event is posted.
                if (bookItem == null) {
                    if (isOnShelf(recommendBook.bookId.toInt())) {
                        BookOpener.getInstance().openBookWithPrePage(recommendBook.bookId.toString(),recommendBook.bookName,recommendBook.type,0,"", null)
                    }
                    postEvent(
                        EventUpdateBookOnShelfStatus(true)
                    )
                    binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                    ClickRecommendBookEventModel
                    EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId,"addtoshelf", "reading"))
                    ToastUtil.show(APP.getString(R.string.added_to_bookshelf))
                } else {
                    // Only a record not yet at 0 is changed. After the update the captured item
                    // holds 0, so later taps on this popup change nothing.
                    if (bookItem != null && bookItem!!.mAddToShelf != 0) {
                        bookItem!!.mAddToShelf = 0
                        binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                        DBAdapter.getInstance().updateBookAddShelf(bookItem)
                        ClickRecommendBookEventModel
                        EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId,"addtoshelf", "reading"))
                       ToastUtil.show(APP.getString(R.string.added_to_bookshelf))
                    }
                }
            }
        }
    }

    private fun getBookPath(): String {
        val book = recommendBook ?: return ""
        // Type 0 maps to ".ebk3" and any other type to ".epub". For example, name "Foo" with type
        // 1 gives getBooksDir() + "Foo.epub".
        val fileType = if (book.type == 0) {
            ".ebk3"
        } else {
            ".epub"
        }
        return PATH.getBooksDir() + book.bookName + fileType
    }

    private fun startReading() {
        //开始阅读点击事件
        ClickRecommendBookEventModel
        EventTracker.trackEvent(ClickRecommendBookEventModel(recommendBook.bookId,"startreading", "reading"))
        // Backup is switched off before leaving for the reader.
        BackupHelper.enabled.set(false)
        val isOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())

        BackupHelper.openUrl("native://trialread?id=${recommendBook.bookId}&requestCode=12290" + (if (isOnShelf) "" else "&chapterid=1"), "strongly_recommend")

        listener?.onStartReading()
        dismiss()
    }

    /**
     * Returns whether a stored record has a non-zero mAddToShelf. When no record exists, it queues
     * a download of getBookPath() and returns true whatever queueTask returns.
     */
    private fun isOnShelf(bookId: Int): Boolean {
        val file = getBookPath()
        return DBAdapter.getInstance().queryBookID(bookId)?.run {
            mAddToShelf != 0
        } ?: BookDownloader.getInstance().queueTask(file).let { true }
    }

    fun setFollow(follow: Boolean) {
        isShown = follow
    }

    override fun showAtLocation(view: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(view, gravity, x, y)
    }

    interface Listener {
        fun onStartReading()  // 开始阅读
        fun onClose()         // 关闭
    }
}
