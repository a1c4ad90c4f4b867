/*
 * Shows one ranking category as a set of rank-rule tabs and a paged book list, and switches the
 * list when a tab is tapped. Each selected rank id gets its own paging adapter, wrapped in a
 * ConcatAdapter with a load-state footer. Both are cached in maps keyed by that id, so returning
 * to a tab reuses the same adapter. loadBooks collects PagingData from the shared RankViewModel
 * into the adapter of the rank that was selected when the load started, and the load-state
 * callbacks drive the progress, empty and retry views. Tab taps, book taps and onResume also send
 * ranking analytics events through EventTracker.
 */
package com.torbedor.read.kt.rank.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankRuleBooklistBinding
import com.torbedor.read.databinding.RankRuleLayoutBinding
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.rank.decoration.RankBookDecoration
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import com.torbedor.read.kt.rank.viewmodel.RankViewModel.RankUiModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.GetRankingBlockModel
import com.torbedor.read.kt.statistic.model.clickRankingContent
import helper.imageLoader
import helper.loadBookCover
import hk.BookStoreNavigator.openBookListPage
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import launcher.BookOpenChecker
import bq.EventTracker
import extensions.dpToPx
import extensions.setDrawableStart
import ui.setLayoutWidth
import searchui.ViewUtil
import pm.DateUtil

/**
 * Needs categoryItem to do any work. When built through the empty constructor, categoryItem stays
 * null, so no tabs are added and loadBooks returns at once.
 */
class RankRuleBookListFragment() : BookStoreFragmentBase() {
    lateinit var binding: FragmentRankRuleBooklistBinding
    lateinit var viewModel: RankViewModel
    /**
     * Paging adapters keyed by the selected rankingId, or "0" when no rank is selected. Entries
     * are added by getOrCreateConcatAdapter and never removed, so pages loaded for a rank survive
     * switching away and back.
     */
    var bookListAdapters = HashMap<String, RankTypeBookListAdapter>()
    /**
     * Uses the same keys as bookListAdapters. Each value is what the RecyclerView is given: the
     * paging adapter followed by its footer.
     */
    var concatAdapters = HashMap<String, ConcatAdapter>()
    /**
     * Read from the "position" argument. It is sent 1-based as page_number in events and compared
     * with RankCategoryFragment.selectedIndex in onResume.
     */
    var position = 0 // 分类位置
    var categoryItem: RankCategoryItem? = null
    /**
     * Written by the footer on every bind, and true only when the last bound footer showed an
     * append error. A drag in the list then retries the current adapter.
     */
    var loadError = false
    /**
     * The running collection of rank pages. loadBooks cancels it before starting another, so only
     * one rank feeds an adapter at a time.
     */
    private var loadJob: Job? = null

