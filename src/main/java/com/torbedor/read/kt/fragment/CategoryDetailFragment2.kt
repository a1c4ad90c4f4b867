/*
 * Shows a category detail screen with a horizontal row of category tabs above a paged book list,
 * plus a bottom dialog of status and tag filters. Categories come from an activity-scoped view
 * model. When they arrive, the screen either builds the tab row or, if there are none, goes
 * straight to loading books. Book pages are requested through the presenter, which reads the
 * mutable selection state kept here (categoryId, selectedStatus, selectedTag). Each tab, status or
 * tag change updates that state first and then triggers a fresh first-page load. Book list updates
 * are posted to the list view's message queue, so they run in the order they were posted.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.deeplink.AnalyticsHelper

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.FlowLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.CategoryDetailFragmentLayout2Binding
import com.torbedor.read.kt.adapter.CategoryHorScrollableAdapter
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.kt.model.FilterStatu
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel

import com.torbedor.iReader.ui.extension.dialog.BaseDialog

import presenter.CategoryDetailPresenter

import launcher.BookOpenChecker

import util.TextViewDrawables

/**
 * 分类详情页第二版：
 * 上边是分类Tab
 * 下边是tab分类下的书籍
 */
class CategoryDetailFragment2 : BookStoreFragmentBase() {
    var categoryId: String? = ""
    private var title: String = ""
    private var pageId: String? = ""
    /**
     * Assigned only in onCreateView, so reading binding before then throws.
     */
    private lateinit var _binding: CategoryDetailFragmentLayout2Binding
    val binding: CategoryDetailFragmentLayout2Binding
        get() = _binding
    var errorView: View? = null
    /**
     * Scoped to the activity, so other fragments in the same activity share this view model and
     * its loaded categories.
     */
    private val viewModel by viewModels<AllCategoryViewModel>(ownerProducer = { requireActivity() })
    private lateinit var mPresenter2: CategoryDetailPresenter
    var selectedTag: String? = ""

    var selectedStatus: FilterStatu? = null
    /**
     * Tab wrappers built by buildSelectableItems. selectItem indexes into this list by the
     * position the tab adapter reports.
     */
    private var selectedItems: List<CategoryItemBeanWithSelected>? = null

    var filterStatuses: List<FilterStatu>? = null
    var filterTags: List<String>? = null

    var bookAdapter: MoreListRecyclerAdapter? = null
    private var fromPage: FromPage? = null
    private var tagDialog: BaseDialog? = null

    /**
     * Callbacks from the book list adapter. Taps open a book, and the footer triggers paging or a
     * retry.
     */
    val bookItemListener = object : MoreListRecyclerAdapter.AdapterListener {
        override fun onItemClick(v: View?, position: Int) {
            // Only views whose tag is a BookItemBean count as book taps; any other view is
            // ignored.
            if (v != null && v.getTag() != null && v.getTag() is BookItemBean) {
                val p = binding.categoryDetailTitlebar.titleView?.text?.toString()
                AnalyticsHelper.setEntrance("分类_$p")
                val bookBean = v.getTag() as BookItemBean
                val bookId = bookBean.bookId.toString()
                // The book opens only inside the checker's callback. The analytics calls below run
                // straight away, whether or not that callback ever fires.
                BookOpenChecker.checkBeforeOpen(bookBean.bookName, bookBean.getType(), bookId) {
                    BookStoreFragmentManager.getInstance().openBook(bookId, bookBean.coverUrl, bookBean.bookName, bookBean.author, bookBean.isKrForbid(), "pp:categorylist_pt:pt_pi:${categoryId}", view)
                }
                BEvent.firebaseEventBook("category_click", "category_click", categoryId, bookBean.bookName)
                AnalyticsHelper.trackPairs("category_details_book_click", "category_name", title, "book_name", bookBean.bookName,
                        "book_id", bookId,
                        "source", source)
            }
        }

        override fun onLoadMore() {
            loadPage(true)
        }

        override fun onRetry() {
            // Clears the adapter's request state before asking the presenter for the next page
            // again.
            bookAdapter?.setRequestStatus(false)
            loadPage(true)
        }
    }

    /**
     * Mode flags for showErrorView. With 1 the tab row is hidden and the error page sits at the
     * top. With 2 the error page is pushed down and its retry reloads books instead of categories.
     */
    val loadingStatus = 1
    val errorStatus = 2

