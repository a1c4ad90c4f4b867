/*
 * Shows one tab's delayed-unlock books in a RecyclerView and opens a book when it is tapped. The
 * activity pushes data through books, which can happen before or after the view exists. The setter
 * always updates the adapter but toggles the empty tip only once the binding is set. onCreateView
 * applies the same toggle from whatever books already holds. A tap builds an OpenBookModel tagged
 * with DelayUnlockActivity.REQUEST_CODE, the code that activity reloads on.
 */
package com.torbedor.read.kt.delayunlock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.DelayUnlockBookListFragmentBinding
import com.torbedor.read.kt.delayunlock.adapter.DelayUnlockBookListAdapter
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBook
import com.torbedor.read.kt.model.OpenBookModel
import io.DelayUnlockListener as OnBookClickListener
import bookopen.BookOpener

/**
 * 书籍延时解锁列表
 */
class DelayUnlockBookListFragment(val type: Int) : BookStoreFragmentBase() {

    companion object {
        fun create(type: Int): DelayUnlockBookListFragment {
            return DelayUnlockBookListFragment(type)
        }
    }

    /**
     * The adapter is created with the fragment, so it can take books before onCreateView runs.
     */
    private val adapter = DelayUnlockBookListAdapter(type)

    var books: List<DelayUnlockBook>? = null
        set(value) {
            field = value
            // This guard covers assignments that arrive before onCreateView; the view picks up the
            // value itself when it is created.
            if (::binding.isInitialized) binding.let {
                // A null list and an empty list both count as no data and show the tip.
                val hasData = !value.isNullOrEmpty()
                it.noBookTipId.visibility = if (hasData) View.GONE else View.VISIBLE
                it.recyclerViewId.visibility = if (hasData) View.VISIBLE else View.GONE
            }
            adapter.books = value
        }

    private lateinit var binding: DelayUnlockBookListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        container?.let {
            // The binding is inflated only when a container is supplied.
            binding = DelayUnlockBookListFragmentBinding.inflate(inflater, container, false)
            binding.let {
                it.recyclerViewId.layoutManager = ExceptionLinearLayoutManager(container.context)
                it.recyclerViewId.adapter = adapter

                val hasData = !books.isNullOrEmpty()
                it.noBookTipId.visibility = if (hasData) View.GONE else View.VISIBLE
                it.recyclerViewId.visibility = if (hasData) View.VISIBLE else View.GONE
            }
        }
        // The listener is set on every onCreateView call, replacing any earlier one.
        adapter.listener = object : OnBookClickListener {
            override fun onBookClick(type: Int, book: DelayUnlockBook?) {
                // A null book is ignored.
                book?.let {
                    OpenBookModel(it.book_id).apply {
                        chapId = it.chapter_id
                        bookType = it.book_type
                        isOpenBook = true
                        fullName = Util.appendTitleNumber(it.book_name)
                        // This ties the open to the code that DelayUnlockActivity.onActivityResult
                        // reloads on.
                        requestCode = DelayUnlockActivity.REQUEST_CODE
                    }.let {
                        BookOpener.getInstance().openTrialRead(it)
                    }
                }
            }
        }
        return binding.root
    }

}
