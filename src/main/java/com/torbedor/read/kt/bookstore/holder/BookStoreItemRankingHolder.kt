/*
 * Binds one ranking block of a book store list: a header bar with the ranking name, a row of tab
 * views (one per ranking) laid out by a ConstraintLayout Flow, and a horizontal list of the
 * selected ranking's books in groups of four. create must build the holder first, because it
 * installs the InnerAdapter, and bindRankBooks does nothing for any other adapter. bindRankingView
 * then rebuilds the tabs and loads the books of the selected ranking. The selected tab is tracked
 * twice: in selectedView and in the isSelected flags of the model items, and onRankTabClick
 * updates both. Header and book clicks send a tracking event, chosen by APP.isOnlyShowVip and the
 * vip flag, and then navigate.
 */
package com.torbedor.read.kt.bookstore.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemLeaderboardBinding
import com.torbedor.read.databinding.BookStoreItemLeaderboardTopItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemRankBook
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.GetFreqPosition
import com.torbedor.read.kt.statistic.model.GetVipPosition
import com.torbedor.read.kt.statistic.model.GetVipRankingPosition
import util.Throttle
import hk.ImageLoader
import extensions.dpToPx
import extensions.setDrawableEnd
import extensions.setDrawableStart
import launcher.BookOpenChecker
import hk.BookStoreNavigator
import bq.EventTracker

/**
 * Holder for one ranking block; the caller sets tag and vip after construction, and both are read
 * only when a click happens.
 */
class BookStoreItemRankingHolder(context: Context, view: ViewGroup) : BaseRVHolder(context, view) {

    /**
     * View of the tab shown as selected; onRankTabClick compares it by identity to skip clicks on
     * the tab already selected.
     */
    var selectedView: View? = null
    private var tag: String = ""
    private var vip: Boolean = false
    private val mContext: Context = context

    /**
     * Subtracted from the display width before the rest is split evenly among the tabs in
     * bindRankingView.
     */
    private val mWidthOffset: Int = dpToPx(90)

    val spacing: Int = dpToPx(80)

    /**
     * One instance per holder, so create can remove it before adding it and never attach it twice;
     * its itemSpace also sizes the inner items in onViewAttachedToWindow.
     */
    private val itemDecoration = StoreItemDecoration(0, 5, 5)

    /**
     * 返回第一个选中榜单的索引
     */
    fun findSelectedIndex(bean: BookStoreListModel<BookStoreItemRank>): Int {
        // Null datas gives -1 here and, through the fallback below, a result of 0.
        val datas = bean.datas
        var selectedIndex = -1

        // return@forEachIndexed only skips to the next item and does not stop the loop, so the
        // selectedIndex < 0 guard keeps the first match; flags [false, true, true] give 1.
        datas?.forEachIndexed { index, item ->
            if (item.isSelected && selectedIndex < 0){
                selectedIndex = index
                return@forEachIndexed
            }
        }

        // 如果找到了索引则返回，否则默认返回 0
        return if (selectedIndex >= 0) selectedIndex else 0
    }

    fun getContext(): Context = mContext

    /**
     * The tag is passed to BookStoreNavigator.dispatchStoreItem when the header is clicked.
     */
    fun setSourceTag(tag: String) {
        this@BookStoreItemRankingHolder.tag = tag
    }

    fun getSourceTag(): String = tag

    /**
     * Together with APP.isOnlyShowVip, this flag chooses between the VIP and the regular click
     * tracking events.
     */
    fun setVipTab(vipTab: Boolean) {
        this@BookStoreItemRankingHolder.vip = vipTab
    }