    private val source: String
        get() = fromPage?.from ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All screen inputs come from the arguments. A missing key leaves categoryId and pageId
        // null, and the title empty.
        categoryId = this.arguments?.getString("categoryId")
        pageId = this.arguments?.getString("id")
        fromPage = arguments?.getSerializable("FROM_PAGE_INFO") as? FromPage
        this.title = this.arguments?.getString("TITLE_NAME") ?: ""
        // The presenter must exist before any loadPage call, because mPresenter2 is lateinit.
        this.mPresenter2 = CategoryDetailPresenter(this)
        BEvent.firebaseEvent("category_click", "category_show", categoryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent. The root is also stored in the base class's rootView.
        _binding = CategoryDetailFragmentLayout2Binding.inflate(inflater)
        rootView = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val dialog = tagDialog
        // Dismisses a visible filter dialog when the view goes away, so it does not stay on screen
        // over a destroyed view.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.categoryDetailTitlebar.apply {
            adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            this.setTitleText(this@CategoryDetailFragment2.title)
            leftIcon.setImageResource(R.drawable.icon_back)
            setIconOnClickListener {
                onBackClick(it)
            }
        }
        binding.categoryRefreshLayout.apply {
            setColorSchemeColors(APP.getColor(R.color.app_theme_color))
            setRefreshableView(binding.categoryBooksListview)
            // Pull-to-refresh starts disabled. postLoadMore and refreshAfterLayout still drive the
            // refresh state in code.
            setEnabled(false) // 默认关闭下拉刷新
            setOnRefreshListener {
                onRefresh()
            }
        }
        binding.categoryBooksListview.apply {
            layoutManager = ExceptionLinearLayoutManager(activity)
            // Kept invisible until showBooks attaches the first adapter.
            visibility = View.INVISIBLE
        }
        binding.categoryParamExpandLayout.apply {
            setOnClickListener {
                onFilterClick(it)
            }
            // 修改filter的颜色
            TextViewDrawables.getCompoundDrawable(this)?.setTint(APP.getColor(R.color.app_theme_color))
        }

