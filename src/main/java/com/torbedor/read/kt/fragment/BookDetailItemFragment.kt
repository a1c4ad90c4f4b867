/*
 * Shows one book's detail entries in a vertical RecyclerView, loading them through a
 * fragment-scoped view model keyed by the bookId, infoId and infoType arguments, and then adding
 * either recommendations or a trial tail at the bottom. Fling, scroll and touch listeners keep a
 * header pager and the parent detail fragment's title view in step with the first visible entry.
 * They also turn a drag past the end of the list into "pull / release to enter read" prompts by
 * appending threshold and end-marker entries. When the finger lifts or scrolling stops, those
 * trailing entries are removed, and reading starts if the end marker was showing on release. The
 * flags clickedReadNow and refreshing are shared across lifecycle callbacks, event-bus handlers
 * and the loading methods.
 */
package com.torbedor.read.kt.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOnClickReadNowBtn
import com.torbedor.read.kt.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.view.BookDetailContainerFrameLayout
import com.torbedor.read.kt.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.viewmodel.BookDetailViewModel
import events.EventHelper
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs
import kotlin.math.sign

/**
 * 书籍详情页中单本书的页面
 * 内部用一个RecyclerView展示该书的各个详情条目
 */
class BookDetailItemFragment : BookStoreFragmentBase() {

    /**
     * Scoped with viewModels(), so each page instance of this fragment gets its own view model and
     * its own item list.
     */
    val itemViewModel: BookDetailItemViewModel by viewModels()
    /**
     * These three are nullable and every use is null-safe, so header, title and button updates are
     * simply skipped while they are unset.
     */
    var headerPager: ViewPager2? = null
    var detailViewModel: BookDetailViewModel? = null
    var detailFragment: BookDetailFragmentNew? = null

    /**
     * Set by EventOnClickReadNowBtn. While it is true, onResume and pager selection do not jump
     * back to the top, and onPause keeps the tab bar visible. onResume clears it.
     */
    var clickedReadNow: Boolean = false
    var mainAdapter: BookDetailItemMainAdapter? = null
    /**
     * Starts true, becomes isTrialMode once items arrive, false after suspendLoading and true
     * again after resumeLoading. Combined with isTrialMode, it decides whether recommendation
     * results are applied.
     */
    var refreshing: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setBaseBehaviorEnabled(false)

