/*
 * Shows a book detail screen as two ViewPager2 pagers: a header pager of scaled covers and a pager
 * of per-book fragments. The two pagers are filled from the same BookCover list and keep a shared
 * currentPosition. When a list of books is passed in the arguments, a VPScrollLinkage ties the two
 * pagers together, and more pages are appended through the view model's result LiveData. Otherwise
 * the detail is fetched for a single id and the pagers are left unlinked. EventBus events, handler
 * messages, title-bar icons and bottom buttons all update the shelf and read buttons and send
 * analytics keyed by viewModel.bookId.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import bi.BookOpener as BookTaskManager
import events.EventHelper
import com.google.android.material.appbar.AppBarLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentBookDetailBinding
import com.torbedor.read.kt.bookdetail.BookDetailChapterListWindow
import com.torbedor.read.kt.bookdetail.VPScrollLinkage
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.statistic.model.ClickBookDetailEndButtonEventModel
import com.torbedor.read.kt.statistic.model.ClickBookDetailTopButton
import com.torbedor.read.kt.transformer.ScaleInTransformer
import vj.BookOpenHelper
import org.greenrobot.eventbus.Subscribe
import bookopen.BookOpener
import app.deeplink.AnalyticsHelper
import app.deeplink.PrefsStore
import bq.EventTracker
import com.torbedor.iReader.tools.Util
import extensions.setDrawableStart

/**
 * 书籍详情页 Fragment（改造版本）
 */
class BookDetailFragmentV2 : BookStoreFragmentBase() {
    
    /**
     * Assigned only on the first onCreateView call; the same binding and root are reused when the
     * view is created again.
     */
    lateinit var binding: FragmentBookDetailBinding

    /**
     * Scoped to this fragment; it holds the current bookId, infoId, infoType and chapterIds that
     * every tracking call reads.
     */
    val viewModel: BookDetailViewModel by viewModels()
    
    /**
     * Points at the title bar's own text view, set in initTitleBar; offsetListener hides it.
     */
    var titleView: TextView? = null
    /**
     * Stays null when batch buy is hidden, so updateBatchBuyIcon then does nothing.
     */
    private var batchIcon: DotImageView? = null
    /**
     * Replaced by a new window on each onShowChapters; handleBackKey dismisses it if it is
     * showing.
     */
    var chapterListWindow: BookDetailChapterListWindow? = null

    companion object {
        /**
         * Argument keys read in onViewCreated; the book id defaults to "0" when absent.
         */
        const val ARGUMENTS_BOOK_ID = "mBookId"
        const val ARG_INFO_ID = "mInfoId"
        const val ARG_INFO_TYPE = "mInfoType"
        const val ARG_SOURCE = "mSource"
        const val ARG_BOOK_IDS = "mBookIds"
        const val ARG_FROM_DETAIL_IN_READ = "from_detail_in_read"

        @JvmStatic
        fun newInstance(): BookDetailFragmentV2 {
            return BookDetailFragmentV2()
        }
    }

    /**
     * Disables the activity gesture through a posted call, so it runs after the activity has
     * finished creating.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 关闭手势
        APP.post {
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)
        }
    }
    /**
     * Gestures are turned off here and again in onActivityCreated; the EventBus registration here
     * is paired with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setGuestureEnabled(false)
        if (activity is BookStoreMainActivity) {
            (activity as? BookStoreMainActivity)?.setCloseGesture(true)
        }

        // 注册 EventBus
        (EventHelper.register(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is kept across view re-creation, and a View can have only one parent, so
        // it is detached from its old parent before being returned again.
        if (rootView != null) {
            if (rootView!!.parent is ViewGroup) {
                val viewGroup = rootView!!.parent as ViewGroup
                viewGroup.removeView(rootView)
            }
        } else {
            binding = FragmentBookDetailBinding.inflate(inflater, container, false)
            rootView = binding.root
        }
        return rootView
    }



    /**
     * Unregisters before super so that no subscriber method runs on a destroyed fragment, then
     * clears the global detail page record.
     */
    override fun onDestroy() {

        // 注销 EventBus
        (EventHelper.unregister(this))
        super.onDestroy()
        APP.detailPageRecord = ""
    }

    // ========== EventBus 订阅 ==========

    @Subscribe
    fun onOpenBookSuccessEvent(event: EventOpenBookSuccess) {
        // Only the book currently shown is logged; open events for other books are ignored.
        if (viewModel.bookId == event.bookId) {
            BEvent.iEventClick("detail", "", "open_book", event.bookId)
        }
    }

