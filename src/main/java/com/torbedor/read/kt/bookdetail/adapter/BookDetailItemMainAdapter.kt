/*
 * Builds the book detail page by inflating one view per model item straight into a given
 * ViewGroup, while borrowing RecyclerView-style names for its create, bind and type methods.
 * setItems stores the list, then renderItems clears the container and, for each entry, creates a
 * holder from the item's type code and binds it by index from the stored list, so the list must be
 * stored before rendering. A global layout listener stretches a trailing zero-height pager to fill
 * the parent, minus the tab bar's height, and then removes itself. The tab bar, pager holder and
 * fragment scroll lock share the selected-tab state. The summary description expands and collapses
 * through a ChangeBounds transition that reuses cached heights.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import helper.ClickSpanHelper

import events.EventHelper

import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemViewPagerHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.delayunlock.bean.DelayInfo
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.Tag

import BitmapCache.BitmapUtil
import pm.StringUtil


import uq.TipPopupWindow

import text.TextStyler

/**
 * Views are added to container, and the passed context is used as-is for inflation and image
 * loading.
 */
class BookDetailItemMainAdapter(context: Context, container: ViewGroup, val fragment: BookDetailItemFragment)  {
    companion object {
        /**
         * These strings are stored under R.id.book_detail_item_view_tag to mark each view's role,
         * and globalLayoutListener compares VIEW_PAGER_TAG and TAB_BAR_TAG to find the pager and
         * the bar above it.
         */
        const val VIEW_PAGER_TAG = "item_view_pager2"
        const val SUMMARY_TAG = "tag_summary"
        const val TAG_TAG_LIST = "tag_tag_list"
        const val TAB_BAR_TAG = "item_tab_bar"
        const val COMMENT_LIST_TAG = "tag_comment_list"
    }

    /**
     * Backing list for getItemCount, getItemViewType and bindViewHolder; null counts as zero
     * items.
     */
    private var items: List<IBookModelItem>? = null
    /**
     * Last TabLayout set up by bindTabBar; restoreTabSelection only detaches and reattaches
     * tabListener when it is given this instance.
     */
    private var currentTabLayout: TabLayout? = null
    /**
     * Set by createViewHolder when it inflates a type 1 summary view.
     */
    private var summaryContainer: ViewGroup? = null

    fun getItemCount(): Int = items?.size ?: 0


    private var currentBookDetail: BookDetail? = null
    private var tabListener: TabListener? = null
    private val appContext: Context
    private val container: ViewGroup

    /**
     * Holder from the most recent type 21 creation, replaced on every render; tab changes and the
     * layout listener drive the pager through it.
     */
    private var viewPagerHolder:ItemViewPagerHolder? = null

    fun getBookDetail(): BookDetail? = currentBookDetail
    fun getContext(): Context = appContext
    fun setSummaryView(view: ViewGroup?) {
        this.summaryContainer = view
    }

    fun getSummaryView(): ViewGroup? = summaryContainer

    /**
     * Selects targetTab on the given layout only when that is a change and the index exists; with
     * two tabs, targetTab 1 is applied and 2 is ignored. On the tracked layout, tabListener is
     * removed around selectTab so the programmatic selection does not call back into
     * onTabPositionSelected.
     */
    fun restoreTabSelection(tabLayout: TabLayout?, targetTab: Int) {
        // 检查 tabLayout 是否不为 null，当前选中的选项卡位置不是 targetTab，
        // 并且 tabLayout 中的选项卡数量大于 targetTab
        if (tabLayout != null && tabLayout.selectedTabPosition != targetTab && tabLayout.tabCount > targetTab) {
            // 如果当前 tabLayout 是我们之前记录的 currentTabLayout
            if (tabLayout == currentTabLayout) {
                // 移除 tabLayout 上的选项卡选中监听器 tabListener
                tabListener?.let {
                    tabLayout.removeOnTabSelectedListener(it)
                }
            }
            // 选中指定位置的选项卡
            tabLayout.selectTab(tabLayout.getTabAt(targetTab))
            // 如果当前 tabLayout 是我们之前记录的 currentTabLayout
            if (tabLayout == currentTabLayout) {
                // 为 tabLayout 添加选项卡选中监听器 tabListener
                tabListener?.let {
                    tabLayout.addOnTabSelectedListener(it)
                }
            }
        }
    }