        //每一个BookDetailItemFragment对象都需要通过自己的bookId去找到对应的那本书的详情数据
        itemViewModel.setFragment(this)
        // A missing argument becomes an empty string rather than null.
        itemViewModel.bookId = arguments?.getString("bookId") ?: ""
        itemViewModel.infoId = arguments?.getString("infoId") ?: ""
        itemViewModel.infoType = arguments?.getString("infoType") ?: ""
        (hostActivity as FragmentActivityBase).setGuestureEnable(false)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_book_detail_item, container, false)
        return rootView

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The return value of loadBookDetail is ignored here, so a retry only reaches the screen
        // if its result arrives through the LiveData observed below.
        view.findViewById<TextView>(R.id.tv_net_error)?.setOnClickListener {
            view.findViewById<MaterialProgressBar>(R.id.md_progress)?.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_net_error)?.visibility = View.GONE
            itemViewModel.loadBookDetail()
        }
        view.findViewById<MaterialProgressBar>(R.id.md_progress)?.visibility = View.VISIBLE
        // A null value is treated as a failed load and shows the error text, while a list is
        // applied. The progress bar is hidden in both cases.
        itemViewModel.loadBookDetail().observe(viewLifecycleOwner) {
            it?.let {
                applyBookItems(it)
                view.findViewById<TextView>(R.id.tv_net_error)?.visibility = View.GONE
            } ?: run {
                view.findViewById<TextView>(R.id.tv_net_error)?.visibility = View.VISIBLE
            }
            view.findViewById<MaterialProgressBar>(R.id.md_progress)?.visibility = View.GONE
        }
        // A null result only redraws the loading entry, through notifyCurrentItemChanged, instead
        // of adding anything.
        itemViewModel.recommendLiveData.observe(viewLifecycleOwner) {
            it?.let {
                applyRecommendList(it)
            }?:run {
                //返回空时刷新当前加载项
                notifyCurrentItemChanged()
            }
        }

        //该RecyclerView用于展示各种详情条目
        // 滑动事件的处理：
        view.findViewById<RecyclerView>(R.id.rv_container)?.also { rv ->
            rv.clearOnScrollListeners()
            rv.layoutManager = ExceptionLinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            // The adapter is created before any data arrives, so applyBookItems finds it and
            // reuses it rather than building a new one.
            rv.adapter = BookDetailItemMainAdapter(rv, rv.context, itemViewModel.infoId, itemViewModel.infoType, this)
            // Caps vertical fling speed at 4000. For example, velocityY -6500 gives sign -1, so
            // fling(vx, -4000) is called and true consumes the original fling. RecyclerView.fling
            // passes that call back through this listener, but 4000 fails the "> 4000" test, so it
            // returns false and the capped fling goes ahead normally.
            rv.onFlingListener = object : RecyclerView.OnFlingListener() {
                val maxVelocity = 4000

                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    updateHeaderVisibility()
                    return if (abs(velocityY) > maxVelocity) {
                        rv.fling(velocityX, maxVelocity * sign(velocityY.toDouble()).toInt())
                        true
                    } else false
                }
            }

            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // On idle, trailing divider entries are removed without starting reading, because
                // isActionUp stays false.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    updateHeaderVisibility()
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) updateSlideReadState()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // Reacts only when this page's list is the one the container currently holds,
                    // set in onResume. Lists on other pages of the pager return early.
                    view.findViewById<RecyclerView>(R.id.rv_container)?.let {
                        val rv = detailFragment?.view
                            ?.findViewById<BookDetailContainerFrameLayout>(R.id.bdfl_container)?.rvContainer
                        if (rv != it || it.layoutManager == null) {
                            return
                        }
                    }
                    val layoutManager = rv.layoutManager as LinearLayoutManager
                    val firstIndex = layoutManager.findFirstVisibleItemPosition()
                    if (firstIndex == RecyclerView.NO_POSITION) return

                    val type = rv.adapter?.getItemViewType(firstIndex)
                    val title = detailFragment?.titleView
                    when (type) {
                        // When the first visible entry is view type 7, the header pager follows
                        // it. A top of -120 gives scrollTo(0, 120), and a top of 0 leaves the
                        // pager as it is.
                        7 -> {
                            layoutManager.findViewByPosition(firstIndex)?.top?.let { yOffset ->
                                if (yOffset != 0) {
                                    headerPager?.let { pager ->
                                        pager.scrollTo(0, -yOffset)
                                        pager.visibility = View.VISIBLE
                                    }
                                }
                            }
                            title?.visibility = View.INVISIBLE
                        }
                        // The title appears once the entry has scrolled up by more than the height
                        // of its book-name view. With top -90 and name height 60, 90 > 60 makes it
                        // visible.
                        1 -> {
                            val contentOffset = layoutManager.findViewByPosition(firstIndex)?.top ?: 0
                            val nameHeight = layoutManager.findViewByPosition(firstIndex)
                                ?.findViewById<View>(com.torbedor.read.storytube.R.id.tv_book_name)?.height ?: 0
                            title?.visibility = if (-contentOffset > nameHeight) View.VISIBLE else View.INVISIBLE
                        }
                        else -> {
                            // With any other entry first, the header pager is hidden and the title
                            // stays visible.
                            headerPager?.visibility = View.GONE
                            title?.visibility = View.VISIBLE
                        }
                    }
                }


            })

            // Every branch returns false, so RecyclerView still receives the touch and scrolls as
            // usual.
            rv.setOnTouchListener { _, event ->
                updateHeaderVisibility()
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        view.findViewById<RecyclerView>(R.id.rv_container)?.let {
                            val layoutManager = it.layoutManager as LinearLayoutManager
                            val mainAdapter = it.adapter as BookDetailItemMainAdapter?
                            var firstVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                            var lastVisible = layoutManager.findLastVisibleItemPosition()
                            if (lastVisible != RecyclerView.NO_POSITION &&
                                lastVisible < itemViewModel.items.size &&
                                firstVisible < itemViewModel.items.size
                            ) {
                                if (firstVisible < 0) firstVisible = itemViewModel.items.size - 1
                                val type = it.adapter?.getItemViewType(firstVisible)
                                // Reaching the type 14 entry appends the threshold text. The
                                // insertion at the new last index is announced only when
                                // appendThresholdText returns true, so repeated moves do not add
                                // duplicates.
                                if (type == 14) {
                                    if (itemViewModel.appendThresholdText())
                                        it.adapter?.notifyItemInserted(itemViewModel.items.size - 1)
                                    mainAdapter?.thresholdTextView?.text = APP.getString(R.string.pull_to_enter_read)
                                }
                                // A fully visible type 18 entry sets the release text and appends
                                // the end marker. The check below resets the text to "pull" while
                                // 18 is still the last visible entry. So "release" stays only once
                                // a type 19 entry is at least partly on screen.
                                if (type == 18) {
                                    mainAdapter?.thresholdTextView?.text = APP.getString(R.string.release_to_enter_read)
                                    if (itemViewModel.appendEndMarker())
                                        it.adapter?.notifyItemInserted(itemViewModel.items.size - 1)
                                }
                                if (it.adapter?.getItemViewType(lastVisible) == 18){
                                    mainAdapter?.thresholdTextView?.text = APP.getString(R.string.pull_to_enter_read)
                                }
                                if (it.adapter?.getItemViewType(lastVisible) == 19){
                                    mainAdapter?.thresholdTextView?.text = APP.getString(R.string.release_to_enter_read)
                                    return@setOnTouchListener false
                                }
                            }
                            return@setOnTouchListener false
                        }

                    }
                    // Lifting or cancelling the touch removes the trailing entries and may start
                    // reading.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        updateSlideReadState(true)
                        return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener false
            }
        }

    }


    private fun bindDetail() {
        itemViewModel.bookDetail?.let { detail ->
            APP.currentBookLanguage = detail.lang.toString()
            detailViewModel?.let { vm ->
                vm.bookDetail = detail
            }
            detailFragment?.also {
                it.updateAddLibraryButton(!it.viewModel.addIfNotInShelf(detail.id), detail.copyright_limited != 1)
                it.updateBatchBuyState(detail.has_batch_discount == 1)
                it.updateReadButton(detail.copyright_limited != 1)
                it.titleView?.text = detail.name
            }
            // Tag names are joined with Kotlin's default ", " separator. Only the first author is
            // reported, or null when there are none.
            BEvent.facebookEvent(
                "fb_mobile_content_view", detail.id.toString(),
                detail.tags?.joinToString { t -> t.name },
                detail.authors?.getOrNull(0)?.name, detail.word_count
            )
        }
    }

    /**
     * Finds the header through the detail fragment's view rather than the headerPager field, then
     * shows it at scroll offset zero.
     */
    private fun resetHeaderPosition() {
        detailFragment?.view?.findViewById<ViewPager2>(R.id.vp_header)?.let { vp ->
            vp.isVisible = true
            vp.scrollTo(0, 0)
        }
    }

    /**
     * 根据第一个可见条目同步头部ViewPager的显示与滚动位置
     */
    private fun updateHeaderVisibility() {

        // Uses the same guard as onScrolled: only the list the container currently holds may move
        // the header.
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
            val rv = detailFragment?.view
                ?.findViewById<BookDetailContainerFrameLayout>(R.id.bdfl_container)?.rvContainer
            if (rv != it) return
            val layoutManager = it.layoutManager as LinearLayoutManager?
            val firstIndex = layoutManager?.findFirstVisibleItemPosition() ?: return
            if (firstIndex == RecyclerView.NO_POSITION) return

            // A type 7 first entry pins the header to that entry's top. Otherwise isVisible =
            // false sets the header to GONE.
            if (it.adapter?.getItemViewType(firstIndex) == 7) {
                layoutManager.findViewByPosition(firstIndex)?.top?.let { dy ->
                    headerPager?.isVisible = true
                    headerPager?.scrollTo(0, -dy)
                }
            } else {
                headerPager?.isVisible = false
            }

        }

    }

    /**
     * 展示推荐内容；推荐尚未加载时先插入加载项并请求推荐数据
     */
    @Synchronized
    fun suspendLoading() {
        // When recommendations are already loaded, the trailing group is swapped for them at once
        // with a full refresh.
        if (itemViewModel.isRecommendLoaded) {
            view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
                it.adapter?.let { adapter ->
                    itemViewModel.removeTrailingGroup()
                    itemViewModel.appendRecommendItems()
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            //撑开
            val position = itemViewModel.addLoadingItem()
            // A position of -1 means no loading entry to redraw. Otherwise that position is
            // redrawn, and the requested recommendations arrive later through recommendLiveData
            // and applyRecommendList.
            if (position > -1) {
                view?.findViewById<RecyclerView>(R.id.rv_container)?.also {
                    it.adapter?.notifyItemChanged(position)
                }
            }
            itemViewModel.loadRecommendations()
        }
        // Cleared in both branches, so applyRecommendList does not skip the results even in trial
        // mode.
        refreshing = false
    }

    @Synchronized
    fun resumeLoading() {
        // Nothing changes, not even refreshing, when the view or adapter is missing.
        view?.findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.adapter?.also { adapter ->
                itemViewModel.removeRecommendTail()
                itemViewModel.appendTrialItem()
                adapter.notifyDataSetChanged()
                refreshing = true
            }
        }
    }

    /**
     * Null messages are dropped. All others are handled by the detail fragment.
     */
    override fun handleMessage(msg: Message?) {
        msg?.let { detailFragment?.handleMessage(it) }
    }

    override fun onPause() {
        super.onPause()
        // The fragment is registered on the event bus only between onResume and onPause, so only
        // the resumed page reacts to read-now and pager events.
        EventHelper.unregister(this)
        if (!clickedReadNow){
            (detailFragment?.tabLayout?.parent as View?)?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        EventHelper.register(this)
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
            // Makes this list the container's current one, which the scroll and header guards
            // compare against.
            detailFragment?.view?.findViewById<BookDetailContainerFrameLayout>(R.id.bdfl_container)?.rvContainer = it
            if (!clickedReadNow) {
                it.scrollToPosition(0)
                resetHeaderPosition()
            }
            clickedReadNow = false

        }
        // Runs on every resume, so the shared detail view model, buttons and title show the book
        // of the page now in front.
        bindDetail()
    }

    override fun onStop() {
        super.onStop()
        detailFragment?.chapterListWindow?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the app-wide language set by bindDetail and applyBookItems.
        APP.currentBookLanguage = ""
    }

    override fun onDestroyView() {
        // With no adapter on the list, a later applyBookItems would create a new one.
        view?.findViewById<RecyclerView>(R.id.rv_container)?.run {
            //移除和Fragment的绑定。
            adapter = null
        }
        super.onDestroyView()
    }

    @Subscribe
    fun onEventOnClickReadNowBtn(event: EventOnClickReadNowBtn){
        clickedReadNow = true
    }

    @Subscribe
    fun onEventDetailPagerSelected(event: EventDetailPagerSelected) {
        // Selecting a page returns it to the top with the header reset, unless read-now was
        // clicked.
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
            if (!clickedReadNow){
                rv.scrollToPosition(0)
                resetHeaderPosition()
            }
        }
    }

    private fun applyRecommendList(recommendations: List<RecommendItem>) {
        // While refreshing in trial mode, results are ignored and the trial tail is left in place.
        // Otherwise the loading entry is replaced by the recommendations.
        if (refreshing && itemViewModel.isTrialMode) return
        itemViewModel.removeLoadingItem()
        itemViewModel.appendRecommendations(recommendations)
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
            it.adapter?.also { adapter ->
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun applyBookItems(items: List<IBookModelItem>) {
        // Binds immediately only for the book matching the referrer. Other pages bind in onResume.
        if (itemViewModel.bookId == detailViewModel?.referrer){
            bindDetail()
        }
        refreshing = itemViewModel.isTrialMode
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
            rv.takeIf { it.adapter == null }?.let {
                it.layoutManager = ExceptionLinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                it.adapter = BookDetailItemMainAdapter(it, it.context,
                    itemViewModel.infoId, itemViewModel.infoType, this)

            }
            (rv.adapter as BookDetailItemMainAdapter).also {
                it.bookDetail = itemViewModel.bookDetail
                // The adapter gets the detail before the items, so the item views can read it.
                it.setItems(items as MutableList<IBookModelItem>)
                APP.currentBookLanguage = it.bookDetail?.lang.toString()
                this.mainAdapter = it
            }
        }
        // Hides the app-level progress dialog after each successful load.
        APP.hideProgressDialog()
    }

    private fun notifyCurrentItemChanged() {
        // Uses the same skip rule as applyRecommendList: nothing is redrawn while refreshing in
        // trial mode.
        if (!refreshing || !itemViewModel.isTrialMode) view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
            it.adapter?.also { adapter -> adapter.notifyItemChanged(itemViewModel.loadingItem.index) }
        }
    }

    /**
     * 滑动停止或手指抬起时移除底部的进入阅读分隔条目，
     * 手指抬起时若处于释放进入阅读的状态则开始阅读
     */
    private fun updateSlideReadState(isActionUp: Boolean = false) {
        // removeTrailingDividers returns how many entries it removed, so afterwards items.size is
        // the old position of the first removed entry.
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
            val layoutManager = rv.layoutManager as LinearLayoutManager
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (lastVisible != RecyclerView.NO_POSITION && lastVisible < itemViewModel.items.size) {
                val adapter = rv.adapter
                val type = adapter?.getItemViewType(lastVisible)
                if (type == 19 || type == 18) {
                    val decreaseSize = itemViewModel.removeTrailingDividers()
                    if (decreaseSize > 0) {
                        // For example, with 12 items where positions 10 and 11 are types 18 and
                        // 19, removing 2 leaves a size of 10. Position 11 is announced first, then
                        // 10, so each position is still valid when it is announced.
                        if (decreaseSize > 1) {
                            //移除了两项，需要同时通知后一个位置
                            adapter?.notifyItemRemoved(itemViewModel.items.size + 1)
                        }
                        adapter?.notifyItemRemoved(itemViewModel.items.size)
                        // Reading starts only on finger-up with the end marker (type 19) last
                        // visible and something actually removed.
                        if (isActionUp && type == 19) {
                            BEvent.firebaseEvent("book_detail_click", "slide_read")
                            detailFragment?.onReadNowClick(2)
                        }
                    }
                }
            }
        }
    }


}
