/*
 * Shows a book's detail page as one RecyclerView list. Each item's type number picks a row layout
 * in onCreateViewHolder, and onBindViewHolder dispatches on the item's model class to a bind
 * helper that fills in text, images, clicks and margins. Two tab bars carry the same trial and
 * trend tabs: one is bound inside the list, and a sticky one comes from the parent fragment, shown
 * by the scroll listener once the list's tab bar row reaches the top. Both bars share
 * defaultTabIndex and currentTag through TabSelectionListener. It tells the fragment which tab was
 * picked, scrolls back to the tab bar row when the sticky bar drove the change, and mirrors the
 * selection onto the other bar.
 */
package com.torbedor.read.kt.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.ImageLoader
import be.SearchHelper
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookModelItemRecommend
import com.torbedor.read.kt.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.model.BookModelItemStatus
import com.torbedor.read.kt.model.BookModelItemSummary
import com.torbedor.read.kt.model.BookModelItemTabBar
import com.torbedor.read.kt.model.BookModelItemTag
import com.torbedor.read.kt.model.BookModelItemThree
import com.torbedor.read.kt.model.BookModelItemThresholdText
import com.torbedor.read.kt.model.BookModelItemTitle
import com.torbedor.read.kt.model.BookModelItemTrialContent
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.IBookModelItem
import com.torbedor.read.kt.model.Tag
import fc.EventBusHelper
import fg.ObjectUtil
import fg.StringUtil
import com.torbedor.iReader.tools.Util as DimenUtil

/**
 * The scroll listener is attached to recyclerView as soon as the adapter is built. infoId and
 * infoType go unchanged into the bundle of every book opened from a recommendation row or a
 * three-book row.
 */