    /**
     * Receives BookDetail posts and opens the chapter list window for them. It does nothing when
     * the fragment has no context, when the detail is null, or when it belongs to a different book
     * than viewModel.bookId. The window is built on the app's current context and shown on the
     * current activity rather than on this fragment's.
     */
    @Subscribe
    fun onShowChapters(bookDetail: BookDetail?) {
        val context = context ?: return
        if (bookDetail == null) return
        if (viewModel.bookId != bookDetail.id.toString()) return
        val context1 = APP.getCurrentContext()
        chapterListWindow = BookDetailChapterListWindow(context1)
        chapterListWindow?.run {
            bookId = bookDetail.id.toString()
            bookName = bookDetail.name
            bookCoverUrl = bookDetail.cover
            bookType = bookDetail.type
            isComplete = bookDetail.is_complete
            feeUnit = bookDetail.fee_unit
            fullName = bookDetail.full_name

            show(APP.getCurrActivity())
        }
        BEvent.firebaseEvent(
            "book_detail_click",
            "catalog",
            bookDetail.id.toString(),
            bookDetail.name
        )
        trackButtonClick("目录")
    }

    /**
     * Hides the title on offset changes unless collapseAppBar has just set ignoreOffsetChange. The
     * flag is cleared after every callback, so it suppresses exactly one callback.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            if (!ignoreOffsetChange) {
                if (Math.abs(offset) <= appBarLayout.height) {
                    titleView?.visibility = View.INVISIBLE
                }
            }
            ignoreOffsetChange = false
        }
    }

    private var fragmentAdapter: BookDetailVPFragmentAdapter? = null
    var ignoreOffsetChange = false

    /**
     * Shows an "OFF" badge on the batch buy icon for discounts and removes it otherwise.
     */
    fun updateBatchBuyIcon(isDiscount: Boolean) {
        batchIcon?.run {
            if (isDiscount) setBadgeText("OFF", true) else hideDot()
        }
    }

    fun updateReadButton(hasCopyright: Boolean) {
        binding.btnRead.run {
            isEnabled = hasCopyright
            text = getString(if (hasCopyright) R.string.book_detail_read_now else R.string.btn_copyright_protected)
        }
    }

    /**
     * Builds the discount_type analytics value by concatenating labels and trimming them. Example:
     * is_free true, free_end_time non-empty, fee_unit 5, chapter_begin 10, promo_type 2,
     * has_batch_discount 1 gives "限免10章 限时折扣 批量折扣". A book that is not free with promo_type 1
     * gives " 限时优惠", which trims to "限时优惠".
     */
    private fun buildPromoText(bookDetail: BookDetail): String {
        var text = ""
        if(bookDetail.is_free){
            if (bookDetail.free_end_time.isNullOrEmpty()) {
                text += "全本免费"
            } else if (bookDetail.fee_unit == 10) {
                text += "全本限免"
            } else {
                text += "限免${bookDetail.chapter_begin}章"
            }
        }
        if (bookDetail.promo_type == 1) {
            text += " 限时优惠"
        }else if (bookDetail.promo_type == 2) {
            text += " 限时折扣"
        }
        if (bookDetail.has_batch_discount == 1){
            text += " 批量折扣"
        }
        //清空字符串中的两端空格
        text = text.trim()
        return text
    }

