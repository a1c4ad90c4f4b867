/*
 * Shows one book's detail page inside a pager and reports one "enter book detail" tracking event
 * per visit. onCreate copies the fragment arguments into BookDetailItemViewModel. onViewCreated
 * observes loadDetailItems and hands the result to showBookList, which builds the adapter and
 * binds the parent BookDetailFragmentV2. The eventPending flag gates reporting: pausing re-arms it
 * and a successful report clears it. The event bus is registered only between onResume and
 * onPause, so pager events reach this fragment only while it is resumed.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import events.EventHelper

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.databinding.FragmentBookDetailItemBinding
import com.torbedor.read.kt.bookdetail.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventExitReadPageOnCloseFeeWindow
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel

import org.greenrobot.eventbus.Subscribe

import com.google.gson.Gson


import pm.DateUtil

import bq.EventTracker

import com.torbedor.iReader.tools.Util

class BookDetailItemFragment : BookStoreFragmentBase() {

    lateinit var binding: FragmentBookDetailItemBinding
    var viewPager: ViewPager2? = null
    /**
     * Set on the first pause and never cleared, so onResume renews sessionId on every resume
     * except the first.
     */
    var paused = false
    /**
     * Set by a pager event for another book and consumed in onPause, which scrolls the page back
     * to the top.
     */
    private var needsScrollReset = false

    var detailViewModel: BookDetailViewModel? = null
    var detailFragment: BookDetailFragmentV2? = null
    var sessionId: String = ""
    /**
     * Starts true and is re-armed on each pause or fee-window update; both tracking methods clear
     * it after one report.
     */
    var eventPending = true
    /**
     * Starts true, so a resume before loading finishes takes the model path, which waits quietly
     * while bookDetail is still null.
     */
    var dataLoaded = true
    var scrollEnabled: Boolean = true

    var adapter: BookDetailItemMainAdapter? = null

    val itemViewModel: BookDetailItemViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGuestureEnabled(false)
        sessionId = DateUtil.now().toString()
        itemViewModel.detailFragment = this
        // Missing arguments become empty strings and hideTrial becomes false.
        itemViewModel.topicId = arguments?.getString("bookId") ?: ""
        itemViewModel.infoId = arguments?.getString("infoId") ?: ""
        val infoType = arguments?.getString("infoType") ?: ""
        itemViewModel.infoType = infoType
        itemViewModel.hideTrial = arguments?.getBoolean("from_detail_in_read", false) ?: false

        (activity as FragmentActivityBase).setGuestureEnable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBookDetailItemBinding.inflate(inflater, container, false)
        this.rootView = binding.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        APP.bookLanguage = ""
        adapter = null
    }

    @Subscribe
    fun onEventDetailPagerSelected(eventDetailPagerSelected: EventDetailPagerSelected) {
        // A blank topicId never flags a reset; for example, book "12" receiving a selection for
        // "34" flags one, while a selection for "12" does not.
        if (!itemViewModel.topicId.isBlank() && itemViewModel.topicId != eventDetailPagerSelected.bookId) {
            needsScrollReset = true
        }
    }

    @Subscribe
    fun onEventExitReadPageOnCloseFeeWindow(event: EventExitReadPageOnCloseFeeWindow?) {
        // Only a visible fragment reacts, re-arming the event under a fresh session id and
        // reporting at once.
        if (event != null && event.isUpdate && isVisible) {
            eventPending = true
            sessionId = DateUtil.now().toString()
            trackEnterFromModel()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        eventPending = true
        if (needsScrollReset) {
            needsScrollReset = false
            // The scroll is skipped when the page is already at the top.
            if (binding.nsvContainer.scrollY != 0) {
                binding.nsvContainer.scrollTo(0, 0)
            }
        }
        EventHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventHelper.register(this)
        if (paused) {
            sessionId = DateUtil.now().toString()
        }
        bindBookDetail()
        // In the else branch trackEnterEvent still checks eventPending and detailFragment, so a
        // page that already reported does not report twice.
        if (dataLoaded && !APP.useFallback()) {
            trackEnterFromModel()
        } else {
            // Report the enter event with an empty detail that only carries the book id
            val d = Gson().fromJson("{}", BookDetail::class.java)
            // topicId must be a decimal integer string here, because toInt parses it.
            d.id = itemViewModel.topicId.toInt()
            trackEnterEvent(d)
        }
    }

    override fun onStop() {
        super.onStop()
        detailFragment?.chapterListWindow?.dismiss()
    }

    /**
     * Does nothing until bookDetail is loaded; otherwise it shares the detail with the parent view
     * model and updates the parent's buttons and title.
     */
    private fun bindBookDetail() {
        val bookDetail = itemViewModel.bookDetail
        bookDetail?.let {
            APP.bookLanguage = it.lang.toString()
            detailViewModel?.bookDetail = it
            detailFragment?.let { f ->
                val buyButton = it.copyright_limited == null || it.copyright_limited != 1
                f.updateAddShelfButton(!f.viewModel.isOnShelf(it.id), buyButton)
                f.updateBatchBuyIcon(it.has_batch_discount == 1)
                f.updateReadButton(buyButton)
                f.titleView?.text = it.name
                f.trackDetailEvent("book_details_expose")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry shows the progress bar again and reloads the items.
        binding.tvNetError.setOnClickListener {
            binding.mdProgress.visibility = View.VISIBLE
            binding.tvNetError.visibility = View.GONE
            itemViewModel.loadDetailItems()
        }
        binding.mdProgress.visibility = View.VISIBLE
        itemViewModel.loadDetailItems().observe(viewLifecycleOwner) { data ->
            if (data == null) {
                dataLoaded = false
                binding.tvNetError.visibility = View.VISIBLE
                detailFragment?.reportBookDetailShow(true)
                val path = itemViewModel.topicId
                if (path == detailViewModel?.path) {
                    val d = Gson().fromJson("{}", BookDetail::class.java)
                    d.id = itemViewModel.topicId.toInt()
                    trackEnterEvent(d)
                }
            } else {
                dataLoaded = true
                showBookList(data)
                binding.tvNetError.visibility = View.GONE
            }
            binding.mdProgress.visibility = View.GONE
        }
    }

    /**
     * Null messages are dropped; all others are forwarded to the parent fragment.
     */
    override fun handleMessage(msg: Message?) {
        msg ?: return
        detailFragment?.handleMessage(msg)
    }

    fun selectDetailTab() {
        if (!isDoubleClick()) {
            detailFragment?.handleChapterAction(2)
        }
    }

    private fun showBookList(data: List<IBookModelItem>) {
        val context = context ?: return
        val path = itemViewModel.topicId
        // Only the page matching the parent's current path binds the parent UI and reports; other
        // pages just build their list.
        if (path == detailViewModel?.path) {
            bindBookDetail()
            trackEnterFromModel()

        }
        scrollEnabled = itemViewModel.isTabBarShown

        val adapter1 = BookDetailItemMainAdapter(context, binding.llContainer, this);
        adapter1.setBookDetail(itemViewModel.bookDetail)
        // The cast needs the observed list to be a MutableList at runtime.
        adapter1.setItems(data as MutableList<IBookModelItem>)
        val b = adapter1.getBookDetail()
        if (path == detailViewModel?.path && b != null) {
            APP.bookLanguage = b.lang.toString()
        }
        adapter = adapter1
        APP.hideProgressDialog()

        val raw = Util.dpToPx(1)
        // The title view stays invisible until the header container has been scrolled past
        binding.nsvContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val container = adapter?.getSummaryView()
            // The threshold is the summary view's top plus its first child's height, minus one dp
            // in pixels; for example 300 + 200 - 3 = 497, so scrollY 496 hides the title and 497
            // shows it. Without a summary view, or with a negative threshold, visibility stays
            // unchanged.
            val index = if (container != null) {
                container.top + container.getChildAt(0).height - raw
            } else -1
            if (index < 0) return@OnScrollChangeListener
            detailFragment?.titleView?.visibility = if (scrollY < index) View.INVISIBLE else View.VISIBLE
        })
    }

    /**
     * Both lock and unlock scroll to the bottom and collapse the parent's app bar, and differ only
     * in the flag; both synchronize on this fragment.
     */
    @Synchronized
    fun lockScroll() {
        scrollEnabled = false
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        detailFragment?.collapseAppBar()
    }

    @Synchronized
    fun unlockScroll() {
        scrollEnabled = true
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        detailFragment?.collapseAppBar()
    }

    /**
     * Returns without clearing eventPending when the detail or detailFragment is missing, so
     * showBookList can still report later.
     */
    fun trackEnterFromModel() {
        if (!eventPending) return
        itemViewModel.bookDetail?.let {
            if (detailFragment == null) return
            EnterBookDetailEventModel(it).apply {
                event_time = DateUtil.now().toString()
            }.run {
                EventTracker.trackEvent(this)
                eventPending = false
            }
        }
    }

    fun trackEnterEvent(bookDetail: BookDetail) {
        // Follows the same gate as trackEnterFromModel, but takes the detail to report from the
        // caller.
        if (!eventPending || detailFragment == null) return
        EnterBookDetailEventModel(bookDetail).apply {
            event_time = DateUtil.now().toString()
        }.run {
            EventTracker.trackEvent(this)
            eventPending = false
        }
    }
}