@SuppressLint("SetTextI18n")
class BookDetailItemMainAdapter(
    private val recyclerView: RecyclerView,
    val context: Context,
    private val infoId: String,
    private val infoType: String,
    val fragment: BookDetailItemFragment,
) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Last positive measured height of the list's tab bar; it stays 0 until that bar has been laid
     * out once.
     */
    private var tabHeight: Int = 0
    /**
     * Set when switching to the trend tab: the trial content row's top minus tabHeight. It is
     * reused as the scroll offset when the sticky bar switches back to trial. Example: row top 300
     * px and tabHeight 120 px give 180, so the tab bar row is placed 180 px from the top.
     */
    private var scrollOffset: Int = 0
    /**
     * Set both when a type 18 row is created and when a threshold item is bound, so it refers to
     * the most recent such view; null until one exists.
     */
    var thresholdTextView: TextView? = null
    // tab layout whose selection was handled last
    private var floatTabLayout: TabLayout? = null
    // tab bar of the parent fragment, shown once the list's tab bar has scrolled out
    private var stickyTabLayout: TabLayout? = null
    /**
     * Tab bar of the list's own tab bar row; selectTab compares against it to know which listener
     * to detach.
     */
    private var listTabLayout: TabLayout? = null
    /**
     * Index of the last selected tab, shared by both bars. configureTabs selects trial for 0 and
     * trend for any other value.
     */
    private var defaultTabIndex: Int = 0
    /**
     * Tag of the current tab, matching the "trial"/"trend" tags set in configureTabs. The fragment
     * is notified only when a selection changes this value.
     */
    private var currentTag: String = "trial"

    /**
     * Read only for its id and name in click events, FromPage and the catalog event; when null,
     * toString() yields the text "null".
     */
    var bookDetail: BookDetail? = null

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows are rebound; null counts as
     * an empty list.
     */
    var items: List<IBookModelItem>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shows the parent view of the sticky tab bar while the first visible row is at or past the
     * list's tab bar row, and hides it otherwise.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Position of the tab bar row, recorded the last time it was the first visible row. While
        // it is -1, the sticky bar stays hidden. Example: with the tab bar at position 5, first
        // visible 5 or more shows the bar and 4 hides it.
        private var scrollPosition = -1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With sticky tabs disabled, the bar's visibility is left as it was.
            if (!fragment.getDetailPresenter().isStickyTabEnabled()) {
                return
            }
            // The cast to a nullable type tolerates a missing layout manager, but a manager that
            // is not a LinearLayoutManager throws.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val adapter = recyclerView.adapter
                // findFirstVisibleItemPosition returns -1 for an empty list; this adapter's
                // getItemViewType answers -1 for that, so nothing is recorded.
                if (adapter != null && adapter.getItemViewType(firstVisibleItemPosition) == 17) {
                    scrollPosition = firstVisibleItemPosition
                }
                if (firstVisibleItemPosition >= scrollPosition && scrollPosition != -1) {
                    // The sticky bar is fetched or inflated from the parent fragment on first
                    // need, then gets its own listener and the same two tabs. If the parent
                    // fragment is null, this is retried on the next scroll.
                    if (stickyTabLayout == null) {
                        stickyTabLayout = fragment.getParentDetailFragment()?.getOrInflateTabLayout()
                        stickyTabListener = TabSelectionListener(stickyTabLayout)
                        configureTabs(stickyTabLayout, stickyTabListener)
                    }
                    // Visibility is switched on the bar's parent container, not on the TabLayout
                    // itself.
                    if (stickyTabLayout?.parent != null) {
                        (stickyTabLayout?.parent as View).visibility = View.VISIBLE
                    }
                } else {
                    if (stickyTabLayout?.parent != null) {
                        (stickyTabLayout?.parent as View).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Registers the scroll listener on construction.
     */
    init {
        registerScrollListener()
    }

    /**
     * Null items give zero rows.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Out-of-range positions, including -1, return -1 instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        val size = items?.size ?: 0
        return if (position < 0 || size <= position) {
            -1
        } else items?.get(position)?.type ?: -1
    }


    /**
     * Scans whichever adapter the RecyclerView currently holds for the first type 17 row, which is
     * the row inflated with the tab bar layout. Returns -1 when there is no adapter or no such
     * row.
     */
    private fun findTabBarPosition(): Int {
        val adapter = recyclerView.adapter ?: return -1
        for (i in 0 until adapter.itemCount) {
            if (adapter.getItemViewType(i) == 17) {
                return i
            }
        }
        return -1
    }

    /**
     * Linear scan of this adapter for the first type 14 row, which uses the trial content layout;
     * -1 if absent.
     */
    private fun findTrialContentPosition(): Int {
        for (i in 0 until itemCount) {
            if (getItemViewType(i) == 14) {
                return i
            }
        }
        return -1
    }

    /**
     * Removing first keeps the listener from being attached twice when this runs again.
     */
    private fun registerScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val from: LayoutInflater = LayoutInflater.from(context)

        val view: View = when (viewType) {
            1 -> {
                from.inflate(R.layout.book_detail_item_summary, parent, false)
            }

            2 -> {
                from.inflate(R.layout.book_detail_item_tags, parent, false)
            }

            // Types 3 and 8 share the title layout.
            3, 8 -> {
                from.inflate(R.layout.book_detail_item_title, parent, false)
            }

            6 -> {
                from.inflate(R.layout.book_detail_item_book_status, parent, false)
            }

            // Type 16 is built in code with a 10 dp start margin and a 15 dp end margin;
            // bindRecommend later adjusts only its top margin.
            16 -> {
                CommonItemView(context).apply {
                    setBackgroundResource(R.drawable.bg_store_common_item)
                    val lps = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lps.marginStart = DimenUtil.dp2px(10)
                    lps.marginEnd = DimenUtil.dp2px(15)
                    layoutParams = lps
                }
            }

            15 -> {
                from.inflate(R.layout.book_detail_item_loading_or_error, parent, false)
            }

            17 -> {
                from.inflate(R.layout.book_detail_item_tab_bar, parent, false)
            }

            14 -> {
                from.inflate(R.layout.book_detail_item_trial_content, parent, false)
            }

            // Type 7 is an empty spacer whose height comes from the book_detail_view_pager_height
            // dimension.
            7 -> {
                View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        APP.getResources()
                            .getDimensionPixelOffset(R.dimen.book_detail_view_pager_height)
                    )
                    id = R.id.book_detail_item_header_in_rv
                }
            }

            // Type 18 is a centered 12 sp gray hint with 45 dp bottom padding; it is kept in
            // thresholdTextView as soon as it is created.
            18 -> {
                TextView(context).apply {
                    setPadding(
                        DimenUtil.dp2px(15),
                        0,
                        DimenUtil.dp2px(15),
                        DimenUtil.dp2px(45)
                    )
                    setTextColor(APP.getAppColor(R.color.font_gray_999))
                    textSize = 12f
                    setText(R.string.pull_to_enter_read)
                    gravity = Gravity.CENTER
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    thresholdTextView = this
                }
            }

            // Type 19 is a plain 15 dp spacer.
            19 -> {
                View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(15)
                    )
                }
            }

            else -> {
                // Any other type, including -1, gets the divider layout.
                from.inflate(R.layout.book_detail_item_divider, parent, false)
            }
        }
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Copying the property into a local lets Kotlin treat it as non-null after the check.
        val items = items
        if (items.isNullOrEmpty()) {
            return
        }
        val item = items[position]
        // Dispatch is on the model class, not the view type; items matching no branch, such as
        // spacers, bind nothing.
        when (item) {
            is BookModelItemTitle -> bindTitle(holder, item, position)
            is BookModelItemThresholdText -> bindThresholdText(holder, item)
            is BookModelItemRecommend -> bindRecommend(holder, item, position)
            is BookModelItemTrialContent -> bindTrialContent(holder, item)
            is BookModelItemRecommendLoading -> bindRecommendLoading(holder, item, position)
            is BookModelItemTabBar -> bindTabBar(holder, item)
            is BookModelItemSummary -> bindSummary(holder, item, position)
            is BookModelItemThree -> bindThree(holder, item)
            is BookModelItemTag -> bindTags(holder.getView<RecyclerView>(com.torbedor.read.storytube.R.id.rv_tags), item.tags)
            is BookModelItemStatus -> bindStatus(holder, item)
        }
    }

    /**
     * Sets the title and chooses the bottom margin from the next row's type.
     */
    private fun bindTitle(holder: BaseRVHolder, item: BookModelItemTitle, position: Int) {
        holder.setText(com.torbedor.read.storytube.R.id.tv_title, item.title)

        val itemView = holder.itemView

        val lps = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // A following type 6 row (the book status layout) gets no gap. Example: title at 3 and
        // status at 4 give margin 0; any other next row, or none, gives 10 dp.
        if (itemCount > position + 1 && getItemViewType(position + 1) == 6) {
            lps.bottomMargin = 0
        } else {
            lps.bottomMargin = DimenUtil.dp2px(10)
        }
        // Reassigning the layout params applies the changed margin.
        itemView.layoutParams = lps
    }

    private fun bindThresholdText(holder: BaseRVHolder, item: BookModelItemThresholdText) {
        (holder.itemView as TextView).apply {
            text = item.text
            thresholdTextView = this
        }
    }

    /**
     * Fills a recommendation row, sets its click action and starts the cover load.
     */
    private fun bindRecommend(holder: BaseRVHolder, item: BookModelItemRecommend, position: Int) {
        val commonItemView = holder.itemView as CommonItemView
        val lps = commonItemView.layoutParams as RecyclerView.LayoutParams
        // Expects position 1 or more; at position 0, get(-1) throws.
        val prevItem = items?.get(position - 1)

        // The first recommendation under the tab bar row (type 17) gets a 20 dp top gap; others
        // get none.
        if (prevItem != null && prevItem.type == 17) {
            lps.topMargin = DimenUtil.dp2px(20)
        } else {
            lps.topMargin = 0
        }

        commonItemView.apply {
            // A failure in setBookID is swallowed so the remaining fields are still filled.
            try {
                setBookID(item.bookId)
            } catch (ignored: Throwable) {
            }
            setAuthorNameText(item.author ?: "")
            setBookNameText(item.bookName)
            setBookDescriptionText(item.desc ?: "")
            setIsShowCover(true)
            // The score is halved for the rating, so a score of 8 shows as 4.
            setRatingNum(item.score / 2)
            // The hot badge appears only when hotCount is non-empty and not "0"; the count is
            // passed on in either case.
            setShowHot(
                !item.hotCount.isNullOrEmpty() && "0" != item.hotCount
            )
            setHotCount(item.hotCount)
            // Marks the fragment as having opened another book, starts a new detail page through
            // BookStoreFragmentManager, then logs a book_detail_click event.
            setOnClickListener {
                val bundle = Bundle()
                bundle.putString("mBookId", item.bookId)
                bundle.putString("mInfoId", infoId)
                bundle.putString("mInfoType", infoType)
                bundle.putSerializable(
                    "from_page_info",
                    FromPage("detail", "", bookDetail?.id.toString())
                )
                fragment.setOpenedOtherBook(true)
                BookStoreFragmentManager.getInstance()
                    .startFragment(1, bundle)
                val event = mutableMapOf<String, String>()
                event["type"] = "like"
                event["id"] = bookDetail?.id.toString()
                event["name"] = bookDetail?.name.toString()
                event["clickid"] = item.bookId
                event["clickname"] = item.bookName
                BEvent.firebaseEvent("book_detail_click", event)
            }
        }

        loadCoverImage(item, commonItemView)
    }

    private fun loadCoverImage(
        item: BookModelItemRecommend,
        commonItemView: CommonItemView
    ) {
        // The cache key is derived from the cover URL, so equal URLs share one cached bitmap.
        val coverUrl = item.coverUrl
        val cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverUrl)
        val cover = VolleyLoader.getInstance().getCachedBitmap(
            cacheKey
        )
        // The view is tagged with its URL before any request, so CoverLoadListener can drop a
        // response that arrives after the view was rebound to another book.
        commonItemView.setTag(R.id.store_volley_image_tag, coverUrl)
        // A missing or recycled cached bitmap triggers a network load, with the default cover
        // shown meanwhile.
        if (cover == null || cover.isRecycled) {
            commonItemView.showDefaultCover()
            VolleyLoader.getInstance().get(coverUrl, cacheKey,
                CoverLoadListener(commonItemView)
            )
        } else {
            commonItemView.setCoverNoAnimation(cover)
        }
    }

    /**
     * Holds only the target view; the cover is applied only if the view still waits for the same
     * URL.
     */
    class CoverLoadListener(val view: CommonItemView) :
        ImageListener {
        override fun onResponse(response: ImageContainer?, isImmediate: Boolean) {
            // A null response throws here; a response without a bitmap is ignored.
            if (!ObjectUtil.isNull(
                    response!!.mBitmap
                )
            ) {
                // Example: a view bound to book A and rebound to B before A's image arrives now
                // carries B's URL, so A's image is discarded.
                if (view.getTag(R.id.store_volley_image_tag) != null &&
                    view.getTag(R.id.store_volley_image_tag) == response.requestUrl
                ) {
                    view.setCover(response.bitmap)
                }
            }
        }

        /**
         * Load errors are ignored, so the default cover stays.
         */
        override fun onErrorResponse(error: ErrorVolley?) = Unit
    }

    private fun bindRecommendLoading(
        holder: BaseRVHolder,
        item: BookModelItemRecommendLoading,
        position: Int
    ) {
        // Shows either a progress indicator or a retry text, depending on item.isError.
        val progress = holder.getView<View>(R.id.loading_progress)
        val txt = holder.getView<TextView>(R.id.loading_anim_txt)
        if (item.isError) {
            progress.visibility = View.GONE
            // txt must exist in the layout; a missing view throws.
            txt!!.visibility = View.VISIBLE
            txt.setTextColor(APP.getAppColor(R.color.app_theme_color))
            txt.setText(R.string.cartoon_chapter_load_error)
            txt.setBackgroundResource(R.drawable.ripple_btn_bg)

            // Retry clears the error flag and rebinds this row so it shows progress again, then
            // asks the presenter to reload. The position is the one captured at bind time.
            txt.setOnClickListener {
                item.isError = false
                val rvContainer = fragment.findCachedViewById(R.id.rv_container) as RecyclerView?
                rvContainer?.adapter?.notifyItemChanged(position)
                fragment.getDetailPresenter().loadRecommend()
            }

        } else {
            txt!!.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }
    }

    private fun bindTrialContent(holder: BaseRVHolder, item: BookModelItemTrialContent) {
        val s = item.content

        // Each line break is doubled so paragraphs are separated by a blank line; "a\nb" becomes
        // "a\n\nb". Null content is passed through.
        holder.setText(com.torbedor.read.storytube.R.id.tv_content, s?.replace("\n", "\n\n", false))
    }

    private fun bindTabBar(holder: BaseRVHolder, item: BookModelItemTabBar) {
        val tabLayout = holder.getView(R.id.tab_layout) as TabLayout

        // Height is 0 before the first layout, so only a measured value replaces tabHeight.
        if (tabLayout.height > 0) {
            tabHeight = tabLayout.height
        }

        // The bound item is stored as the TabLayout's tag. Rebinding the same item, compared with
        // equals, skips rebuilding the tabs and listeners.
        if (item == tabLayout.tag) {
            return
        }

        tabLayout.tag = item
        // The list bar gets a new listener each time it is rebuilt; the field keeps the instance
        // so selectTab can detach it.
        listTabLayout = tabLayout
        listTabListener = TabSelectionListener(tabLayout)
        configureTabs(tabLayout, listTabListener)
    }

    private fun configureTabs(
        tabLayout: TabLayout?,
        listener: TabSelectionListener?
    ) {
        // Clears tabs and listeners, then adds trial and trend tabs tagged "trial" and "trend"; a
        // null layout is left alone.
        if (tabLayout != null) {
            tabLayout.removeAllTabs()
            tabLayout.clearOnTabSelectedListeners()
            val trialTab = tabLayout.newTab()
            trialTab.text = APP.getString(R.string.label_text_trial)
            trialTab.tag = "trial"
            tabLayout.addTab(trialTab)

            val trendTab = tabLayout.newTab()
            trendTab.text = APP.getString(R.string.label_trending_stories)
            trendTab.tag = "trend"
            tabLayout.addTab(trendTab)
            // The selection is made before the listener is added, so setting up the tabs does not
            // fire onTabSelected.
            tabLayout.selectTab(if (defaultTabIndex == 0) trialTab else trendTab)
            if (listener != null) {
                tabLayout.addOnTabSelectedListener(listener)
            }
        }
    }

    /**
     * Selects a tab without firing this adapter's own listener. Nothing happens for a null layout,
     * a tab already selected, or an index of tabCount or more.
     */
    fun selectTab(tabLayout: TabLayout?, index: Int) {
        if (tabLayout != null &&
            tabLayout.selectedTabPosition != index &&
            tabLayout.tabCount > index
        ) {
            // The matching listener is removed around the selection, so mirroring does not recurse
            // back into onTabSelected.
            if (tabLayout == stickyTabLayout) {
                stickyTabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            }
            if (tabLayout == listTabLayout) {
                listTabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            }
            tabLayout.selectTab(tabLayout.getTabAt(index))
            if (tabLayout == stickyTabLayout) {
                stickyTabListener?.let { tabLayout.addOnTabSelectedListener(it) }
            }
            if (tabLayout == listTabLayout) {
                listTabListener?.let { tabLayout.addOnTabSelectedListener(it) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSummary(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        holder.setText(com.torbedor.read.storytube.R.id.tv_book_name, item.bookName)
        holder.setText(R.id.tv_author, item.authorName)
        holder.setText(R.id.tv_hot, item.hotCount)

        // The description is bound after the name, author and hot count; see bindDescription for
        // the expand rules.
        bindDescription(holder, item, position)

        holder.setText(
            com.torbedor.read.storytube.R.id.tv_chapter_count,
            APP.getFormattedString(R.string.book_detail_tab_chapter_header, item.chapterCount)
        )

        holder.getView<TextView>(com.torbedor.read.storytube.R.id.tv_status).apply {
            // Incomplete books show an empty status text.
            text = if (item.isComplete) APP.getString(R.string.label_completed) else ""
        }

        holder.getView<View>(R.id.layer_catalog).setOnClickListener {
            // The event carries bookDetail even when it is null.
            EventBusHelper.showCatalog(bookDetail)
        }
    }

    /**
     * Collapses the description to 3 lines with a "more" group, and expands it on click when the
     * text overflows.
     */
    private fun bindDescription(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        val gpMore = holder.getView<View>(R.id.gp_more)
        val tvDesc = holder.getView<TextView>(com.torbedor.read.storytube.R.id.tv_desc)

        // Runs once after the next layout, removing itself first. If the view has since been
        // rebound to another description, the tag check drops the result.
        tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (item.desc != tvDesc.tag) {
                    return
                }
                val l = tvDesc.layout
                if (l != null) {
                    val lineCount = l.lineCount
                    // "More" shows only with at least 3 lines and an ellipsized last line.
                    // Example: text that fits in 2 lines hides gp_more.
                    if (lineCount < 3 || l.getEllipsisCount(lineCount - 1) <= 0) {
                        gpMore.visibility = View.GONE
                    } else {
                        gpMore.visibility = View.VISIBLE
                    }
                }
            }
        })

        tvDesc.text = item.desc
        // The tag is what the layout listener compares against to tell whether this binding is
        // still current.
        tvDesc.tag = item.desc

        tvDesc.setOnClickListener {
            val l = tvDesc.layout
            if (l != null) {
                val lineCount = l.lineCount
                // Clicks are ignored when there are no lines, or 1 to 3 lines with nothing
                // ellipsized; otherwise the flag flips and the row rebinds.
                if (lineCount <= 0 || (1 <= lineCount && 3 >= lineCount && l.getEllipsisCount(
                        lineCount - 1
                    ) <= 0)
                ) {
                    return@setOnClickListener
                }
                item.isExpandedDesc = !item.isExpandedDesc
                notifyItemChanged(position)
            }
        }

        // When the present layout shows short text with nothing cut off, maxLines and gp_more are
        // left unchanged. A null layout falls through to apply the expanded or collapsed state.
        val l = tvDesc.layout
        if (l != null) {
            val lineCount = l.lineCount
            if (lineCount <= 0 || (1 <= lineCount && 3 >= lineCount && l.getEllipsisCount(lineCount - 1) <= 0)) {
                return
            }
        }
        if (item.isExpandedDesc) {
            tvDesc.maxLines = Integer.MAX_VALUE
            gpMore.visibility = View.GONE
        } else {
            tvDesc.maxLines = 3
            gpMore.visibility = View.VISIBLE
        }
    }

    private fun bindStatus(holder: BaseRVHolder, item: BookModelItemStatus) {
        val price = holder.getView<DiscountPriceTextView>(R.id.tv_price)
        val label = holder.getView<View>(R.id.tv_label)

        // Price and label are hidden together when there is no discount price; otherwise showPrice
        // gets the discount and the regular price.
        if (StringUtil.isEmpty(item.discountPrice)) {
            label.visibility = View.GONE
            price.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            price.visibility = View.VISIBLE
            price.showPrice(
                item.discountPrice,
                item.price
            )
        }
        bindText(holder, R.id.tv_end_time, item.endTime)
        bindText(holder, com.torbedor.read.storytube.R.id.tv_status, item.status)
        bindText(holder, R.id.tv_word_count, item.wordsCount)
        bindText(holder, R.id.tv_add_time, item.addedTime)
    }

    /**
     * Hides the view for an empty string and shows the text otherwise; the text must not be null.
     */
    private fun bindText(holder: BaseRVHolder, resId: Int, text: String) {
        val endTime = holder.getView<TextView>(resId)
        if (text.isNotEmpty()) {
            endTime.visibility = View.VISIBLE
            endTime.text = text
        } else {
            endTime.visibility = View.GONE
        }
    }

    private fun bindThree(
        holder: BaseRVHolder,
        item: BookModelItemThree
    ) {
        // Fills each child cell with the book at the same index.
        val parent = holder.itemView as ViewGroup
        for (i in 0 until parent.childCount) {
            val child = (holder.itemView as ViewGroup).getChildAt(i)
            // Extra cells become INVISIBLE rather than GONE, so they still take up space. Example:
            // 3 cells and 2 books hide only the third.
            if (i < item.list.size) {
                val tdata = item.list[i]
                child.visibility = View.VISIBLE
                val tvName = child.findViewById<TextView>(R.id.tv_name)
                tvName.text = tdata.book_name
                val ivCover: ImageView = child.findViewById(com.torbedor.read.storytube.R.id.iv_cover)
                ImageLoader.loadImage(ivCover, tdata.pic_url)
                // Same navigation and event logging as a recommendation click, using this cell's
                // book.
                child.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mBookId", tdata.book_id)
                    bundle.putString("mInfoId", infoId)
                    bundle.putString("mInfoType", infoType)
                    bundle.putSerializable(
                        "from_page_info",
                        FromPage("detail", "", bookDetail?.id.toString())
                    )
                    fragment.setOpenedOtherBook(true)
                    BookStoreFragmentManager.getInstance()
                        .startFragment(1, bundle)
                    val event = mutableMapOf<String, String>()
                    event["type"] = "like"
                    event["id"] = bookDetail?.id.toString()
                    event["name"] = bookDetail?.name.toString()
                    event["clickid"] = tdata.book_id
                    event["clickname"] = tdata.book_name
                    BEvent.firebaseEvent("book_detail_click", event)
                }
            } else {
                child.visibility = View.INVISIBLE
            }
            // Every cell's hot badge is hidden, filled or not.
            val tvHot = child.findViewById<View>(R.id.tv_hot)
            tvHot.visibility = View.GONE
        }
    }

    private fun bindTags(
        rvTags: RecyclerView,
        tags: List<Tag>?
    ) {
        // Each bind installs a new horizontal layout manager and a new adapter on the tag list.
        rvTags.layoutManager = ExceptionLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        val adapter: RecyclerView.Adapter<*> = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                // Null tags give no chips.
                return tags?.size ?: 0
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.book_store_channel_item_tag_item, parent, false)
                return BaseRVHolder.getRecyclerHolder(context, view)
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val chip = holder.itemView as Chip
                if (tags != null) {
                    // Only the last chip gets a 15 dp end margin.
                    if (position == tags.size - 1) {
                        val lps =
                            chip.layoutParams as ViewGroup.MarginLayoutParams
                        lps.marginEnd = DimenUtil.dp2px(15)
                        chip.layoutParams = lps
                    }
                    chip.text = tags[position].name
                    // Starts a search for the chip's text and logs that text as both tag id and
                    // tag name.
                    chip.setOnClickListener {
                        val tagText = chip.text.toString()
                        SearchHelper.startSearch(tagText, "")

                        val event = mutableMapOf<String, String>()
                        event["type"] = "tag"
                        event["id"] = bookDetail?.id.toString()
                        event["name"] = bookDetail?.name.toString()
                        event["tagid"] = tagText
                        event["tagname"] = tagText
                        BEvent.firebaseEvent("book_detail_click", event)
                    }
                }
            }
        }
        rvTags.adapter = adapter
    }

    /**
     * Kept so selectTab can detach and reattach exactly the listener attached to each bar.
     */
    private var stickyTabListener: TabSelectionListener? = null
    private var listTabListener: TabSelectionListener? = null

    /**
     * Listener bound to one tab bar; the shared adapter state lets both bars act as one control.
     */
    inner class TabSelectionListener(private val tabLayout: TabLayout?) :
        TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tabLayout != null) {
                // Records the new index first, so the mirroring calls at the end use it.
                defaultTabIndex = tabLayout.selectedTabPosition
            }
            val position = findTabBarPosition()
            // Fragment callbacks and offset updates run only when the tab tag actually changes.
            if (currentTag != tab?.tag) {
                floatTabLayout = tabLayout
                // A null tag keeps the previous tag.
                currentTag = tab?.tag as String? ?: currentTag
                when (currentTag) {
                    "trend" -> {
                        // The offset is measured before fragment.onTrendTabSelected runs, while
                        // the trial content row is still in the list.
                        val trailPosition = findTrialContentPosition()
                        if (trailPosition != -1) {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            val view = layoutManager.findViewByPosition(trailPosition)
                            // If the trial row is not laid out, the top counts as 0. Example: with
                            // tabHeight 120, the offset becomes -120.
                            scrollOffset = view?.top ?: 0
                            scrollOffset -= tabHeight
                        }
                        fragment.onTrendTabSelected()
                    }

                    "trial" -> {
                        fragment.onTrialTabSelected()
                    }
                }
            }
            // Scrolls only when the last tag change came from the sticky bar. Trial returns to the
            // saved offset, and trend puts the tab bar row at the top.
            if (floatTabLayout == stickyTabLayout && position != -1) {
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(
                    position, if (currentTag == "trial")
                        scrollOffset
                    else 0
                )
            }
            // Mirrors the index onto both bars; selectTab skips a bar already at that index, so
            // the bar that fired is not touched again.
            selectTab(stickyTabLayout, defaultTabIndex)
            selectTab(listTabLayout, defaultTabIndex)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    }

}