    /**
     * The offset listener is removed before being added again, because setupViews can run once per
     * fetchDetail emission and would otherwise register it twice. The pagers are linked only when
     * onViewCreated has created scrollLinkage.
     */
    private fun setupViews(books: List<BookCover>?) {
        setVpHeader(books)
        setupFragmentPager(books)
        PrefsStore.putBoolean("HAS_VIEWED_BOOK", true)
        if (scrollLinkage != null) {
            scrollLinkage?.bindViews(binding.vpHeader, binding.vpFragments, viewModel)
        }
        binding.appBarTop.run {
            removeOnOffsetChangedListener(offsetListener)
            addOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Saved state is disabled so the pager rebuilds from the adapter rather than restoring a stale
     * page.
     */
    private fun setVpHeader(books: List<BookCover>?) {
        val vpHeader = binding.vpHeader
        vpHeader.isSaveEnabled = false
        vpHeader.offscreenPageLimit = 1
        val headerAdapter = BookDetailVPHeaderAdapter(vpHeader.context)
        vpHeader.setPageTransformer(createPageTransformer(vpHeader))
        vpHeader.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Guards against selections that arrive before covers are added or after the
                    // list shrinks.
                    if (position >= headerAdapter.covers.size) {
                        return
                    }
                    // 滑到最后一本时加载更多
                    if (position >= 0 && position == headerAdapter.covers
                            .size - 1
                    ) viewModel.loadNextPage()
                    visibility = View.VISIBLE
                    // The header page decides the current book, so every later tracking and shelf
                    // call uses this id.
                    viewModel.bookId = headerAdapter.covers[position].book_id
                    BEvent.firebaseEvent("book_detail_click", "scroll", viewModel.bookId, "")
                    trackButtonClick("滑动下一屏")
                }
            })
            adapter = headerAdapter
        }
        headerAdapter.addCovers(books)
        // Posted so the jump to the saved position happens after the adapter has laid out the
        // added covers; it is skipped while a fake drag is running.
        APP.post { if (!vpHeader.isFakeDragging) vpHeader.currentItem = currentPosition }
    }

    /**
     * Appends a further page of books to both adapters so they keep the same length and indices;
     * null or empty lists are ignored.
     */
    fun updateBookLists(books: List<BookCover>?) {
        if(books.isNullOrEmpty()) return

        val headerAdapter = binding.vpHeader.adapter as? BookDetailVPHeaderAdapter
        headerAdapter?.addCovers(books)

        val fragmentAdapter = binding.vpFragments.adapter as? BookDetailVPFragmentAdapter
        fragmentAdapter?.addCovers(books)
    }

    /**
     * Adds the view to the coordinate layout, tagged with the book id that currId is later
     * compared against.
     */
    fun attachBookView(view: View, bookId: String) {
        binding.coordinate.addViewByTag(view, bookId)
    }

    /**
     * Index of the book to show. It is set from the argument list in onViewCreated and updated
     * whenever the fragment pager becomes idle.
     */
    private var currentPosition = 0

    /**
     * The adapter is created only once and kept, so onDataReady can still reach its fragments
     * later.
     */
    private fun setupFragmentPager(books: List<BookCover>?) {
        val vpTab = binding.vpFragments
        vpTab.isSaveEnabled = false
        vpTab.offscreenPageLimit = 1
        if (fragmentAdapter == null) fragmentAdapter = BookDetailVPFragmentAdapter(this)
        vpTab.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Records the settled page only at idle, so positions passed through
                    // mid-scroll are not remembered.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) currentPosition = currentItem
                }

                override fun onPageSelected(position: Int) {
                    if (fragmentAdapter != null && position >= fragmentAdapter!!.covers.size) return

                    val bookId = fragmentAdapter?.covers?.get(position)?.book_id
                    BEvent.firebaseEvent("book_detail_click", "scroll", bookId, "")
                    trackButtonClick("滑动下一屏")
                    // Broadcasts the selected position and book id, then marks that id as current
                    // in the coordinate layout.
                    EventHelper.post(EventDetailPagerSelected(position, bookId))
                    setCurrentBookId(bookId)
                }
            })
            adapter = fragmentAdapter
        }
        fragmentAdapter?.addCovers(books)
        APP.post {
            if (!vpTab.isFakeDragging) vpTab.currentItem = currentPosition
        }
    }

    private var scrollLinkage: VPScrollLinkage? = null

    /**
     * Combines a 50dp margin with a 0.665 scale-in and pads the inner RecyclerView so neighbouring
     * pages show at the sides, since clipToPadding is false. Example: with dp2px(50)=150 and
     * dp2px(60)=180, the padding is 330 per side, and on a 1080px-wide display viewModel.scale =
     * (1080 - 660) / 1080 ≈ 0.39.
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        //设置页边距
        val transformer = CompositePageTransformer()
        val pageMargin = Util.dp2px(50).toFloat()
        transformer.addTransformer(MarginPageTransformer(pageMargin.toInt()))

        //缩放 Fragment内容
        transformer.addTransformer(ScaleInTransformer(0.665f))

        val scale = pageMargin + Util.dp2px(60)
        (viewPager2.getChildAt(0) as RecyclerView).run {
            setPadding(scale.toInt(), 0, scale.toInt(), 0)
            clipToPadding = false
        }
        viewModel.scale = (DeviceInfor.DisplayWidth() - 2 * scale) / DeviceInfor.DisplayWidth()
        return transformer
    }

    /**
     * Moves the app bar straight to fully collapsed (offset -height). The flag is set first so the
     * offset callback this causes does not hide the title. If the bar is already collapsed no
     * callback fires, and the flag then swallows the next real offset change.
     */
    fun collapseAppBar() {
        ignoreOffsetChange = true
        val lp = binding.appBarTop.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = lp.behavior
        if (behavior is AppBarLayout.Behavior) {
            val topAndBottomOffset = behavior.topAndBottomOffset
            if (topAndBottomOffset != -binding.appBarTop.height)
                behavior.setTopAndBottomOffset(-binding.appBarTop.height)
        }
    }

    fun trackButtonClick(buttonName: String) {
        trackDetailEvent("book_details_click", buttonName)
    }

    /**
     * Null is turned into "" because currId takes a non-null String.
     */
    private fun setCurrentBookId(bookId: String?) {
        var bookId: String? = bookId
        if (bookId == null) bookId = ""
        binding.coordinate.currId = bookId
    }

    /**
     * Action 1 is the read button and action 2 is slide-to-read; any other value only sets the
     * entry page. When the page was opened from "read", the activity is closed and reportRead is
     * not called.
     */
    fun handleChapterAction(action: Int) {
        AnalyticsHelper.setEntryPage("书籍详情页")
        when (action) {
            1 -> {
                BEvent.firebaseEvent("book_detail_click", "read", viewModel.bookId, viewModel.bookDetail?.name)
                BEvent.iEventClick(
                    fromSource, "detail_trial", viewModel.infoId + "_" + viewModel.infoType, viewModel.bookId
                )
                trackButtonClick("点击开始阅读")
            }
            2 -> {
                BEvent.firebaseEvent("book_detail_click", "slide_read", viewModel.bookId, viewModel.bookDetail?.name)
                BEvent.iEventClick(
                    fromSource,
                    "slide_read",
                    viewModel.infoId + "_" + viewModel.infoType,
                    viewModel.bookId
                )
                trackButtonClick("预览进入正文")
            }
        }
        if (fromPage?.from == "read") {
            activity?.finish()
            return
        }
        viewModel.reportRead(action)
    }

    private var fromPage: FromPage? = null
    private var fromSource: String = ""
    var fromDetailInRead = false

    /**
     * The argument list decides the mode. With books, the pagers are built immediately, linked by
     * scrollLinkage, and extended from resultLiveData; without books, the detail is fetched for
     * bookId. scrollLinkage must exist before setupViews runs, or the pagers stay unlinked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            APP.showProgressDialog()
            val bookId = bundle.getString(ARGUMENTS_BOOK_ID, "0").trim()
            viewModel.bookId = bookId
            viewModel.infoId = bundle.getString(ARG_INFO_ID) ?: ""
            viewModel.infoType = bundle.getString(ARG_INFO_TYPE) ?: "section"
            fromDetailInRead = bundle.getBoolean(ARG_FROM_DETAIL_IN_READ, false)
            val bookIds: ArrayList<BookCover>? = bundle.getSerializable(ARG_BOOK_IDS) as ArrayList<BookCover>?
            val bookFlow = ArrayList<Int>()
            if (!bookIds.isNullOrEmpty()) {
                scrollLinkage = VPScrollLinkage()
                viewModel.resultLiveData().observe(viewLifecycleOwner) {
                    // A null result hides the progress dialog; a non-null result only appends its
                    // book_list.
                    if (it?.book_list == null) APP.hideProgressDialog()
                    else updateBookLists(it.book_list)
                }

                // Scans the whole list, so the last cover whose id matches sets currentPosition. A
                // non-numeric book_id makes parseInt throw NumberFormatException.
                bookIds.mapIndexed { index, cover ->
                    if (bookId == cover.book_id) currentPosition = index
                    bookFlow.add(Integer.parseInt(cover.book_id))
                }
                setupViews(bookIds)
                // A non-empty chapterIds is what makes reportBookDetailShow send "manybooksshow"
                // instead of "bookshow".
                viewModel.chapterIds = bookFlow
            } else {
                viewModel.fetchDetail(bookId).observe(viewLifecycleOwner) {
                    if (it == null) {
                        APP.hideProgressDialog()
                    } else {
                        setupViews(it.book_list)
                    }
                }
            }
            initTitleBar()

            val fromPage = bundle.getSerializable("FROM_PAGE_INFO") as FromPage?
            if (fromPage != null) {
                fromSource = fromPage.from
                BEvent.iEventClick(
                    fromPage.from, "book_detail", fromPage.fromType, fromPage.fromId
                )
            }
            this.fromPage = fromPage
            BEvent.firebaseScreenEvent("book_detail")
            reportBookDetailShow()
        }
    }

    /**
     * Inside run, titleView resolves to the title bar's own view; it is styled and hidden first,
     * then stored in the fragment field for offsetListener.
     */
    private fun initTitleBar() {
        binding.title.run {
            titleView?.also {
                it.setTextColor(APP.getColor(R.color.font_black))
                it.paint.isFakeBoldText = true
                it.visibility = View.INVISIBLE
            }
            this@BookDetailFragmentV2.titleView = titleView
            leftIcon.setImageResource(R.drawable.icon_back)
            setIconOnClickListener { activity?.finish() }
            if (!APP.isBatchBuyHidden()) {
                addIconWithId(R.id.title_iv_batch_detail, R.drawable.icon_batch_buy) {
                    activity?.let {
                        viewModel.startFeeRead(it)
                        BEvent.firebaseEvent("book_detail_click", "batchbuy", viewModel.bookId, viewModel.bookDetail?.name)
                        trackButtonClick("批量购买")
                        //点击【批量购买】上报
                        EventTracker.trackEvent(
                            ClickBookDetailTopButton.getClickBookDetailTopButton(viewModel.bookId, viewModel.bookId, viewModel.bookDetail?.name)
                        )
                    }
                }
            }
            // Looked up after the icon is added; it is null when batch buy is hidden.
            batchIcon = findViewById(R.id.title_iv_batch_detail)

            addIconWithListener(R.drawable.icon_share_black) {
                activity?.let {
                    viewModel.share(it)
                    BEvent.firebaseEvent("book_detail_click", "share", viewModel.bookId, viewModel.bookDetail?.name)
                    trackButtonClick("分享")
                }
            }
        }
        // Besides opening the shelf book, it posts EventUpdateBookOnShelfStatus(true) so shelf
        // views refresh.
        binding.tvAddLibrary.setOnClickListener {
            viewModel.openShelfBook()
            BEvent.firebaseEvent("book_detail_click", "addtolibrary", viewModel.bookId, viewModel.bookDetail?.name)
            trackButtonClick("添加书架")
            trackEndButtonClick("Add to bookshelf")
            //触发刷新书架
            (EventHelper.post(EventUpdateBookOnShelfStatus(true)))
        }

        binding.btnRead.setOnClickListener {
            handleChapterAction(1)
            trackEndButtonClick("Read Now")
        }
    }

    /**
     * Both page_key and book_id take the current bookId; the book name falls back to "none".
     */
    fun trackEndButtonClick(button: String) {
        val clickBookDetailEndButtonEventModel = ClickBookDetailEndButtonEventModel()
        clickBookDetailEndButtonEventModel.page_key = viewModel.bookId
        clickBookDetailEndButtonEventModel.button = button
        clickBookDetailEndButtonEventModel.book_id = viewModel.bookId
        clickBookDetailEndButtonEventModel.book_name = viewModel.bookDetail?.name ?: "none"
        EventTracker.trackEvent(clickBookDetailEndButtonEventModel)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 当前书籍文件就绪：打开书籍并刷新书架按钮
            122 -> {
                val bookPathName = viewModel.bookFilePath
                // Ignores file-ready messages for any path other than this book's file.
                if (msg.obj == null || msg.obj != bookPathName) {
                    return
                }
                APP.updateBookStatus(bookPathName, 3)
                BookTaskManager.openBook(bookPathName, 0, true)
                updateAddShelfButton(true)
            }
            // Forwarded unchanged to BookOpenHelper.
            90071 ->
                BookOpenHelper.dispatchMessage(msg)
            // 当前书籍已加入书架
            222 -> {
                val bookId = msg.obj as String?
                if (viewModel.bookId == bookId) {
                    updateAddShelfButton(true)
                }
            }
            // 当前书籍加入书架失败
            223 -> {
                val bookId = msg.obj as String
                if (viewModel.bookId == bookId) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail)
                }
            }
        }
    }

    fun updateAddShelfButton(
        isAdded: Boolean,
        hasCopyright: Boolean = true,
    ) {
        binding.tvAddLibrary.run {
            if (isAdded) {
                setText(R.string.book_detail_have_added_bookshelf)
                isEnabled = false
                alpha = 0.5f
                setDrawableStart(ContextCompat.getDrawable(context, R.drawable.icon_library_added))
            } else {
                setText(R.string.book_detail_add_bookshelf)
                isEnabled = hasCopyright
                alpha = if (hasCopyright) 1f else 0.5f
                setDrawableStart(ContextCompat.getDrawable(context, R.drawable.icon_add_library))
            }
        }
    }

    /**
     * Back is always consumed: nothing happens in story mode, an open chapter window is dismissed,
     * and otherwise the activity finishes. Other keys go to the base class.
     */
    override fun handleBackKey(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK && BookOpener.getInstance().isStoryMode) {
            return true
        }
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (chapterListWindow?.isShowing() == true) {
                chapterListWindow?.dismiss()
                return true
            } else {
                activity?.finish()
                return true
            }
        }
        return super.handleBackKey(keyCode, keyEvent)
    }

    override fun onDataReady() {
        super.onDataReady()
        try {
            // Flags the fragment on the current page as pending and makes it send its enter event.
            // A missing adapter, a missing fragment or an out-of-range index is caught and
            // ignored.
            val position = binding.vpFragments.currentItem
            val fragment = fragmentAdapter?.fragments?.get(position)
            if (fragment != null) {
                fragment.eventPending = true
                fragment.trackEnterFromModel()
            }
        } catch (e: Exception) {
            // 当前页的 Fragment 不可用时忽略
        }
    }

    /**
     * Sends nothing until viewModel.bookDetail is loaded. is_add_bookshelf is the negation of
     * viewModel.isOnShelf.
     */
    fun trackDetailEvent(name: String, buttonName: String = "") {
        val bookDetail = viewModel.bookDetail
        if (bookDetail != null) {
            val value = bookDetail.authorString
            val isAddBookshelf = !viewModel.isOnShelf(bookDetail.id)
            // The expose event also carries tags, the normal-expose flag and error code "0"; every
            // other event name carries button_click instead.
            if (name == "book_details_expose") {
                AnalyticsHelper.trackPairs(
                    name,
                    "book_id", bookDetail.id.toString(), //书籍id
                    "book_name", bookDetail.name, //书籍名
                    "author", value, //作者
                    "book_status", if (bookDetail.is_complete) "完结" else "链接", //书籍连载状态
                    "tags", bookDetail.getTagsJsonArray(), //分类标签数组
                    "chapter_cnt", bookDetail.chapter_count, //章节数
                    "word_cnt", bookDetail.word_count, //总字数
                    "score", bookDetail.score, //总得分
                    "is_normal_expose", true, //是否是正常曝光
                    "error_code", "0", //异常曝光错误码
                    "is_add_bookshelf", isAddBookshelf.toString(), //是否已加入书架
                    "discount_type", buildPromoText(bookDetail),
                    "source", AnalyticsHelper.currentSource(), //入口来源
                )
            } else {
                AnalyticsHelper.trackPairs(
                    name,
                    "book_id", bookDetail.id.toString(), //书籍id
                    "book_name", bookDetail.name, //书籍名
                    "author", value, //作者
                    "book_status", if (bookDetail.is_complete) "完结" else "链接", //书籍连载状态
                    "chapter_cnt", bookDetail.chapter_count, //章节数
                    "word_cnt", bookDetail.word_count, //总字数
                    "score", bookDetail.score, //总得分
                    "discount_type", buildPromoText(bookDetail),
                    "button_click", buttonName, //针对event_name=“book_details_click”才需要传字段，点第一个参数的哪个按钮
                    "source", AnalyticsHelper.currentSource(),
                )
            }
        }
    }


    /**
     * The "type" value depends on chapterIds, which are set only when a book list was passed. If
     * the detail is not loaded yet, null.toString() puts the literal string "null" in the name
     * fields. "fail" is added only when isError is true.
     */
    fun reportBookDetailShow(isError: Boolean = false) {
        val model = viewModel
        val map = HashMap<String, String>()
        if (model.chapterIds?.isNotEmpty() == true) {
            map.put("type", "manybooksshow")
            map.put("id", model.infoId)
            map.put("name", fromPage?.fromName ?: "")
            map.put("bookid", model.bookId)
            map.put("bookname", model.bookDetail?.name ?: null.toString())
        } else {
            map.put("type", "bookshow")
            map.put("id", model.bookId)
            map.put("name", model.bookDetail?.name ?: null.toString())
        }
        if (isError) {
            map.put("fail", "1")
        }
        BEvent.firebaseEvent("book_detail_click", map)
    }

}