    /**
     * Rebuilds the two tabs from scratch; clearing the listeners first keeps rebinds from stacking
     * duplicate callbacks. The listener is attached only after selectTab, so restoring the initial
     * tab does not lock or unlock scrolling or move the pager.
     */
    private fun setupTabs(tabLayout: TabLayout?, listener: TabListener?) {
        tabLayout?.let {
            // 移除所有选项卡
            it.removeAllTabs()
            // 清除所有选项卡选中监听器
            it.clearOnTabSelectedListeners()

            // 创建试读选项卡
            val tabFree = tabLayout.newTab().apply { text = APP.getString(R.string.label_text_trial) }
            it.addTab(tabFree)

            // 创建热门故事选项卡
            val tabStored = tabLayout.newTab().apply { text = APP.getString(R.string.label_trending_stories) }
            it.addTab(tabStored)

            // 选中指定位置的选项卡
            val selectedTab = if (this.selectedTab == 0) tabFree else tabStored
            it.selectTab(selectedTab)

            // 添加选项卡选中监听器
            listener?.let { listener ->
                it.addOnTabSelectedListener(listener)
            }
        }
    }

    init {
        this.appContext = context
        this.container = container
    }

    /**
     * The first measured heights for each state are cached and later applied as fixed heights; 0
     * means not yet measured, and every summary bound by this adapter shares the values.
     */
    private var expandedDescHeight = 0
    private var collapsedDescHeight = 0

