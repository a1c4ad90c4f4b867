/*
 * Shows a ViewPager2 inside a list row of the book detail screen. It has a trial-content page
 * followed by a trend-list page, or only the trend list when the book has no trial content.
 * bindPager stores the view model and creates the nested ItemPagerAdapter on the first bind only;
 * later binds just notify it. It also registers a callback that passes page selections to the
 * fragment's adapter. Each page is a vertical RecyclerView whose inner adapter is chosen by view
 * type when it is created, and refilled from this adapter's lists when it is bound.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrendListAdapter
import com.torbedor.read.kt.bookdetail.adapter.VPItemTrialContentAdapter
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel

class ItemViewPagerHolder(val context: Context, view: View,
                          val fragment: BookDetailItemFragment) : BaseRVHolder(context, view) {
    var viewModel: BookDetailItemViewModel? = null

    companion object {
        const val TYPE_TRIAL_CONTENT = 1
        const val TYPE_TREND_LIST = 2
        fun create(context: Context, itemView: View, fragment: BookDetailItemFragment): ItemViewPagerHolder {
            return ItemViewPagerHolder(context, itemView, fragment)
        }
    }


    /**
     * Looked up again on every access, so it is null when the row layout has no pager with this
     * id; all callers use safe calls.
     */
    val viewPager: ViewPager2? get() = getView<ViewPager2>(R.id.view_pager2)

    fun setCurrentPage(position: Int) {
        viewPager?.setCurrentItem(position)
    }


    fun bindPager(viewModel: BookDetailItemViewModel) {
        this.viewModel = viewModel
        viewPager?.apply {
            setSaveEnabled(false)
            // ItemPagerAdapter reads the view model only in its constructor, so later binds redraw
            // pages from the lists taken at creation.
            if (adapter == null) {
                adapter = ItemPagerAdapter(context, viewModel, fragment)
            } else {
                adapter?.notifyDataSetChanged()
            }
            // Removing the callback first stops repeated binds from registering it twice, which
            // would forward each selection twice.
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)
        }

    }


    fun refreshPager() {
        viewPager?.apply {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Starts true, so the first onPageSelected this callback receives is dropped; every later
     * selection, including ones caused by setCurrentPage, reaches the fragment's adapter.
     */
    var reportPageChange = true // 刚开始没有选择回调给fragment
    var pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!reportPageChange) {
                fragment.adapter?.onTabPositionSelected(position)
            }
            reportPageChange = false
        }
    }

    class ItemPagerAdapter(val context: Context, viewModel: BookDetailItemViewModel,
                           val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>() {
        var trialItems: MutableList<IBookModelItem> = ArrayList()
        var trendItems = viewModel.items
        /**
         * Fixed in init, so the page count stays 1 or 2 for the whole life of the adapter.
         */
        var trialEmpty = false

        init {
            if (viewModel.bookDetail?.trial_content.isNullOrBlank()) {
                trialEmpty = true
            }

            val trialContent = viewModel.bookDetail?.trial_content
            if (!trialContent.isNullOrBlank()) {
                // Each line becomes one item, so "a\n\nb" yields three items with an empty one in
                // the middle.
                val split = trialContent.split("\n")
                for (s in split) {
                    trialItems.add(BookModelItemTrialContent(s))
                }
            }
        }

        override fun getItemCount(): Int {
            // With trial content, page 0 is the trial text and page 1 is the trend list.
            return if (trialEmpty) 1 else 2
        }

        override fun getItemViewType(position: Int): Int {
            return if (trialEmpty) { // 没有试读内容时只显示最新动态列表
                TYPE_TREND_LIST
            } else {
                // 把试读内容作为第一项
                if (position == 0) TYPE_TRIAL_CONTENT else TYPE_TREND_LIST
            }
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // 替换两个不同的数据项
            // 最新动态，获取recyclerview的adapter, 使用BookModel进行替换
            // 试读内容，获取recyclerview的adapter，使用试读列表进行替换

            holder.itemView.run {
                // The cast holds because onCreateViewHolder always uses a RecyclerView as the item
                // view.
                val adapter = (this as RecyclerView).adapter
                if (adapter is VPItemTrendListAdapter) {
                    adapter.replaceItems(trendItems)
                } else if (adapter is VPItemTrialContentAdapter) {
                    adapter.setData(trialItems)
                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view: RecyclerView
            var adapter: RecyclerView.Adapter<BaseRVHolder>
            if (viewType == TYPE_TRIAL_CONTENT) {
                view = VPItemTrialContentAdapter.InnerRecyclerView(context)
                adapter = VPItemTrialContentAdapter(context, fragment)
            } else {
                view = RecyclerView(context) //  最新动态
                adapter = VPItemTrendListAdapter(context, fragment, view, trialEmpty)
            }
            view.layoutManager = ExceptionLinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            view.adapter = adapter
            // ViewPager2 requires every page to match its full width and height and throws
            // otherwise.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT)
            return BaseRVHolder.getRecyclerHolder(context, view)
        }
    }
}
