/*
 * Shows a paged list of an author's books, using AuthorBooksPresenter as the loader and
 * AuthorBooksAdapter for rows. showBooksWithRecommend appends a single recommendation entry after
 * the books when there are recommendations. The showItems override shows a lazily inflated empty
 * tip for a null or empty page and hides it otherwise; these view changes are posted through the
 * handler. The back key finishes the host activity, and opening the view tracks an exposure event
 * with the source argument.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import app.deeplink.AnalyticsHelper

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.AuthorBooksAdapter
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

import ck.ListPresenter

class AuthorBooksFragment : BaseListItemFragment<ListPresenter, LoadMoreBean>() {

    var emptyTipView: TextView? = null
    var bookId: String = ""

    init {
        // Paging for this list starts at page 1.
        pageNumber = 1
    }

    private fun showEmptyTip() {
        // A ViewStub leaves the hierarchy once inflated, so the inflated TextView is cached here
        // and the stub is looked up only once.
        if (emptyTipView == null) {
            val stub = findViewById(R.id.vs_no_data) as ViewStub?
            emptyTipView = stub?.inflate() as TextView?
        }
        emptyTipView?.let {
            it.visibility = View.VISIBLE
            it.text = APP.getString(R.string.tips_no_more_books)
        }
    }

    private fun hideEmptyTip() {
        emptyTipView?.visibility = View.GONE
    }

    /**
     * Uses the app's current activity when the fragment has no activity.
     */
    override fun createAdapter(): BaseRVLoadMoreAdapter<*> = activity.let { if (it == null ) AuthorBooksAdapter(APP.getCurrActivity(), this.recyclerView) else  AuthorBooksAdapter(it, this.recyclerView) }

    override fun createLoader(): ListPresenter = jp.AuthorBooksPresenter(this)

    fun showBooksWithRecommend(author_book: List<LoadMoreBean>, data: List<RecommendItemV2>?, author: String) {
        val loadMoreBeans = mutableListOf<LoadMoreBean>()
        loadMoreBeans.addAll(author_book)
        // For example, 10 books with a non-empty recommendation list give 11 entries, and the last
        // one is the RecommendItemOnAuthorBook.
        if (data != null && data.size > 0) {
            loadMoreBeans.add(RecommendItemOnAuthorBook(data, author))
        }
        // Calling super skips this class's showItems override, so the empty tip is not toggled on
        // this path.
        super.showItems(loadMoreBeans)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty id when the argument is missing.
        bookId = arguments?.getString("mBookId") ?: ""
        titleBar.apply {
            setBackgroundResource(R.color.public_white)
            leftIconView.setImageResource(R.drawable.icon_back)
            setTitleTextColor(APP.getColor(R.color.font_black))
            setTitleText(label)
            titleView.paint.run { isFakeBoldText = true }
        }
        rootLayout.apply {
            setBottomShadowShow(false)
            updateShadowBounds()
            findViewById<ViewGroup>(R.id.content_root)?.setBackgroundResource(R.color.public_white)
        }
        val source = arguments?.getString("source") ?: ""
        // The source defaults to an empty string when no argument is given.
        AnalyticsHelper.trackPairs("writer_expose", "source" , source)
    }

    override fun showItems(bean: MutableList<LoadMoreBean>?) {
        if (bean == null || bean.isEmpty()) {
            // Posted through the handler; if the handler is null, the tip is not shown.
            handler?.post {
                showEmptyTip()
            }
        } else {
            handler?.post {
                hideEmptyTip()
            }
            // Items are handed over at once, while hiding the tip waits for the posted runnable.
            super.showItems(bean)
        }
    }

    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the whole activity and consumes the event; other keys go to the base
        // class.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            true
        } else {
            super.handleBackKey(keyCode, event)
        }
    }
}