    /**
     * Sets the description text, decides after layout whether to show the "more" group, toggles
     * expansion on click, and applies the stored expanded state when the text is known to be
     * truncated or has not been laid out yet.
     */
    private fun bindDescription(holder: BaseRVHolder, d: BookModelItemSummary, position: Int) {
        val gpMore = holder.getView<View>(R.id.gp_more)
        val tvDesc = holder.getView(R.id.tv_desc) as TextView
        // A one-shot listener, because the line count and ellipsis exist only after the next
        // layout pass.
        tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The tag holds the last text bound to this view; if a newer bind has replaced it
                // before layout runs, this stale check is dropped.
                if (d.desc != tvDesc.tag) return
                val layout = tvDesc.layout ?: return
                val lineCount = layout.lineCount
                // For example, three laid-out lines with the last one ellipsized show the more
                // group, and two complete lines hide it.
                if (lineCount >= 3 && layout.getEllipsisCount(lineCount - 1) > 0) {
                    gpMore.visibility = VISIBLE
                } else {
                    gpMore.visibility = GONE
                }
            }
        })

        tvDesc.text = d.desc
        tvDesc.tag = d.desc
        tvDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val layout = tvDesc.layout ?: return
                val lineCount = layout.lineCount
                if (lineCount <= 0) return
                // A click on text that fits (one to three lines with no ellipsis on the last) does
                // nothing; more than three lines means the text is expanded, so the click
                // collapses it.
                if (lineCount in 1..3) {
                    if (layout.getEllipsisCount(lineCount - 1) <= 0) {
                        return
                    }
                }

                // The height is recorded before the flag flips, so it is stored under the state
                // the view is currently showing.
                recordDescHeight(d, tvDesc)
                d.isExpandedDesc = !d.isExpandedDesc
                val transition = ChangeBounds()
                transition.duration = 300L
                transition.addListener(object : TransitionListenerAdapter() {
                    // The 3-line limit for collapsing is applied only at the end, so the text is
                    // not cut before the bounds finish shrinking.
                    override fun onTransitionEnd(transition: Transition) {
                        fragment.detailFragment?.ignoreOffsetChange = true
                        tvDesc.maxLines = if (d.isExpandedDesc) Int.MAX_VALUE else 3
                    }
                })

                // The detail fragment's ignoreOffsetChange flag is set before the layout change
                // starts and again when the transition ends.
                fragment.detailFragment?.ignoreOffsetChange = true
                // beginDelayedTransition must run before updateDescLayout changes the params, or
                // ChangeBounds has no before-state to animate from.
                TransitionManager.beginDelayedTransition(container, transition)
                updateDescLayout(d, tvDesc, gpMore)
            }
        })
        // 已有布局且文本未被截断时不更新展开状态
        val layout = tvDesc.layout
        // With no layout yet, as on a first bind, the code falls through and applies the saved
        // state.
        if (layout != null) {
            val lineCount = layout.lineCount
            if (lineCount <= 0) {
                return
            }
            if (lineCount in 1..3) {
                if (layout.getEllipsisCount(lineCount - 1) <= 0) {
                    return
                }
            }
        }

        updateDescLayout(d, tvDesc, gpMore)
    }

    /**
     * Pins the view height to the cached value for the target state when one exists; otherwise
     * only visibility and maxLines change. The collapsed branch leaves maxLines untouched and
     * relies on the transition-end callback.
     */
    private fun updateDescLayout(d: BookModelItemSummary, tvDesc: TextView, gpMore: View) {
        val params = tvDesc.layoutParams
        if (d.isExpandedDesc) {
            gpMore.visibility = GONE
            tvDesc.maxLines = Int.MAX_VALUE
            if (expandedDescHeight > 0) {
                params.height = expandedDescHeight
            }
        } else {
            gpMore.visibility = VISIBLE
            if (collapsedDescHeight > 0) {
                params.height = collapsedDescHeight
            }
        }
        tvDesc.layoutParams = params
    }

    /**
     * Writes each height only once. For example, the first expand click stores a collapsed height
     * such as 180 px, and the first collapse click stores the expanded height.
     */
    private fun recordDescHeight(d: BookModelItemSummary, tvDesc: TextView) {
        if (d.isExpandedDesc) {
            if (expandedDescHeight == 0) {
                expandedDescHeight = tvDesc.height
            }
        } else {
            if (collapsedDescHeight == 0) {
                collapsedDescHeight = tvDesc.height
            }
        }
    }

    fun setBookDetail(bookDetail: BookDetail?) {
        this.currentBookDetail = bookDetail
    }

    /**
     * Runs on every layout until the last of at least two children is a pager still at height 0.
     * It then sizes the pager to the parent's height, minus the tab bar when the bar sits directly
     * above. For example, a 1200 px parent with a 96 px bar gives 1104 px.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (container.childCount > 1) {
                val lastChild = container.getChildAt(container.childCount - 1)
                if (lastChild.measuredHeight == 0) {
                    val tagView = lastChild.getTag(R.id.book_detail_item_view_tag)
                    if (tagView == VIEW_PAGER_TAG) {
                        val childBeforeLast = container.getChildAt(container.childCount - 2)
                        // Returns early and waits for a later pass while the preceding child or
                        // the parent is unmeasured, so the listener stays registered.
                        if (childBeforeLast.measuredHeight <= 0) {
                            return
                        }
                        var containerHeight = (container.parent as ViewGroup?)?.measuredHeight ?: 0
                        if (containerHeight <= 0) {
                            return
                        }
                        if (childBeforeLast.getTag(R.id.book_detail_item_view_tag) == TAB_BAR_TAG) {
                            containerHeight -= childBeforeLast.measuredHeight
                        }
                        val params = lastChild.layoutParams ?: ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                containerHeight
                        )
                        params.height = containerHeight
                        lastChild.layoutParams = params
                        // The pager is refreshed only after it has a real height, and the listener
                        // then removes itself so later layouts keep that size.
                        viewPagerHolder?.refreshPager()
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        }
    }

    /**
     * Removing before adding keeps the listener from being registered twice and re-arms it after
     * an earlier render removed it. Views are created from module's types but bound from the
     * stored items at the same index.
     */
    fun renderItems(module: List<IBookModelItem>?) {
        container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        container.removeAllViews()
        module?.forEachIndexed { index, item ->
            val holder = createViewHolder(container, item.type)
            bindViewHolder(holder, index)
            container.addView(holder.itemView)
        }
    }

    fun getItems(): List<IBookModelItem>? = items

    fun setItems(value: List<IBookModelItem>?) {
        items = value
        renderItems(value)
    }


    /**
     * Returns INVALID_TYPE for a null list or a position outside 0 until size.
     */
    fun getItemViewType(position: Int): Int {
        if (items == null) return RecyclerView.INVALID_TYPE
        if (position < 0 || position >= items!!.size) return RecyclerView.INVALID_TYPE
        return items!![position].type
    }

    /**
     * Chooses the binder by the item's class, not by its type code; classes with no branch stay
     * unbound, and a position past the end throws IndexOutOfBoundsException.
     */
    fun bindViewHolder(holder: BaseRVHolder, position: Int) {
        if (items == null || items!!.isEmpty()) {
            return
        }
        val item = items!![position]
        if (item is BookModelItemNoComment) {
            bindNoComment(holder)
        } else if (item is BookModelItemTabBar) {
            bindTabBar(holder, item)
        } else if (item is BookModelItemSummary) {
            bindSummary(holder, item, position)
        } else if (item is BookModelItemTag) {
            bindTags(holder, item.tags ?: emptyList())
        } else if (item is BookModelItemTitle) {
            bindTitle(holder, item, position)
        } else if (item is BookModelItemTitleComment) {
            bindTitleComment(holder, item)
        } else if (item is BookModelItemComment) {
            bindComment(holder, item, position)
        } else if (item is BookModelItemCommentList) {
            bindCommentList(holder, item)
        } else if (item is BookModelItemViewPager) {
            bindViewPager(holder, item)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(appContext)

        // The pager starts at height 0 and is tagged here, so globalLayoutListener can recognise
        // it as the unsized last child.
        if (viewType == 21) {
            val vh = ItemViewPagerHolder.create(appContext, inflater.inflate(R.layout
                    .book_detail_item_view_pager2, parent, false), fragment)
            viewPagerHolder = vh
            vh.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, 0)
            vh.itemView.setTag(R.id.book_detail_item_view_tag, VIEW_PAGER_TAG)
            return vh
        }

        var itemView: View? = null
        when (viewType) {
            1 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_summary, parent, false).also {
                    setSummaryView(it as ViewGroup)
                }
            }

            2 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_tags, parent, false).also {
                    val rv = it.findViewById<StoreHorRecycleView>(R.id.rv_tags)
                    rv.setRequestDisallowOnDown(false)
                }
            }

            // Types 3 and 8 share one title layout; the item's class later decides whether
            // bindTitle or bindTitleComment fills it.
            3, 8 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_title, parent, false)
            }

            9 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_comment_item, parent, false)
            }

            17 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false)
                    .also { it.setTag(R.id.book_detail_item_view_tag, TAB_BAR_TAG) }
            }

            // A horizontal RecyclerView built in code with a PagerSnapHelper, so comments snap one
            // card at a time. bindCommentList casts the item view and its adapter back to these
            // exact types.
            13 -> {
                itemView = StoreHorRecycleView(appContext).also { rv ->
                    rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    rv.setPadding(0, 0, 0, Util.dpToPx(20))
                    rv.layoutManager = ExceptionLinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                    PagerSnapHelper().attachToRecyclerView(rv)
                    rv.adapter = BookDetailItemCommentsAdapter(rv, rv.context, fragment)
                }
            }

            20 -> {
                itemView = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false)
            }

            else -> itemView = inflater.inflate(R.layout.book_detail_item_divider, parent, false)
        }
        // Any type code not listed above gets the divider layout.
        return BaseRVHolder.getRecyclerHolder(appContext, itemView)
    }

    /**
     * The tab bar is re-tagged and re-attached on every bind, but its tabs are rebuilt only when a
     * different model object is bound. The fresh TabListener replaces the old one, because
     * setupTabs clears all listeners.
     */
    private fun bindTabBar(holder: BaseRVHolder, d: BookModelItemTabBar) {
        val tabLayout = holder.getView(R.id.tab_layout) as TabLayout?
        if (tabLayout != null) {
            tagItemView(holder, TAB_BAR_TAG)
            if (d == tabLayout.tag) {
                return
            }
            tabLayout.tag = d
            currentTabLayout = tabLayout
            tabListener = TabListener()
            setupTabs(tabLayout, tabListener)
        }
    }

    /**
     * Only the first selection of a tab matters here; reselecting or leaving a tab does nothing.
     */
    inner class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabPositionSelected(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Remembered across rebuilds so setupTabs restores the last tab the user chose.
     */
    private var selectedTab = 0

    /**
     * Tab 0 unlocks fragment scrolling and shows page 0, and tab 1 locks it and shows page 1; any
     * other value is only stored. The TabLayout is then synced, which is a no-op when the call
     * came from the tab itself.
     */
    fun onTabPositionSelected(tab: Int) {
        selectedTab = tab
        when (tab) {
            0 -> {
                fragment.unlockScroll()
                viewPagerHolder?.setCurrentPage(0)
            }

            1 -> {
                fragment.lockScroll()
                viewPagerHolder?.setCurrentPage(1)
            }

        }
        restoreTabSelection(currentTabLayout, tab)
    }

    /**
     * The view tag holds the bound comment, so rebinding the same object skips all work, including
     * the avatar request.
     */
    private fun bindComment(holder: BaseRVHolder, d: BookModelItemComment, position: Int) {
        if (holder.itemView.tag == d) {
            return
        }
        holder.itemView.tag = d
        val user = d.user
        // Prefers the nickname and falls back to the name when the nickname is empty; with no
        // user, the name text is null.
        val userName = if (user == null) null else if (TextUtils.isEmpty(user.nick)) user.name else user.nick
        holder.setText(R.id.tv_username, userName)
        holder.setText(R.id.tv_date, Util.getYMD(d.create_time))
        holder.setText(R.id.tv_content, d.content)
        val portraitView =
                holder.getView(R.id.civ_avatar) as VipAvatarCircleImageView
        if (!TextUtils.isEmpty(d.user?.avatar)) {
            val fileName =
                    FileDownloadConfig.getDownloadFullIconPathHashCode(d.user?.avatar)
            VolleyLoader.getInstance().get(d.user?.avatar, fileName, object :
                    ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    val bitmap = response.bitmap
                    if (!BitmapUtil.isNullOrRecycled(bitmap) &&
                            response.cacheKey == fileName
                    ) {
                        portraitView.setImageBitmap(bitmap)
                        portraitView.invalidate()
                    }
                }

                override fun onErrorResponse(error: ErrorVolley) {}
            })
        }
        val tvZan =
                holder.getView(R.id.tv_zan_num) as TextView
        tvZan.text = "${d.agree}"
        val agree = holder.getView(R.id.av_agree) as AgreeView
        // The count shown is the stored agree count plus one, and further clicks are disabled
        // before the like request goes out; d.agree itself is not changed.
        agree.setOnClickListener {
            agree.isClickable = false
            tvZan.text = "${d.agree + 1}"
            tvZan.setTextColor(APP.getColor(R.color.md_text_color))
            agree.startAgree()
            fragment.itemViewModel.likeComment(d.id)
        }
    }

    /**
     * The adapter gets a mutable copy of the list, so changes it makes do not touch the model.
     */
    private fun bindCommentList(holder: BaseRVHolder, d: BookModelItemCommentList) {
        tagItemView(holder, COMMENT_LIST_TAG)
        val recyclerView = holder.itemView as RecyclerView
        (recyclerView.adapter as BookDetailItemCommentsAdapter).comments = d.list.toMutableList()
    }

    /**
     * The view is tagged and attached to the detail fragment only when the tab bar is shown; the
     * cast requires the holder created for type 21.
     */
    private fun bindViewPager(holder: BaseRVHolder,  data: BookModelItemViewPager) {
        if (fragment.itemViewModel.isTabBarShown) {
            tagItemView(holder, VIEW_PAGER_TAG)
        }
        (holder as ItemViewPagerHolder).bindPager(data.viewModel)
    }

    /**
     * Fills the name, score, authors, heat, description, chapter count, status, catalog link and
     * the optional delayed-unlock notice.
     */
    private fun bindSummary(holder: BaseRVHolder, d: BookModelItemSummary, position: Int) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, SUMMARY_TAG)
        holder.setText(R.id.tv_book_name, d.bookName)
        val tvScore = holder.getView(R.id.tv_score) as TextView
        val rb = holder.getView(R.id.rb) as RatingBar
        if (d.score > 0) {
            tvScore.visibility = VISIBLE
            rb.visibility = VISIBLE
            tvScore.text = d.score.toString()
            // The rating shows half the score, so 8.6 becomes 4.3; a score of 0 or less hides both
            // views.
            rb.rating = d.score / 2f
        } else {
            tvScore.visibility = GONE
            rb.visibility = GONE
        }

        // Opens store fragment 18 with the clicked author's name as LABEL, the current book id and
        // a source label.
        val toAuthorBooksFun: (String) -> Unit = { name: String ->
            BookStoreFragmentManager.getInstance().startFragment(18, Bundle().apply {
                putString("LABEL", name)
                putString(BookDetailFragment.bookIdKey, fragment.itemViewModel.topicId)
                putString("source", "书籍详情页")
            }, true)
        }
        bindAuthors(holder, d, toAuthorBooksFun)
        // The avatar always opens the first author, even when two authors are linked in the text.
        if (!d.authors.isNullOrEmpty()) {
            holder.getView<View>(R.id.civ_author).setOnClickListener { view ->
                toAuthorBooksFun(d.authors[0].name)
            }
        }

        holder.setText(R.id.tv_hot, APP.getString(R.string.hot_num_read, d.hotCount))
        bindDescription(holder, d, position)
        // 已更新至(xxx)章 / (xxx)完结
        holder.setText(R.id.tv_chapter_count, APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, d.chapterCount, d.chapterCount))
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        // An unfinished book gets an empty status rather than a hidden view.
        tvStatus.text = if (d.isComplete) APP.getString(R.string.book_status_finished) else ""

        // 目录
        holder.getView<View>(R.id.layer_catalog).setOnClickListener { EventHelper.post(currentBookDetail) }

        // INVISIBLE keeps the two labels' space while the unlock text takes their place; when
        // delayInfo is null, this block leaves all three views as they are.
        val delayInfo = d.delayInfo
        if (delayInfo != null) {
            val tv1 = holder.getView(R.id.tv_label_1) as TextView
            tv1.visibility = View.INVISIBLE
            val tv2 = holder.getView(R.id.tv_label_2) as TextView
            tv2.visibility = View.INVISIBLE
            val tvDefer = holder.getView(R.id.defer_unlock_txt_id) as TextView
            tvDefer.visibility = View.VISIBLE

            val waitTime = delayInfo.wait_time
            val content = String.format(APP.getString(R.string.wait_2th_to_unlock_free_chapter), waitTime)
            tvDefer.text = TextStyler.toSpanned(content)
            tvDefer.setOnClickListener { v: View? -> showDelayTip(v!!, delayInfo) }
        }
    }

    /**
     * The action link is hidden when StringUtil.isNullWord rejects actionText; otherwise it opens
     * comments with a null argument.
     */
    private fun bindTitleComment(holder: BaseRVHolder, d: BookModelItemTitleComment) {
        holder.setText(R.id.tv_title, d.title)
        val tvComment = holder.getView(R.id.tv_comment) as TextView
        if (StringUtil.isNullWord(d.actionText)) {
            tvComment.visibility = GONE
        } else {
            tvComment.text = d.actionText
            tvComment.visibility = VISIBLE
            tvComment.setOnClickListener { fragment.itemViewModel.openComment(null) }
        }
    }

    /**
     * Sets the role tag and registers the view with the detail fragment under the current topicId.
     */
    private fun tagItemView(holder: BaseRVHolder, type: String) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, type)
        fragment.detailFragment?.attachBookView(holder.itemView, fragment.itemViewModel.topicId)
    }

    private fun bindNoComment(holder: BaseRVHolder) {
        holder.getView<View>(R.id.tv_comment).setOnClickListener { v ->
            fragment.itemViewModel.openComment(null)
        }
    }

    /**
     * The cast requires the inflated view's params to be MarginLayoutParams; the bottom margin is
     * forced to 10 dp on every bind.
     */
    private fun bindTitle(holder: BaseRVHolder, d: BookModelItemTitle, position: Int) {
        holder.setText(R.id.tv_title, d.title)
        val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = Util.dpToPx(10)
        holder.itemView.layoutParams = lp
    }

    /**
     * Clears the text, then links at most the first two authors; with one author, the second name
     * is empty and its span is null.
     */
    private fun bindAuthors(holder: BaseRVHolder, d: BookModelItemSummary, toAuthorBooksFun: (with: String) -> Unit) {
        val tvAuthor = holder.getView(R.id.tv_author) as TextView
        tvAuthor.text = ""
        if (!d.authors.isNullOrEmpty()) {
            val firstAuthor = d.authors[0].name
            val firstSpan = AuthorClickSpan(firstAuthor, toAuthorBooksFun)
            var secondSpan: AuthorClickSpan? = null
            var secondAuthor = ""
            if (d.authors.size > 1) {
                secondAuthor = d.authors[1].name
                secondSpan = AuthorClickSpan(secondAuthor, toAuthorBooksFun)
            }
            ClickSpanHelper.appendTwoClickable(tvAuthor, getContext(), d.authorString, firstAuthor, firstSpan, secondAuthor, secondSpan)
        }
    }

    /**
     * Forwards the span's author name to the shared callback when the span is clicked.
     */
    inner class AuthorClickSpan(val name: String, val action: (String) -> Unit) : ClickSpanHelper.TouchSpan(APP.getColor(R.color.app_theme_color), APP.getColor(R.color.app_theme_color), APP.getColor(R.color.ripple_gray_2000)) {
        override fun onSpanClick() {
            action.invoke(name)
        }
    }

    /**
     * Creates the layout manager and adapter on the first bind and only swaps the tags afterwards.
     */
    private fun bindTags(holder: BaseRVHolder, tags: List<Tag>) {
        val rvTag = holder.getView(R.id.rv_tags) as RecyclerView?
        if (rvTag != null) {
            val adapter = rvTag.adapter
            if (adapter == null) {
                rvTag.layoutManager = ExceptionLinearLayoutManager(rvTag.context, RecyclerView.HORIZONTAL, false)
                val tagAdapter = BookDetailItemTagItemAdapter(rvTag.context, fragment)
                tagAdapter.tags = tags
                rvTag.adapter = tagAdapter
            } else {
                if (adapter is BookDetailItemTagItemAdapter) {
                    adapter.tags = tags
                }
            }

            // Posted so the scroll check runs after the list has laid out; the row is registered
            // only when the tags overflow in either direction.
            APP.post {
                if (rvTag.canScrollHorizontally(-1) || rvTag.canScrollHorizontally(1)) {
                    tagItemView(holder, TAG_TAG_LIST)
                }
            }
        }
    }

    /**
     * Shows the wait-time and chapter-limit tip above the anchor and dismisses it after 5000 ms
     * through a callback posted on the anchor.
     */
    private fun showDelayTip(anchor: View, delayInfo: DelayInfo) {
        val tips = String.format(APP.getString(R.string.unlock_defer_tip, delayInfo.wait_time, delayInfo.last_chapter_limit))
        val content = TextStyler.toSpanned(tips)

        val popUpWindow = TipPopupWindow(appContext, null, 0, content)
        popUpWindow.showAtAnchor(anchor)
        anchor.postDelayed(Runnable { dismissPopup(popUpWindow) }, 5000)
    }

    private fun dismissPopup(popUpWindow: TipPopupWindow) {
        popUpWindow.dismiss()
    }

}
