package com.torbedor.read.kt.fragment

import android.view.View
import android.view.ViewStub
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListItemFragment
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.FbAdBooksAdapter
import com.torbedor.read.kt.model.BookInfo
import ck.ListPresenter
import presenter.PagedChannelPresenter

class PagedChannelFragment : BaseListItemFragment<ListPresenter, BookInfo>() {

    init {
        // Paging for this list starts at page 1.
        pageNumber = 1
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> =
            FbAdBooksAdapter(activity ?: APP.getCurrActivity(), recyclerView)

    override fun createLoader(): ListPresenter = PagedChannelPresenter(this)

    override fun showItems(datas: List<BookInfo>?) {
        // A null or empty page shows the empty view and a toast, and super.showItems is skipped.
        // The view changes are posted through handler, and if handler is null they are not made at
        // all.
        if (datas.isNullOrEmpty()) {
            handler?.post { showEmptyView() }
            APP.showToast(R.string.tips_no_books)
        } else {
            handler?.post { hideEmptyView() }
            super.showItems(datas)
        }
    }

    private var emptyView: View? = null
    private fun showEmptyView() {
        // A ViewStub leaves the hierarchy once it is inflated, so a second lookup would find
        // nothing. The inflated view is cached and reused.
        if (emptyView == null) {
            emptyView = rootView.findViewById<ViewStub>(R.id.vs_no_data)?.inflate()
        }
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }
}