    constructor(item: RankCategoryItem) : this() {
        categoryItem = item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment when there is one, so sibling rank pages share one
        // RankViewModel; otherwise scoped to this fragment.
        viewModel = ViewModelProvider(parentFragment ?: this)[RankViewModel::class.java]
        position = arguments?.getInt("position", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankRuleBooklistBinding.inflate(inflater)
        // Runs before loadBooks because it creates the adapter for the current rank id, which
        // loadBooks then looks up. Without that adapter, the loaded pages would have no target.
        setupRecyclerView()
        // Loads data without sending analytics. The page and block events come from onResume and
        // tab taps instead.
        loadBooks(isTrackPage = false, isTrackBlock = false)
        return binding.root
    }

    private fun setupRecyclerView() {
        binding.booklistId.apply {
            layoutManager = LinearLayoutManager(this@RankRuleBookListFragment.context)
            adapter = getOrCreateConcatAdapter()
            addItemDecoration(RankBookDecoration())
        }
        addRankTabs()
        binding.booklistId.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag restarts a failed append; fling and idle state changes do
                // nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && loadError) {
                    getCurrentBookListAdapter()?.retry()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }


        })

    }

    private fun onRankClicked(
        categoryItem: RankCategoryItem,
        rankItem: RankRuleData
    ) {
        // Stored before the adapter swap and the load, because both read the category's selected
        // rank.
        categoryItem.selectRankId = rankItem.rankingId
        binding.booklistId.adapter =  getOrCreateConcatAdapter()
        // Tapping the tab that is already selected still reloads it and sends the block event, but
        // no page event.
        loadBooks(isTrackPage = false, isTrackBlock = true, loadData = true)
        updateTabSelection()
    }

    private fun addRankTabs() {
        // With no category or no rule list, no tabs are built and selectRankId is not defaulted.
        val item = categoryItem ?: return
        val rankItems = item.list ?: return
        // Tabs are added in list order, so child i of rankRuleRoot matches list[i], which
        // updateTabSelection relies on. When no rank is chosen yet, the first rule's id becomes
        // the selection.
        rankItems.forEach { tab ->
            if (item.selectRankId.isNullOrBlank()) {
                item.selectRankId = tab.rankingId
            }
            // Selected state is decided only at build time; later changes are restyled by
            // updateTabSelection.
            val tabView = createRankTab(tab, tab.rankingId == item.selectRankId)
            tabView.setOnClickListener {
                onRankClicked(item, tab)
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.rankRuleRoot.addView(tabView, ViewGroup.LayoutParams(-1, -2))
        }
    }

    /**
     * A selected tab gets a theme-colored bold label on white and the icon from getUrl(true).
     * Other tabs get gray normal text on color_FFFA.
     */
    private fun createRankTab(data: RankRuleData, isSelected: Boolean): ViewGroup {
        val tabBinding = RankRuleLayoutBinding.inflate(layoutInflater)
        // 设置图标
        tabBinding.rankTypeImage.imageLoader(
            data.getUrl(isSelected),
            R.drawable.bg_rect_fd_corner_3dp,
            true
        )

        // 设置文字和样式
        tabBinding.rankRuleTxt.setTextColor(
            APP.getColor(
                if (isSelected) R.color.app_theme_color
                else R.color.font_gray_bbb
            )
        )
        // Passes the current typeface so that only the bold or normal style changes.
        tabBinding.rankRuleTxt.setTypeface(
            tabBinding.rankRuleTxt.typeface,
            if (isSelected) Typeface.BOLD else Typeface.NORMAL
        )
        tabBinding.rankRuleTxt.text = data.rankingTypeName

        // 设置背景
        tabBinding.root.setBackgroundColor(
            APP.getColor(
                if (isSelected) R.color.white
                else R.color.color_FFFA
            )
        )

        // The tag holds the rankingId that updateTabSelection compares against selectRankId.
        tabBinding.root.tag = data.rankingId
        return tabBinding.root
    }

    /**
     * Restyles the existing tabs in place instead of rebuilding them, using the same rules as
     * createRankTab.
     */
    private fun updateTabSelection() {
        val item = categoryItem ?: return
        for (index in 0 until binding.rankRuleRoot.childCount) {
            // Every child is taken to be a tab root from createRankTab, and index i to match
            // item.list[i].
            val tabView = binding.rankRuleRoot.getChildAt(index) as ViewGroup
            // Compares with equals on the tag, so a tab counts as selected when its stored
            // rankingId equals the category's selectRankId.
            val isSelected = item.selectRankId  == tabView.tag
            item.list?.get(index)?.let { tab ->
                tabView.findViewById<ImageView>(R.id.rank_type_image)
                    .imageLoader(
                        tab.getUrl(isSelected),
                        R.drawable.bg_rect_fd_corner_3dp,
                        true
                    )
            }
            val rankText = tabView.findViewById<TextView>(R.id.rank_rule_txt)
            rankText.setTextColor(
                APP.getColor(
                    if (isSelected) R.color.app_theme_color
                    else R.color.font_gray_bbb
                )
            )
            rankText.setTypeface(
                rankText.typeface,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL
            )
            tabView.setBackgroundColor(
                APP.getColor(
                    if (isSelected) R.color.white
                    else R.color.color_FFFA
                )
            )
        }
    }

    /**
     * Returns the cached ConcatAdapter for the selected rank's id. On first use for that id, it
     * builds a RankTypeBookListAdapter, registers its load-state listener and footer, and caches
     * both under the id. With no selected rank, the key is "0".
     */
    private fun getOrCreateConcatAdapter(): ConcatAdapter {
        val currentId = categoryItem?.getSelectRank()?.rankingId ?: "0"
        var concatAdapter = concatAdapters[currentId]

        if (concatAdapter == null) {
            val baseAdapter = RankTypeBookListAdapter()
            bookListAdapters[currentId] = baseAdapter

            // 添加加载状态监听
            baseAdapter.addLoadStateListener { combinedLoadStates ->
                binding.noDataView.visibility = View.GONE
                // Both views are cleared on every callback, so at most one of the empty view and
                // the progress bar ends up shown.
                binding.mdProgress.visibility = View.GONE
                // Only the refresh state is read; append loading and append errors are left to the
                // footer. For example, a refresh that ends with zero items shows the no-data view,
                // while a refresh that fails after items were already shown leaves both views
                // hidden.
                when (combinedLoadStates.refresh) {
                    is LoadState.NotLoading -> {
                        if (baseAdapter.itemCount <= 0) {
                            binding.noDataView.visibility = View.VISIBLE
                            binding.noDataView.showNoData(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.default_icon_no_coin
                                )!!, resources.getString(R.string.no_data), 0.24f
                            )
                        }
                    }

                    is LoadState.Loading -> {
                        binding.mdProgress.visibility = View.VISIBLE
                    }

                    is LoadState.Error -> {
                        if (baseAdapter.itemCount < 1) {
                            // The width is copied only once the list has been measured, so a zero
                            // width before layout is never applied.
                            if (binding.booklistId.measuredWidth > 0)
                                binding.noDataView.setLayoutWidth(binding.booklistId.measuredWidth)
                            binding.noDataView.visibility = View.VISIBLE
                            // Retry goes to this adapter, the one whose refresh failed.
                            binding.noDataView.setRetryListener {
                                baseAdapter.retry()
                            }
                        }
                    }
                }
            }

            // 创建footer适配器
            val footerAdapter = RankTypeBookFooter { baseAdapter.retry() }

            // withLoadStateFooter feeds the adapter's append state to the footer and returns a
            // ConcatAdapter of the two.
            concatAdapter = baseAdapter.withLoadStateFooter(footerAdapter)
            concatAdapters[currentId] = concatAdapter
        }
        return concatAdapter
    }

    private fun getCurrentBookListAdapter(): RankTypeBookListAdapter? {
        // Uses the same key rule as getOrCreateConcatAdapter. Returns null when no adapter was
        // built for the current rank.
        val currentId = categoryItem?.getSelectRank()?.rankingId ?: "0"
        return bookListAdapters[currentId]
    }

    inner class RankTypeBookFooter(val retry: () -> Unit) :
        LoadStateAdapter<PageFooterViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            loadState: LoadState
        ): PageFooterViewHolder {
            return PageFooterViewHolder(parent, retry)
        }

        override fun onBindViewHolder(holder: PageFooterViewHolder, loadState: LoadState) {
            holder.itemView.visibility = View.VISIBLE
            // Cleared first and set only for an Error state, so the flag follows the most recently
            // bound footer across all ranks.
            loadError = false
            when (loadState) {
                is LoadState.Loading -> {
                }

                is LoadState.NotLoading -> {
                    holder.finishView.visibility = View.VISIBLE
                }

                is LoadState.Error -> {
                    loadError = true
                }
            }
        }
    }

    inner class PageFooterViewHolder(parent: ViewGroup, val retryCallback: () -> Unit) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.page3_load_footer, parent, false)
        ) {
        val finishView: View = itemView.findViewById(R.id.finish_view_id)
        val failedTxt: TextView = itemView.findViewById(R.id.text_tip_id)
        val retryBtn: Button = itemView.findViewById(R.id.retry_btn)

        /**
         * Finish text, failure text and retry button all start hidden. The retry button calls the
         * owning adapter's retry when tapped.
         */
        init {
            finishView.visibility = View.GONE
            failedTxt.visibility = View.GONE
            retryBtn.visibility = View.GONE
            retryBtn.setOnClickListener { retryCallback() }
        }
    }

    /**
     * Pages RankUiModel items into row kinds chosen by uiType and numbers the book rows. It also
     * records each bound book's cover for the book list page opened on click.
     */
    inner class RankTypeBookListAdapter :
        PagingDataAdapter<RankUiModel, BaseRVHolder>(diffCallback) {
        /**
         * Becomes true once any subtitle row binds and is never reset, which shifts the book
         * numbering down by one.
         */
        var hasSubtitle = false
        var bookCovers: ArrayList<BookCover> = arrayListOf()
        /**
         * Book ids already in bookCovers; when add returns false, the duplicate is skipped.
         */
        private val coverBookIds = hashSetOf<Any?>()

        override fun getItemViewType(position: Int): Int {
            // Null items are paging placeholders. They fall back to the default type 0 and get an
            // empty View.
            val item = getItem(position) ?: return super.getItemViewType(position)
            return item.uiType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            // Type 1 is a book row, 2 a subtitle and 3 a 5dp spacer; any other type gets an empty
            // View.
            val view = when (viewType) {
                1 -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.book_item_in_rank, parent, false)
                }

                2 -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.sub_title_in_rank, parent, false)
                }

                3 -> {
                    View(parent.context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(5))
                    }
                }

                else -> {
                    View(parent.context)
                }
            }
            return BaseRVHolder.getRecyclerHolder(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Placeholders are left unbound.
            val item = getItem(position) ?: return
            holder.itemView.tag = item
            when (item) {
                is RankUiModel.RankTypeSubTitle -> {
                    holder.setText(R.id.rank_subtitle, item.title)
                    holder.getView<ImageView>(R.id.sub_title_img).imageTintList =
                        ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
                    hasSubtitle = true
                }

                is RankUiModel.RankBookViewUiModel -> {
                    // With a subtitle at position 0, the book at position 1 shows "1"; without a
                    // subtitle, the book at position 0 shows "1".
                    val rankIndex = if (hasSubtitle) position else position + 1
                    // Bold is set on every bind and cleared in the else branch because holders are
                    // reused between top-three rows and lower rows.
                    holder.getView<TextView>(R.id.num).paint?.isFakeBoldText = true

                    // Ranks 1 to 3 use the theme color; every other rank uses font_gray_999 at
                    // normal weight.
                    when (rankIndex) {
                        1 -> holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        2 -> holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        3 -> holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        else -> {
                            holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.font_gray_999))
                            holder.getView<TextView>(R.id.num).paint?.isFakeBoldText = false
                        }
                    }

                    holder.setText(R.id.num, rankIndex.toString())
                    holder.getView<ImageView>(R.id.iv_cover).loadBookCover(
                        item.bookItem.picUrl,
                        0,
                        true,
                        item.bookItem.bookId
                    )
                    holder.setText(R.id.tv_title, item.bookItem.bookName)

                    val hotDrawable = ContextCompat.getDrawable(
                        APP.getAppContext(),
                        R.drawable.icon_hot
                    )
                    // The icon is sized to a 12dp square before it is set as the start drawable.
                    hotDrawable?.setBounds(0, 0, dpToPx(12), dpToPx(12))
                    holder.getView<TextView>(R.id.tv_hot).setDrawableStart(hotDrawable)
                    holder.setText(R.id.tv_hot, item.bookItem.popularCount)

                    val authorName = item.bookItem.authorName
                    val tag = item.bookItem.tag
                    // Example: author "A" with tag "B" shows "A · B"; a null tag shows only "A".
                    val authorInfo = if (tag != null) "$authorName · $tag" else authorName
                    holder.setText(R.id.author, authorInfo)

                    holder.itemView.setOnClickListener {
                        // position is captured at bind time and sent as the content position in
                        // the click event.
                        onItemClick(item, position)
                    }
                    try {
                        // Each bound book is appended once. The list is handed to openBookListPage when
                        // a book is opened.
                        if (coverBookIds.add(item.bookItem.bookId))
                            bookCovers.add(BookCover(item.bookItem.bookId, item.bookItem.picUrl))
                    } catch (e: Exception) {
                    }
                }
                else -> {}
            }
        }

        /**
         * Sends the click event, then opens the book unless ViewUtil.isFastClick(1000L) returns
         * true. The event is still sent for taps that isFastClick rejects.
         */
        private fun onItemClick(item: RankUiModel, position: Int) {
            categoryItem?.let { categoryItem ->
                val clickedBook = (item as RankUiModel.RankBookViewUiModel).bookItem
                // rankingName fills both the page and block arguments, and the fragment's position
                // is sent as the category index.
                EventTracker.trackEvent(
                    clickRankingContent.getClickRankingContent(
                        categoryItem.rankingName,
                        categoryItem.categoryId,
                        this@RankRuleBookListFragment.position,
                        categoryItem.rankingName,
                        categoryItem.rankRuleId,
                        categoryItem.getSelectRank()?.rankingType ?: "",
                        ContentParam(clickedBook.bookName, position, clickedBook.bookId, "book")
                    )
                )
            }
            if (ViewUtil.isFastClick(1000L))
                return
            val novel = (item as RankUiModel.RankBookViewUiModel).bookItem
            // openBookListPage runs inside the callback. It receives the covers collected so far
            // in bind order, the clicked id and the selected rankingId.
            BookOpenChecker.open(novel.bookName, -1, novel.bookId) {
                openBookListPage(
                    bookCovers,
                    item.bookItem.bookId,
                    categoryItem?.getSelectRank()?.rankingId,
                    "ranking",
                    "ranking"
                )
            }
        }
    }

    companion object {
        /**
         * Books match by bookId and subtitles by title in both checks, and items of different
         * kinds never match. A book whose other fields change under the same id is therefore not
         * rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<RankUiModel>() {
            override fun areContentsTheSame(oldItem: RankUiModel, newItem: RankUiModel): Boolean {
                if (oldItem is RankUiModel.RankBookViewUiModel && newItem is RankUiModel.RankBookViewUiModel) {
                    return oldItem.bookItem.bookId == newItem.bookItem.bookId
                }
                if (oldItem is RankUiModel.RankTypeSubTitle && newItem is RankUiModel.RankTypeSubTitle) {
                    return oldItem.title == newItem.title
                }
                return false
            }

            override fun areItemsTheSame(oldItem: RankUiModel, newItem: RankUiModel): Boolean {
                if (oldItem is RankUiModel.RankBookViewUiModel && newItem is RankUiModel.RankBookViewUiModel) {
                    return oldItem.bookItem.bookId == newItem.bookItem.bookId
                }
                if (oldItem is RankUiModel.RankTypeSubTitle && newItem is RankUiModel.RankTypeSubTitle) {
                    return oldItem.title == newItem.title
                }
                return false
            }
        }
    }

    /**
     * Sends the page and/or block events as requested, then, when loadData is true, restarts the
     * page collection for the selected rank. With a null categoryItem nothing happens, events
     * included.
     */
    fun loadBooks(isTrackPage: Boolean, isTrackBlock: Boolean, loadData: Boolean = true) {
        val categoryItem = categoryItem ?: return
        if (isTrackPage) {
            reportEnterRanking(categoryItem, DateUtil.currentTime().toString())
        }
        if (isTrackBlock) {
            // The block event is stamped with DateUtil.timeWithOffset(1), while the page event
            // uses DateUtil.currentTime().
            reportRankingBlock(categoryItem, DateUtil.timeWithOffset(1).toString())
        }
        // onResume passes loadData = false to send events without reloading.
        if (!loadData)
            return
        val targetAdapter = getCurrentBookListAdapter()
        // Cancels the previous collection so that a slower load for an earlier rank cannot keep
        // submitting.
        loadJob?.cancel()
        // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed.
        loadJob = lifecycleScope.launch {
            // Skips the load if viewModel is not set yet, which covers a call before onCreate. A
            // null flow from loadRankPages is also skipped, and collectLatest cancels a pending
            // submitData when newer PagingData arrives.
            if (::viewModel.isInitialized) {
                viewModel.loadRankPages(
                    categoryItem.getSelectRank()
                )?.collectLatest {
                    // The adapter is looked up once at launch, so data goes to the rank that
                    // started this load.
                    targetAdapter?.submitData(it)
                }
            }
        }
    }

    /**
     * Builds the enter-ranking event from the category and its selected rank. page_number is
     * 1-based, so position 0 sends "1". A missing rank or fromPageParam field becomes an empty
     * string; callers in this file never pass fromPageParam.
     */
    fun reportEnterRanking(
        rankCategoryItem: RankCategoryItem,
        eventTime: String,
        fromPageParam: FromPageParam? = null
    ) {
        val rank = rankCategoryItem.getSelectRank()
        val item = EnterRankingModel()
        item.page = rankCategoryItem.rankingName
        item.page_key = rankCategoryItem.categoryId
        item.page_number = (position + 1).toString()
        item.block = rankCategoryItem.rankingName
        item.block_id = rank?.rankingRuleId ?: ""
        item.block_type = rank?.rankingType ?: ""
        item.from_page = fromPageParam?.fromPage ?: ""
        item.from_page_type = fromPageParam?.fromPageType ?: ""
        item.from_page_key = fromPageParam?.fromPageKey ?: ""
        item.event_time = eventTime
        EventTracker.trackEvent(item)
    }

    /**
     * Fills the same fields as reportEnterRanking, but sends them as a GetRankingBlockModel event.
     */
    fun reportRankingBlock(
        rankCategoryItem: RankCategoryItem,
        eventTime: String,
        fromPageParam: FromPageParam? = null
    ) {
        val rank = rankCategoryItem.getSelectRank()
        val item = GetRankingBlockModel()
        item.page = rankCategoryItem.rankingName
        item.page_key = rankCategoryItem.categoryId
        item.page_number = (position + 1).toString()
        item.block = rankCategoryItem.rankingName
        item.block_id = rank?.rankingRuleId ?: ""
        item.block_type = rank?.rankingType ?: ""
        item.from_page = fromPageParam?.fromPage ?: ""
        item.from_page_type = fromPageParam?.fromPageType ?: ""
        item.from_page_key = fromPageParam?.fromPageKey ?: ""
        item.event_time = eventTime
        EventTracker.trackEvent(item)
    }

    /**
     * Sends the page and block events without reloading. This happens only while
     * RankCategoryFragment.isShownState is set and this fragment's position equals
     * RankCategoryFragment.selectedIndex; for example, position 2 selected sends page_number "3".
     */
    override fun onResume() {
        super.onResume()
        if (!RankCategoryFragment.isShownState) {
            return
        }
        if (position == RankCategoryFragment.selectedIndex) {
            loadBooks(isTrackPage = true, isTrackBlock = true, loadData = false)
        }
    }


}