    fun bindRankingView(bean: BookStoreListModel<BookStoreItemRank>, pageEventParam: PageEventParam?, fromPageParam: FromPageParam?, position : Int) {
        // Tab views are added as children after flow_group, so on a recycled holder every child
        // after the Flow is removed first; with 8 children and the Flow at index 3, views 4 to 7
        // are removed.
        val container = itemView as ViewGroup
        val count = container.childCount
        val refView = getView(R.id.flow_group) as Flow
        val index = container.indexOfChild(refView)
        if (count > index + 1) {
            container.removeViews(index + 1 , count - (index + 1))
        }
        val tvBar = container.findViewById<TextView>(R.id.tv_store_item_bar)
        tvBar.text = bean.mRankName

        val lastBeanSelectView = container.findViewById<View>(R.id.rank_top_back_id)

        // Header click: onMoreClick tracks the click and then opens the full ranking.
        lastBeanSelectView.setOnClickListener {
            onMoreClick(this, pageEventParam, bean, fromPageParam, position, it)
        }

        val rvContainer = getView(R.id.rv_container) as RecyclerView

        // mutate() gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        val leftArrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_ranking_left_wheat)
        (leftArrow?.mutate())?.let { arrow ->
            tvBar.setDrawableStart(arrow)
            arrow.setTint(APP.getColor(R.color.white))
        }
        val rightArrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_ranking_right_wheat)
        (rightArrow?.mutate())?.let { arrow ->
            tvBar.setDrawableEnd(arrow)
            arrow.setTint(APP.getColor(R.color.white))
        }