        // 请求分类数据
        loadCategories()
        // Categories are requested last, after every view they touch has been set up.
        AnalyticsHelper.trackPairs("category_details_expose", "category_name", title, "source", source)
    }

    private fun loadPage(isLoadMore: Boolean = false) {
        mPresenter2.loadPage(isLoadMore)
    }

    /**
     * On a null result, shows the error page in loadingStatus mode. A non-empty list leads to
     * showCategoryList, which loads books itself. An empty list loads books directly. Every
     * successful path therefore issues exactly one page load.
     */
    private fun onCategoriesLoaded(it: List<CategoryItemBean>?) {
        APP.hideProgressDialog()
        if (it == null) {
            showErrorView()
        } else {
            if (it.size > 0) {
                binding.categoryList.visibility = View.VISIBLE
                // 有分类Tab时，下移顶部布局和列表
                var lp = binding.categoryContentLayout.layoutParams as ViewGroup.MarginLayoutParams
                // With tabs, the content block is pushed down by 80 dp and the book list by 124
                // dp. Without tabs these become 0 and 44 dp.
                lp.topMargin = Util.dp2px(80)
                lp = binding.categoryRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = Util.dp2px(124)

                binding.categoryParamExpandLayout.visibility = View.VISIBLE
                showCategoryList(it)
            } else {
                binding.categoryList.visibility = View.GONE
                var lp = binding.categoryContentLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = 0
                lp = binding.categoryRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = Util.dp2px(44)

                binding.categoryParamExpandLayout.visibility = View.GONE
                loadPage()
            }
        }
    }

    /**
     * Marks the list as finished: the footer stays visible and no further pages are offered.
     */
    private fun finishRefresh() {
        bookAdapter?.setShowFootView(true)
        bookAdapter?.setHasMore(false)
    }

    private fun onBackClick(v: View) {
        BookStoreFragmentManager.getInstance().goBack(true)
    }

    private fun onRefresh() {
        // false asks the presenter to replace the list rather than append to it.
        loadPage() // false是作为刷新，true才是加载更多
    }

    private fun onFilterClick(v: View) {
        showFilterDialog()
    }

    private fun onDoneClick(v: View) {
        tagDialog?.dismiss()
    }

    private fun onErrorRetryClick(status: Int, v: View) {
        // errorStatus retries only the book page. Any other status reloads the category list.
        if (errorStatus == status) {
            loadPage()
        } else {
            loadCategories()
        }
    }

    private fun onErrorViewClick(v: View) {

    }

    private fun onEmptyClick(v: View) {

    }

    private fun updateBookList(adapter: MoreListRecyclerAdapter, isLoadMore: Boolean, list: List<BookItemBean>) {
        // hasMore is always reset to true on each update. Only finishRefresh turns it back off.
        adapter.setHasMore(true)
        if (isLoadMore) {
            adapter.appendBooks(list)
        } else {
            adapter.setBooks(list)
        }
    }

    fun loadCategories() {
        // Adds an observer tied to the view's lifecycle, so the callback stops once the view is
        // destroyed.
        viewModel.loadCategories(pageId).observe(this.viewLifecycleOwner, Observer {
            onCategoriesLoaded(it)
        })
    }

    fun postResetAdapter() {
        // Posted to the same view as showBooks, so it runs after any book update that was already
        // posted.
        binding.categoryBooksListview.post {
            finishRefresh()
        }
    }


    /**
     * A position outside the list is ignored. Otherwise exactly that one item becomes selected,
     * and the chosen category's id, title and filters replace the current ones.
     */
    private fun selectItem(pos: Int) {
        val selected = selectedItems ?: return
        if (pos < selected.size) {
            for (item in selected) {
                item.isSelected = false
            }
            selected[pos].isSelected = true
            val item = selected[pos].itemBean
            if (item != null) {
                categoryId = item.category_ids
                binding.categoryDetailTitlebar.setTitleText(item.name)
                updateFilters(item)
            }
        }
    }

    fun highlightTag(flowView: FlowLayout, tagName: String?) {
        val childCount = flowView.childCount
        // Marks each child label as selected only when its text equals tagName, which clears all
        // the others. A null tagName therefore clears every label.
        for (i in 0 until childCount) {
            val tagView = flowView.getChildAt(i)
            val textView = tagView.findViewById<TextView>(R.id.tag_id)
            val text = textView.text
            textView.isSelected = text == tagName
        }
    }

    /**
     * 展示筛选tag
     */
    fun showFilterDialog() {
        // Nothing to offer when both filter lists are null or empty, so no dialog is shown.
        if (filterStatuses.isNullOrEmpty() && filterTags.isNullOrEmpty()) {
            return
        }
        // One dialog is created and reused. A freshly inflated layout replaces its content on
        // every call, so the flows always reflect the current lists and selections.
        if (tagDialog == null) {
            tagDialog = BaseDialog(context, R.style.DialogYesDimEnabled)
        }
        val layout = View.inflate(activity, R.layout.category_tag_pop_dialog_layout, null) as ViewGroup
        tagDialog?.apply {
            setContentView(layout)
            // 状态流式布局
            val flowStatus = layout.findViewById<FlowLayout>(R.id.tag_dialg_status_flow_id)
            fillStatusFlow(flowStatus, filterStatuses)

            // 标签流式布局
            val flowTags = layout.findViewById<FlowLayout>(R.id.tag_dialg_tags_flow_id)
            fillTagFlow(flowTags, filterTags)

            // 确定按钮
            val done = layout.findViewById<TextView>(R.id.done_id)
            done.setOnClickListener {
                onDoneClick(it)
            }

            // 限制scroll的屏幕占比
            val scrollView = layout.findViewById<ScrollViewWithMaxHeight>(R.id.tag_scroll_view_id)
            // For example, with a 2000 px tall display where 60 dp converts to 180 px, the scroll
            // area is capped at 820 px.
            val maxHeight = (DeviceInfor.DisplayHeight() / 2) - Util.dipToPixel(layout.resources, 60)
            scrollView.mMaxHeight = maxHeight
            // 展示
            setGravity(Gravity.BOTTOM)
            show()
        }
    }

    fun showBooks(categoryBookBeanList: List<BookItemBean>, isLoadMore: Boolean = false) {
        binding.emptyView.visibility = View.GONE
        // The adapter is created once, on the first delivery of books. That is also when the list
        // becomes visible.
        if (bookAdapter == null) {
            bookAdapter = MoreListRecyclerAdapter(bookItemListener, null, false)
            bookAdapter?.setStatParams("分类", "分类详情页面", this.title)
            binding.categoryBooksListview.adapter = bookAdapter
            binding.categoryBooksListview.visibility = View.VISIBLE
        }

        // Captured as non-null here so the posted update cannot see a changed field.
        val adapter = bookAdapter ?: return
        binding.categoryBooksListview.post(object : Runnable {
            override fun run() {
                updateBookList(adapter, isLoadMore, categoryBookBeanList)
            }
        })
    }

    /**
     * 显示错误页
     * @param status 为[loadingStatus]时隐藏分类列表，为[errorStatus]时错误页留出顶部空间
     */
    fun showErrorView(status: Int = loadingStatus) {
        // The stub is inflated only once. The retry listener is therefore bound with the status
        // passed on that first call.
        if (errorView == null) {
            errorView = binding.storeLoadingError.inflate()
            errorView?.apply {
                setBackgroundColor(APP.getColor(R.color.public_white))
                setOnClickListener { onErrorViewClick(it) }
                val retry = findViewById<TextView>(R.id.online_error_btn_retry)
                retry.setOnClickListener { onErrorRetryClick(status, it) }
            }
        }
        if (loadingStatus == status) {
            binding.categoryList.visibility = View.INVISIBLE
        }

        errorView?.apply {
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            if (errorStatus == status) {
                // Errors in book loading leave 123 dp above the error page. Errors in category
                // loading place it at the top.
                lp.topMargin = Util.dipToPixel(context, 123)
            } else {
                lp.topMargin = 0
            }
            visibility = View.VISIBLE
        }
    }

    fun postLoadMore() {
        binding.categoryRefreshLayout.post(object : Runnable {
            override fun run() {
                // Skipped when the base class reports the activity gone, so the layout is not
                // touched after teardown.
                if (!isActivityGone) {
                    binding.categoryRefreshLayout.startRefresh()
                }
            }
        })
    }

    fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setOnClickListener { onEmptyClick(it) }
    }

    /**
     * 隐藏错误视图
     */
    fun hideErrorView() = View.INVISIBLE.apply {
        errorView?.visibility = View.INVISIBLE
    }

    private fun startRefreshing() {
        // Runs finishRefresh on the refresh layout, but only while the activity is still present.
        if (!isActivityGone) {
            binding.categoryRefreshLayout.finishRefresh()
        }
    }

    /**
     * Wraps each category and selects those whose category_ids equal channelId, loading filters
     * from each match. If nothing matches, the first item is selected and categoryId and the title
     * are taken from it. For example, with ids "1" and "2": channelId "2" selects the second,
     * while "9" selects the first and sets categoryId to "1".
     */
    fun buildSelectableItems(list: List<CategoryItemBean>?, channelId: String?): List<CategoryItemBeanWithSelected>? {
        val selectedIds = channelId
        var selected = false
        val items = list?.map {
            val item = CategoryItemBeanWithSelected(it, false)
            if (it.category_ids != null) {
                if (it.category_ids == selectedIds) {
                    updateFilters(it)
                    item.isSelected = true
                    selected = true
                }
            }
            item
        }

        // 没有匹配的分类时，默认选中第一个
        if (!selected && list != null && list.isNotEmpty()) {
            // Safe to dereference: items was mapped from this non-empty list.
            items!![0].isSelected = true
            val item = list[0]
            categoryId = item.category_ids
            if (item.category_ids != null) {
                updateFilters(item)
            }
            binding.categoryDetailTitlebar.setTitleText(item.name)
        }
        return items
    }

    /**
     * 展示分类tab们
     */
    fun showCategoryList(list: List<CategoryItemBean>?) {
        if (list != null) {
            val categoryList = binding.categoryList
            categoryList.visibility = View.VISIBLE

            categoryList.layoutManager = ExceptionLinearLayoutManager(categoryList.context, RecyclerView.HORIZONTAL, false)

            // Selection is rebuilt from the current categoryId. This also resets the filters to
            // those of the selected category.
            selectedItems = buildSelectableItems(list, categoryId)
            val items = selectedItems ?: return showErrorView()


            val categroyAdapter = CategoryHorScrollableAdapter(categoryList.context, items, object : CategoryHorScrollableAdapter.OnCategoryItemClick {
                override fun onCategoryItemClick(categoryIds: String, pos: Int) {
                    // Order matters. selectItem updates categoryId before the event logs it, and
                    // the page info is reset before loading, so the new category starts from its
                    // first page.
                    selectItem(pos)
                    BEvent.firebaseEvent("category_click", "category_click", categoryId)
                    categoryList.adapter?.notifyDataSetChanged()

                    mPresenter2.pageInfo = mPresenter2.defaultPage

                    loadPage()
                }
            })
            categoryList.adapter = categroyAdapter

            // Index of the selected tab. It exists whenever the list is non-empty, because
            // buildSelectableItems always selects one.
            val target = selectedItems?.indexOfFirst { it.isSelected } ?: 0

            // 选中的分类滚动到靠近屏幕中间的位置
            val firstOffset = (DeviceInfor.DisplayWidth() - Util.dipToPixel(categoryList.resources, 105)) / 2
            (categoryList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(target, firstOffset)

            // Loads the first page for whichever category ended up selected.
            loadPage()
        }

    }

    /**
     * 根据数据填充状态
     * 在展示filterDialog时调用
     */
    fun fillStatusFlow(flowStatus: FlowLayout, list: List<FilterStatu>?) {
        // A null or empty list leaves any existing views in the flow untouched.
        val statuses = list ?: return
        if (statuses.isNotEmpty()) {
            flowStatus.removeAllViews()
            for (status in statuses) {
                val text = status.name
                // A status is lit only when it has a non-null status value equal to the current
                // selectedStatus's value.
                val selected = status.status != null && status.status == selectedStatus?.status
                val tagView = createTagView(text, selected)
                flowStatus.addView(tagView)

                tagView.setOnClickListener {
                    onStatusClick(status, flowStatus, it)
                }
            }
        }
    }

    fun refreshAfterLayout() {
        binding.categoryRefreshLayout.post(object : Runnable {
            override fun run() {
                startRefreshing()
            }
        })
    }

    private fun onStatusClick(status: FilterStatu, flowStatus: FlowLayout, v: View) {
        val map = HashMap<String, String?>()
        map["type"] = "category_click"
        // toString turns a null categoryId into the text "null".
        map["id"] = categoryId.toString()
        map["tagname"] = status.name
        BEvent.firebaseEvent("category_click", map)

        // The selection is stored before loadPage so that the presenter reads the new status.
        selectedStatus = status
        // 状态高亮，其余全关
        highlightTag(flowStatus, status.name)

        loadPage()

        AnalyticsHelper.trackPairs("category_details_status_click", "status_name", status.name, "source", source)
    }

    /**
     * 根据tags数据填充标签
     * 在展示filterDialog时调用
     */
    fun fillTagFlow(flowTags: FlowLayout, list: List<String>?) {
        // Mirrors fillStatusFlow. A tag is lit when its text equals selectedTag.
        val tags = list ?: return
        if (tags.isNotEmpty()) {
            flowTags.removeAllViews()
            for (tag in tags) {
                val tagView = createTagView(tag, tag == selectedTag)
                flowTags.addView(tagView)

                tagView.setOnClickListener {
                    onTagClick(tag, flowTags, it)
                }
            }
        }
    }

    private fun onTagClick(tag: String, flowTags: FlowLayout, v: View) {
        val map = HashMap<String, String>()
        map["type"] = "category_click"
        map["id"] = categoryId.toString()
        map["tagname"] = tag
        BEvent.firebaseEvent("category_click", map)

        // The tag is stored before highlighting and loading, so both the dialog and the request
        // use the new value.
        selectedTag = tag
        highlightTag(flowTags, tag)
        loadPage()

        AnalyticsHelper.trackPairs("category_details_tag_click", "tagname", selectedTag ?: "", "source", source)
    }

    /**
     * 创建状态view可以是tag
     * @param text
     * @param selected 状态的点亮与否
     */
    fun createTagView(text: String?, selected: Boolean = false): ViewGroup {
        // Inflated with no parent. The caller adds the view to a FlowLayout.
        val tagView = View.inflate(activity, R.layout.category_tag_pop_dialog_item, null) as ViewGroup
        val tagTv = tagView.findViewById<TextView>(R.id.tag_id)
        tagTv.text = text
        // The selector drawable follows isSelected, which highlightTag later toggles.
        tagTv.background = ContextCompat.getDrawable(tagTv.context, R.drawable.bg_category_tag_selector)
        tagTv.isSelected = selected
        return tagView
    }

    /**
     * 根据选中分类的数据，配置筛选状态和标签，默认选中第一个
     */
    fun updateFilters(itemBean: CategoryItemBean) {
        // Splits on commas without trimming, so "a,b" gives tags "a" and "b" and selects "a",
        // while "a, b" gives "a" and " b".
        val tagsText = itemBean.filter_tags
        if (!tagsText.isNullOrBlank()) {
            val tags = tagsText.split(",")
            filterTags = tags
            selectedTag = tags[0]
        }

        val statuses = itemBean.filter_status
        // The first status becomes the default selection whenever the category provides any
        // statuses.
        if (!statuses.isNullOrEmpty()) {
            filterStatuses = statuses
            selectedStatus = statuses[0]
        }
    }

}
