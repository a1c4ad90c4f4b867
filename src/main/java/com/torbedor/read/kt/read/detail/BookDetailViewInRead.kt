/*
 * Base ConstraintLayout for a book detail panel shown inside the reader activity. The init block
 * stores the activity before it calls initView, so a subclass's initView can already use
 * activityTxt. reload runs refreshTextColor and then refreshBookName. Those hooks and initView are
 * empty here and are left for subclasses to fill.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead

open class BookDetailViewInRead @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var activityTxt: Activity_BookBrowser_TXT
    var inMainViewPage = false
    var bookDetail: BookDetailBodyInRead? = null
    var needRelayout = true
    var enAbleClick = true

    init {
        activityTxt = context
        initView()
    }


    /**
     * When enAbleClick is false this returns false without calling super, so neither the panel nor
     * its children get the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!enAbleClick)
            return false
        return super.dispatchTouchEvent(ev)
    }

    open fun getBookDetailBody(): BookDetailBodyInRead? {
        return bookDetail
    }

    /**
     * The base version only stores the body and never calls reloadBookDetailBody.
     */
    open fun updateBookDetail(bookDetailBody: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        this.bookDetail = bookDetailBody
    }

    /**
     * Starts from renderConfig's background colour. When a background image is used, it takes the
     * reader helper's image background colour if that value is nonzero. If that value is zero, it
     * calls refreshImageBgColor and still returns the plain background colour.
     */
    fun resolveBookId(activityTxt: Activity_BookBrowser_TXT, renderConfig: RenderConfig): Int {
        var bookId = renderConfig.getBgColor()
        if (renderConfig.isUseBgImage()) {
            if (activityTxt.mReaderHelper.getImageBgColor() != 0) {
                bookId = activityTxt.mReaderHelper.getImageBgColor()
            } else {
                activityTxt.mReaderHelper.refreshImageBgColor()
            }
        }
        return bookId
    }

    open fun refreshTextColor() {
    }

    open fun isPortrait(): Boolean = true

    open fun initView() {
    }

    open fun refreshBookName() {
    }

    /** Shows the current body again in the current colours. */
    open fun reload() {
        refreshTextColor()
        refreshBookName()
    }
}