        val datas = bean.datas
        if (datas != null && datas.isNotEmpty()) {
            // Integer split of the remaining width; for a 1080 px display at density 3, the offset
            // is 270 px, and 3 tabs get 270 px each. datas is not empty here, so the division is
            // never by zero.
            val itemWidth = (DeviceInfor.DisplayWidth() - mWidthOffset) / datas.size
            var currentIndex = 0
            // 用于存储刚在过程中生成的新 ID
            val createdViewIds = IntArray(datas.size)
            for (data in datas) {
                val leaderboardItemView = BookStoreItemLeaderboardTopItemBinding.inflate(LayoutInflater.from(getContext()), container, false)
                val params = leaderboardItemView.root.layoutParams
                params.width = itemWidth
                // Each tab needs a unique id, because the Flow refers to its views by id.
                val tempId = View.generateViewId()
                leaderboardItemView.root.id = tempId
                createdViewIds[currentIndex] = tempId
                leaderboardItemView.tvName.text = data.rankingTypeName
                // Exactly one tab matches, since findSelectedIndex falls back to 0, which is
                // always in range here.
                if (currentIndex == findSelectedIndex(bean)) {
                    selectedView = leaderboardItemView.root
                    leaderboardItemView.root.isSelected = true
                }
                // Copied into a val because the lambda would otherwise capture the var
                // currentIndex and see its final value, datas.size.
                val tabIndex = currentIndex
                leaderboardItemView.root.setOnClickListener {
                    onRankTabClick(this, bean, data, rvContainer, datas, tabIndex, position, it)
                }
                container.addView(leaderboardItemView.root)
                currentIndex++
            }
            refView.referencedIds = createdViewIds
            if (datas.isNotEmpty()) {
                // Shows the books of the selected ranking, or of the first ranking when none is
                // flagged.
                bindRankBooks(rvContainer, datas[findSelectedIndex(bean)], bean, position)
            }

        }
    }


    /**
     * Does nothing unless the adapter is the InnerAdapter that create installs.
     */
    fun bindRankBooks(rv: RecyclerView, bookStoreItemRank: BookStoreItemRank, bean: BookStoreListModel<BookStoreItemRank>, position : Int) {
        when (val adapter = rv.adapter) {
            is InnerAdapter -> {
                adapter.setBooks(bookStoreItemRank.bookList)
                rv.scrollToPosition(0)
                // selectedRank must be set before the tracking calls below, because they read it
                // back through getSelectedRank.
                adapter.setSelectedRank(bookStoreItemRank)
                // On the VIP tab in VIP-only mode, two position events are sent with a fixed 3;
                // otherwise one event is sent with the block's list position.
                if (APP.isOnlyShowVip() && vip){
                    GetVipRankingPosition(
                        rv,
                        adapter.getPageEventParam(),
                        bean,
                        adapter.getSelectedRank(),
                        3
                    )
                    GetVipPosition(
                        rv,
                        adapter.getPageEventParam(),
                        bean,
                        adapter.getSelectedRank(),
                        3
                    )
                }else{
                    GetFreqPosition(
                        rv,
                        adapter.getPageEventParam(),
                        bean,
                        adapter.getSelectedRank(),
                        position
                    )
                }
            }
        }
    }

    /**
     * Clears every model flag so that only the ranking marked next stays selected.
     */
    fun clearSelection(bean: BookStoreListModel<BookStoreItemRank>) {
        bean.datas?.forEach {
            it.isSelected = false
        }
    }

    /**
     * Marks btn as the selected tab only when it is at index 0; for other indexes the state is
     * left as it was.
     */
    fun selectFirstTab(btn : MaterialTextView?, index: Int) {
        if (index == 0) {
            selectedView = btn
            btn?.isSelected = true
        }
    }

    companion object {

        /**
         * Inflates the block, builds the holder and sets up its inner RecyclerView; pageEventParam
         * and fromPageParam are stored in the adapter for book click tracking.
         */
        fun create(context: Context, parent: ViewGroup, pageEventParam: PageEventParam?, fromPageParam: FromPageParam?): BookStoreItemRankingHolder {
            val itemBinding = BookStoreItemLeaderboardBinding.inflate(LayoutInflater.from(context), parent, false)
            val holder = BookStoreItemRankingHolder(context, itemBinding.root)
            val rv = holder.getView(R.id.rv_container) as RecyclerView
            rv.removeItemDecoration(holder.itemDecoration)
            rv.addItemDecoration(holder.itemDecoration)
            // Horizontal list, so the groups of four books scroll sideways.
            rv.layoutManager = ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv.isNestedScrollingEnabled = false
            rv.adapter = holder.InnerAdapter(pageEventParam, fromPageParam)
            return holder
        }

        /**
         * Runs when a tab is clicked; index is the tab position captured in bindRankingView, and
         * position is the block's position in the outer list.
         */
        private fun onRankTabClick(
            holder: BookStoreItemRankingHolder,
            bean: BookStoreListModel<BookStoreItemRank>,
            item: BookStoreItemRank,
            rvContainer: RecyclerView,
            rankDatas: List<BookStoreItemRank>,
            index: Int,
            position: Int,
            itemView: View
        ) {
            val lastSelected = holder.selectedView
            // Re-clicking the selected tab keeps its books and scroll position as they are.
            if (lastSelected === itemView) { // 点当前已选项不做操作
                return
            }
            lastSelected?.isSelected = false
            itemView.isSelected = true
            holder.selectedView = itemView
            // clearSelection must run before item.isSelected is set, or it would clear the new
            // flag too.
            holder.clearSelection(bean)
            item.isSelected = true
            holder.bindRankBooks(rvContainer, rankDatas[index], bean, position)
        }

        /**
         * Header click: throttled, tracked, then dispatched.
         */
        private fun onMoreClick(holder: BookStoreItemRankingHolder, pageParam: PageEventParam?, bean: BookStoreListModel<BookStoreItemRank>, fromParam: FromPageParam? ,position: Int,view: View) {
            if (Throttle.isFastClick()){
                return
            }
            if (APP.isOnlyShowVip()) {
                // On the VIP tab, the block position is a fixed 3 and the event comes from
                // ClickVipFreqContent; every other case uses ClickFreqContent with the block's
                // list position.
                if (holder.vip) {
                    EventTracker.trackEvent(
                        ClickVipFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(
                                bean.mRankID,
                                3,
                                StyleTypeToEventType(bean.mRankType),
                                StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName
                            ),
                            fromParam,
                            ContentParam("more", position, "more", "button")
                        )
                    )
                }else{
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(
                                bean.mRankID,
                                position,
                                StyleTypeToEventType(bean.mRankType),
                                StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName
                            ),
                            fromParam,
                            ContentParam("more", position, "more", "button")
                        )
                    )
                }
            }else{
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageParam,
                        BlockEventParam(
                            bean.mRankID,
                            position,
                            StyleTypeToEventType(bean.mRankType),
                            StyleTypeToEventType(bean.mRankType) + "-" + bean.mRankName
                        ),
                        fromParam,
                        ContentParam("more", position, "more", "button")
                    )
                )
            }

            // Navigation runs after any of the three tracking branches; "title_bar" names the
            // source of the click.
            BookStoreNavigator.dispatchStoreItem(holder.getSourceTag(),"title_bar", bean)
        }

    }

    /**
     * An inner class, so it can use the outer holder's context, vip flag, item decoration and
     * views; each item shows up to spanCount books of the selected ranking.
     */
    inner class InnerAdapter(private val pageParam: PageEventParam?, private val fromPageParam: FromPageParam?) : RecyclerView.Adapter<BaseRVHolder>() {

        private var lastHolder: BaseRVHolder? = null
        private var selectedRank: BookStoreItemRank? = null
        private var books: List<BookStoreItemRankBook>? = null
        private val spanCount = 4

        fun setBooks(books: List<BookStoreItemRankBook>?) {
            this.books = books
            // The whole list is refreshed, because a new ranking replaces every group.
            notifyDataSetChanged()
        }

        fun setLastHolder(holder: BaseRVHolder?) { lastHolder = holder }

        fun getLastHolder(): BaseRVHolder? = lastHolder

        fun setSelectedRank(rank: BookStoreItemRank?) { this.selectedRank = rank }

        fun getSelectedRank(): BookStoreItemRank? = selectedRank

        fun getBooks(): List<BookStoreItemRankBook>? = books

        fun getPageEventParam() : PageEventParam? = pageParam

        fun getFromPageParam() : FromPageParam? = fromPageParam

        fun getSpanCount(): Int = spanCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val layout = R.layout.book_store_item_leaderboard_4_item
            val view = LayoutInflater.from(getContext()).inflate(layout, parent, false)
            val holder = BaseRVHolder.getRecyclerHolder(getContext(), view)
            return holder
        }

        override fun getItemCount(): Int {
            // 每个条目展示 spanCount 本书，不足一组的也占一个条目
            val size = books?.size ?: 0
            // Rounds up to whole groups: 10 books give 2 + 1 = 3 items, and 0 books give none.
            return size / spanCount + if (size % spanCount > 0) 1 else 0
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            lastHolder = holder
            books?.let {
                if (it.size <= position) return
                // 逐个填充
                bindBookItem(holder.getView(R.id.book_item_1) as ViewGroup, 0 + position * getSpanCount())
                bindBookItem(holder.getView(R.id.book_item_2) as ViewGroup, 1 + position * getSpanCount())
                bindBookItem(holder.getView(R.id.book_item_3) as ViewGroup, 2 + position * getSpanCount())
                bindBookItem(holder.getView(R.id.book_item_4) as ViewGroup, 3 + position * getSpanCount())
            }
        }

        fun bindBookItem(bookView: ViewGroup, bookIndex: Int) {
            val size = books?.size ?: 0
            // 如果当前索引超过数据长度，隐藏该 BookView
            if (size <= bookIndex) {
                bookView.visibility = View.GONE
                return
            }

            // 显示并绑定数据
            val book = books?.get(bookIndex) ?: return
            bookView.visibility = View.VISIBLE

            // With no cover URL, no image load is started.
            book.picUrl?.let {
                ImageLoader.loadImage(
                    bookView.findViewById<View>(R.id.iv_cover) as ImageView,it,
                    getContext(), dpToPx(40), dpToPx(53)
                )
            }
            bookView.findViewById<TextView>(R.id.tv_name).text =
                PATH.getBookNameNoQuotation(book.bookName)
            bookView.findViewById<TextView>(R.id.tv_tag).text = book.tag

            val tvNum = bookView.findViewById<TextView>(R.id.tv_num)
            // Ranks are 1-based, so book index 0 shows as 1.
            bindRankNumber(tvNum, bookIndex + 1)

            bookView.setOnClickListener { onBookClick(this@BookStoreItemRankingHolder, book, bookIndex, it) }
        }

        fun bindRankNumber(tvNum: TextView, rank: Int) {
            tvNum.text = "$rank"
            // Ranks 1 to 3 use the theme color, and all others use gray.
            val colorRes = when (rank) {
                1,2,3 -> R.color.app_theme_color
                else -> R.color.font_gray_666
            }
            tvNum.setTextColor(APP.getColor(colorRes))
        }

        override fun onViewAttachedToWindow(holder: BaseRVHolder) {
            super.onViewAttachedToWindow(holder)
            val parent = getView(R.id.rv_container) as RecyclerView
            val layoutParams = holder.itemView.layoutParams
            // Each group gets half the RecyclerView's measured width, minus the decoration spacing
            // and 2 px, so about two groups are visible at once.
            val width = (parent.measuredWidth / 2) - itemDecoration.itemSpace - 2
            if (layoutParams == null) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
            } else {
                layoutParams.width = width
                holder.itemView.layoutParams = layoutParams
            }
        }
        /**
         * Book click: filtered against double clicks, tracked like onMoreClick, then opens the
         * book.
         */
        private fun onBookClick(holder: BookStoreItemRankingHolder, book: BookStoreItemRankBook,index: Int, view: View) {
            if (Util.doubleClickFilter(0L)) {
                return
            }

            if (APP.isOnlyShowVip()) {
                if (vip) {
                    EventTracker.trackEvent(
                        ClickVipFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(
                                selectedRank?.rankingRuleId.toString(),
                                3,
                                StyleTypeToEventType(book.mRankType),
                                StyleTypeToEventType(book.mRankType) + "-" + (selectedRank?.rankingTypeName ?: "none")
                            ),
                            fromPageParam,
                            ContentParam(book.bookName, index, book.bookId.toString(), "book")
                        ).apply {
                            // Extra ranking fields are set on the built event; every branch sets
                            // the same three.
                            position = selectedRank?.rankingTypeName ?: "none"
                            position_id = selectedRank?.rankingRuleId?.toString() ?: "none"
                            position_type = "ranking"
                        }
                    )
                }else{
                    EventTracker.trackEvent(
                        ClickFreqContent.getClickFreqContent(
                            pageParam,
                            BlockEventParam(
                                selectedRank?.rankingRuleId.toString(),
                                selectedRank?.mDataPosition ?: 0,
                                StyleTypeToEventType(book.mRankType),
                                StyleTypeToEventType(book.mRankType) + "-" + (selectedRank?.rankingTypeName ?: "none")
                            ),
                            fromPageParam,
                            ContentParam(book.bookName, index, book.bookId.toString(), "book")
                        ).apply {
                            position = selectedRank?.rankingTypeName ?: "none"
                            position_id = selectedRank?.rankingRuleId?.toString() ?: "none"
                            position_type = "ranking"
                        }
                    )
                }
            }else{
                EventTracker.trackEvent(
                    ClickFreqContent.getClickFreqContent(
                        pageParam,
                        BlockEventParam(
                            selectedRank?.rankingRuleId.toString(),
                            selectedRank?.mDataPosition ?: 0,
                            StyleTypeToEventType(book.mRankType),
                            StyleTypeToEventType(book.mRankType) + "-" + (selectedRank?.rankingTypeName ?: "none")
                        ),
                        fromPageParam,
                        ContentParam(book.bookName, index, book.bookId.toString(), "book")
                    ).apply {
                        position = selectedRank?.rankingTypeName ?: "none"
                        position_id = selectedRank?.rankingRuleId?.toString() ?: "none"
                        position_type = "ranking"
                    }
                )
            }

            // The lambda builds a single cover from the book's id and picture URL, with an empty
            // string when there is no URL, and passes it to openRankBook together with the
            // selected ranking's id.
            BookOpenChecker.openBook(book.bookName, -1, book.mBookID) {
                val bookCover = ArrayList<BookCover>(
                    listOf(
                        BookCover(
                            book_id = book.bookId.toString(),
                            pic_url = book.picUrl ?: "",
                        )
                    )
                )

                BookStoreNavigator.openRankBook(bookCover,book, selectedRank?.rankingId?.toString(),"书城_书城推荐_${book.mRankName}","channel")
            }

        }
    }
}
