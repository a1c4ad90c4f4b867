/*
 * Shows a book detail screen built from two linked ViewPager2 pagers: a header pager of book
 * covers and a content pager of per-book fragments. Each pager's page-change callback moves the
 * other pager to the same position. The arguments read in onViewCreated decide whether one book is
 * fetched through the view model or a passed list of covers is shown directly. The view model's
 * referrer holds the id of the selected book, and click handlers, analytics, handler messages and
 * event-bus events all check or report against it. The fragment registers with the event bus in
 * onCreate and unregisters in onDestroy.
 */
package com.torbedor.read.kt.fragment

import ac.ShelfHelper

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOnClickReadNowBtn
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.transformer.ScaleInTransformer
import com.torbedor.read.kt.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.window.BookDetailChapterListWindow

import fc.EventBusHelper

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

import od.BackPressDispatcher

import org.greenrobot.eventbus.Subscribe

import com.torbedor.iReader.tools.Util as DimenUtil

import ug.SPHelper

class BookDetailFragmentNew : com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase() {

    /**
     * Scoped to this fragment. The page callbacks, click listeners and message handler all read
     * and update the same instance.
     */
    val viewModel: BookDetailViewModel by viewModels()

    private var fragmentAdapter: BookDetailVPFragmentAdapter? = null
    private var headerPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var fragmentsPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Position in the passed cover list whose id matches the book id argument. It stays 0 on the
     * single-book path or when nothing matches, and is applied to the header pager after a post.
     */
    private var selectedIndex = 0
    /**
     * Assigned in initClickListeners from the batch-buy title icon. It stays null until then, so
     * updateBatchBuyState has no effect before that point.
     */
    private var batchButton: DotImageView? = null

    var tabLayout: TabLayout? = null
    var titleView: TextView? = null
    var fromPage: FromPage? = null
    /**
     * Created by onShowChapters. onKeyDown checks it so that Back closes the window before it
     * closes the screen.
     */
    var chapterListWindow: BookDetailChapterListWindow? = null
    /**
     * Stays empty unless from_page_info was passed. It is sent as the source in the read-button
     * event.
     */
    private var pageFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCustomTheme(false)
        if (activity is BookStoreMainActivity) {
            (activity as BookStoreMainActivity).setDetailOpened(true)
        }

        // 注册事件订阅者
        EventBusHelper.register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //防止侧滑
        APP.postOnUiThread(Runnable {
            // This cast requires the host to be a FragmentActivityBase whenever an activity is
            // attached. Gestures are switched off in a posted runnable, so the change runs on the
            // UI thread after the current pass.
            val base = activity as FragmentActivityBase?
            base?.setGuestureEnable(false)
        })
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the existing root view. It must first be detached from its old parent, because a
        // View with a parent cannot be added to a new container.
        if (mRootView != null) {
            if (mRootView.parent is ViewGroup) {
                (mRootView.parent as ViewGroup).removeView(mRootView)
            }
            return mRootView
        }
        //获取fragment_book_detail布局
        mRootView = inflater.inflate(R.layout.fragment_book_detail, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取参数，也是 BookDetailFragmentNew.createInstance 传入的参数
        val arguments = arguments ?: return
        APP.onBookDetailEnter()
        // Defaults to "0" when the key is missing and is trimmed before it becomes the referrer.
        val mBookId = arguments.getString(ARGUMENTS_BOOK_ID, "0").trim()
        viewModel.setReferrer(mBookId)
        viewModel.infoId = arguments.getString(ARGUMENTS_INFO_ID) ?: ""
        viewModel.infoType = arguments.getString(ARGUMENTS_INFO_TYPE) ?: "section"

        val bookIds = arguments.getSerializable(ARGUMENTS_BOOK_IDS) as ArrayList<BookCover>?
        val idSet = ArrayList<Int>()
        // A null or empty list takes the fetch path, and the later "manybooksshow"/"bookshow"
        // choice follows from this.
        if (bookIds.isNullOrEmpty()) {
            val bookCoversLiveData = viewModel.fetchBookDetail(mBookId)
            // The fetched book_list fills both pagers once it arrives.
            bookCoversLiveData.observe(viewLifecycleOwner) { data -> data?.let { showViewPagerData(it.book_list) } }
        } else {

            // Later list updates only replace the adapters' data. The pagers and their callbacks
            // are not rebuilt.
            viewModel.bookListLiveData().observe(viewLifecycleOwner) { data -> data?.book_list?.let(this::updateAdapters) }

            // For example, covers with ids "5", "9" and "12" and a book id of "9" give
            // selectedIndex 1 and idSet [5, 9, 12]. When ids repeat, the last match wins. Each
            // book_id must parse as an Int, otherwise toInt throws.
            bookIds.forEachIndexed { index, bookCover ->
                if (mBookId == bookCover.book_id) {
                    selectedIndex = index
                }
                idSet.add(bookCover.book_id.toInt())
            }
            showViewPagerData(bookIds)
            viewModel.setBookIds(idSet)
        }

        initClickListeners()

        //获取进入页面参数
        val fromPageArg = arguments.getSerializable("from_page_info") as FromPage?
        fromPageArg?.let {
            pageFrom = it.from
            BEvent.iEventClick(it.from, "book_detail", it.fromType, it.fromId)
        }
        // Kept in a field because onReadNowClick checks its from value to decide whether to finish
        // or to start reading.
        fromPage = fromPageArg

        BEvent.firebaseScreenEvent("book_detail")

        val bundle = HashMap<String, String>()
        // idSet is filled only on the list path. When bookDetail is still null, the name fields
        // hold the text "null", because toString is called on a null value.
        bundle["type"] = if (idSet.isNotEmpty()) "manybooksshow" else "bookshow"
        if (idSet.isNotEmpty()) {
            bundle["id"] = viewModel.infoId
            bundle["name"] = fromPage?.fromName ?: ""
            bundle["bookid"] = viewModel.getReferrer()
            bundle["bookname"] = viewModel.bookDetail?.name.toString()
        } else {
            bundle["id"] = viewModel.getReferrer()
            bundle["name"] = viewModel.bookDetail?.name.toString()
        }
        BEvent.firebaseEvent("book_detail_click", bundle)
    }

    override fun onDestroy() {
        // 取消事件订阅者注册
        EventBusHelper.unregister(this)
        // Unregistering comes before super, so no events are delivered during teardown.
        super.onDestroy()
        APP.detailPageTag = ""
        // The view can already be null here after onDestroyView. In that case the safe calls skip
        // detaching the adapters.
        view?.findViewById<ViewPager2>(R.id.vp_header)?.adapter = null
        view?.findViewById<ViewPager2>(R.id.vp_fragments)?.adapter = null
    }

    /**
     * 更新viewpager数据
     */
    private fun updateAdapters(data: List<BookCover>?) {
        // Null or empty data is ignored, so the pages already shown are kept.
        if (data.isNullOrEmpty()) return
        view?.findViewById<ViewPager2>(R.id.vp_header)?.let { pager ->
            (pager.adapter as BookDetailVPHeaderAdapter?)?.let {
                it.setData(data)
            }
        }

        view?.findViewById<ViewPager2>(R.id.vp_fragments)?.let { pager ->
            (pager.adapter as BookDetailVPFragmentAdapter?)?.let {
                it.setData(data)
            }
        }
    }

    /**
     * 书籍列表数据查询到后，初始化ViewPager
     */
    private fun showViewPagerData(data: List<BookCover>?) {
        view?.findViewById<ViewPager2>(R.id.vp_header)?.let { pager ->
            pager.isSaveEnabled = false
            pager.offscreenPageLimit = 1
            val headerAdapter = BookDetailVPHeaderAdapter(pager.context)

            // 设置ViewPager2滑动效果
            pager.setPageTransformer(createPageTransformer(requireView().findViewById(R.id.vp_header)))
            // 设置ViewPager的滑动回调
            headerPageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
            headerPageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Reaching the last page loads more. With 10 covers, selecting index 9 calls
                    // loadDetail. A single cover never triggers it, because position 0 is
                    // excluded.
                    if (position >0 && position == headerAdapter.getData().size - 1) {
                        viewModel.loadDetail()
                    }
                    pager.visibility = View.VISIBLE
                    pager.scrollTo(0, 0)
                    // Moves the referrer to the selected cover, then syncs the content pager to
                    // the same position.
                    viewModel.setReferrer(headerAdapter.getData()[position].book_id)
                    view?.findViewById<ViewPager2>(R.id.vp_fragments)?.setCurrentItem(
                        position,
                    )

                    BEvent.firebaseEvent(
                        "book_detail_click", "scroll",
                        viewModel.getReferrer(), ""
                    )
                }
            }.also { pager.registerOnPageChangeCallback(it) }
            // 设置适配器,
            pager.adapter = headerAdapter
            headerAdapter.setData(data)
            // 异步定位到当前书籍
            APP.postOnUiThread { pager.currentItem = selectedIndex }
        }

        // The content pager is set up only while an activity is attached.
        if (activity != null) {
            view?.findViewById<ViewPager2>(R.id.vp_fragments)?.let { pager ->
                pager.isSaveEnabled = false
                pager.offscreenPageLimit = 1
                // The fragment adapter is created once and reused on later calls, while a new
                // header adapter is built on each call.
                if (fragmentAdapter == null)
                    fragmentAdapter = BookDetailVPFragmentAdapter(this@BookDetailFragmentNew)

                // 设置ViewPager的滑动回调
                fragmentsPageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
                fragmentsPageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        view?.findViewById<ViewPager2>(R.id.vp_header)?.let { headerPager ->
                            headerPager.scrollTo(0, 0)
                            headerPager.setCurrentItem(position,)
                            // Null when the adapter holds no item at this position, and then it is
                            // logged as null.
                            val bookId = fragmentAdapter?.getData()?.get(position)?.book_id
                            BEvent.firebaseEvent(
                                "book_detail_click", "scroll",
                                bookId,
                                ""
                            )
                            // 发送页面选中事件
                            EventBusHelper.post(EventDetailPagerSelected(position))
                        }
                    }
                }.also { pager.registerOnPageChangeCallback(it) }
                // 设置适配器,
                pager.adapter = fragmentAdapter
                fragmentAdapter?.setData(data)
            }
        }

        // Stores a persistent flag that a book detail page has been viewed.
        SPHelper.instance.putBoolean("HAS_VIEWED_BOOK", true)
    }

    /**
     * 初始化homepage 点击事件
     */
    private fun initClickListeners() {
        //标题栏
        view?.findViewById<ZYTitleBar>(R.id.title)?.apply {
            // Inside this apply block, titleView refers to the title bar's own view. The next
            // statement copies it into the fragment's field.
            titleView?.apply {
                setTextColor(APP.getResColor(R.color.font_black))
                paint.isFakeBoldText = true
                visibility = View.INVISIBLE
            }
            this@BookDetailFragmentNew.titleView = titleView
            leftIconView.setImageResource(R.drawable.icon_back)
            setIconOnClickListener {
                activity?.finish()
            }

            // Registered with an id so that findViewById below can fetch it as the batch button.
            addRightIconWithId(
                R.id.title_iv_batch_detail,
                R.drawable.icon_batch_buy
            ) {
                activity?.let {
                    viewModel.buyBook(it)

                    BEvent.firebaseEvent(
                        "book_detail_click", "batchbuy",
                        viewModel.getReferrer(), viewModel.bookDetail?.name
                    )
                }
            }

            batchButton = findViewById(R.id.title_iv_batch_detail)
            addRightIcon(
                R.drawable.icon_share_black, View.OnClickListener {
                    activity?.let {
                        viewModel.shareBook(it)
                        BEvent.firebaseEvent(
                            "book_detail_click", "share",
                            viewModel.getReferrer(), viewModel.bookDetail?.name
                        )
                    }

                }
            )
        }

        // 加入书架 click listener
        view?.findViewById<TextView>(R.id.tv_add_library)?.setOnClickListener {
            viewModel.download()

            BEvent.firebaseEvent(
                "book_detail_click", "addtolibrary",
                viewModel.getReferrer(), viewModel.bookDetail?.name
            )
        }
        // btn read click listener
        view?.findViewById<MaterialButton?>(R.id.btn_read)?.setOnClickListener {
            BEvent.firebaseEvent(
                    "book_detail_click", "read",
                    viewModel.getReferrer(), viewModel.bookDetail?.name
            )

            BEvent.iEventClick(
                    pageFrom, "detail_trial",
                    viewModel.infoId + "_" + viewModel.infoType,
                    viewModel.getReferrer()
            )
            // Reading from the read button always starts at chapter index 1.
            onReadNowClick(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHandleMessage(message: Message) {
        // Only codes 222, 223 and 122 are handled, and any other message is ignored.
        when (message.what) {
            222 -> {
                // For codes 222 and 223, obj must be a String, otherwise the cast throws. Messages
                // about other books are ignored.
                val id = message.obj as String
                if (viewModel.getReferrer() == id) updateAddLibraryButton(
                    true, true
                )
            }
            223 -> {
                val id = message.obj as String
                if (viewModel.getReferrer() == id) APP.showToast(R.string.book_detail_add_bookshelf_fail)
            }
            122 -> {
                val filePath = viewModel.getBookFilePath()
                val objPath = message.obj
                // Acts only when the message's path equals this book's file path. The file is then
                // marked on the shelf and the button switches to its added state.
                if (objPath != null && objPath == filePath) {
                    APP.updateBookStatus(filePath, 3)
                    ShelfHelper.addToShelf(filePath, 0, true)
                    updateAddLibraryButton(
                        true, true
                    )
                }
            }
        }
    }

    /**
     * 定制翻页效果
     */
    private fun createPageTransformer(pager: ViewPager2): ViewPager2.PageTransformer {
        // Each side gets dp2px(60) of padding plus the dp2px(50) margin, so neighbouring covers
        // show at the edges, scaled by ScaleInTransformer(0.665f).
        val marginPx = DimenUtil.dp2px(50)
        val pageTransformer = CompositePageTransformer()

        pageTransformer.addTransformer(MarginPageTransformer(marginPx))
        pageTransformer.addTransformer(ScaleInTransformer(0.665f))
        // 左右留出边距，显示相邻页面
        pager.apply {
            (getChildAt(0) as RecyclerView).apply {
                setPadding(DimenUtil.dp2px(60) + marginPx, 0, DimenUtil.dp2px(60) + marginPx, 0)
                clipToPadding = false
            }
        }

        return pageTransformer
    }

    /**
     * 更新底部 “加入书架” 按钮状态
     */
    fun updateAddLibraryButton(
        isEditMode: Boolean,
        isChecked: Boolean = true
    ) {
        // Edit mode always shows "added", disabled and at half alpha. Otherwise isChecked sets
        // both the enabled state and the alpha, for example false gives disabled at 0.5.
        view?.findViewById<TextView>(R.id.tv_add_library)?.let {
            if (isEditMode) {
                it.setText(R.string.book_detail_have_added_bookshelf)
                it.isEnabled = false
                it.alpha = 0.5f
            } else {
                it.setText(R.string.book_detail_add_bookshelf)
                it.isEnabled = isChecked
                it.alpha = if (isChecked) 1f else 0.5f
            }
        }
    }

    fun updateReadButton(enable: Boolean)  {
        view?.findViewById<MaterialButton>(R.id.btn_read)?.let {
            it.isEnabled = enable
            it.text = getString(if (enable) R.string.book_detail_read_now else R.string.btn_copyright_protected)
        }
    }

    fun updateBatchBuyState(isChecked: Boolean) {
        // Only switches the dot on. Passing false leaves it as it is.
        if (isChecked) {
            batchButton?.updateDot("OFF", true)
        }
    }

    fun getOrInflateTabLayout(): TabLayout? {
        if (tabLayout == null) {
            // Inflation happens once and the result is cached. An inflated ViewStub removes itself
            // from the hierarchy, so looking it up again would return null.
            tabLayout = requireView().findViewById<ViewStub>(R.id.vs_tab_bar)?.inflate()
                ?.findViewById(R.id.tab_layout)
        }

        return tabLayout
    }

    fun onReadNowClick(chapterIndex: Int) {
        // When opened from the reader, finishing the activity returns the user there instead of
        // starting a new reading session.
        if (fromPage?.from == "read") {
            activity?.finish()
            return
        }
        EventBusHelper.post(EventOnClickReadNowBtn())
        viewModel.startReading(chapterIndex)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        when (event.keyCode) {
            // Back is handled in this order: the dispatcher first, then an open chapter window,
            // otherwise the activity finishes. Back is always consumed, and other keys go to
            // super.
            KeyEvent.KEYCODE_BACK -> when {
                BackPressDispatcher.getInstance().handleBackPress() -> true
                chapterListWindow?.isWindowShowing() == true -> {
                    chapterListWindow!!.dismissWindow()
                    true
                }
                else -> {
                    activity?.finish()
                    true
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }

    /**
     * 收到书籍详情后显示目录窗口
     */
    @Subscribe
    fun onShowChapters(data: BookDetail?) {
        // Skips events while the fragment is detached, and events for any book other than the
        // selected one.
        if (context == null || data == null || viewModel.getReferrer() != data.id.toString())
            return


        // The window is built from APP's current context and shown in APP's current activity, not
        // in this fragment's host.
        chapterListWindow = BookDetailChapterListWindow(APP.getCurrentContext()).apply {
            setBookId("${data.id}")
            setBookName(data.name)
            setBookCoverUrl(data.cover)
            setBookType(data.type)
            setComplete(data.is_complete())
            setFeeUnit(data.fee_unit)
            setFullName(data.full_name)
            showInActivity(APP.getCurrActivity())
        }
        BEvent.firebaseEvent(
            "book_detail_click", "catalog", data.id.toString(), data.name
        )
    }

    companion object {

        /**
         * These argument keys are read in onViewCreated. "from_page_info" is used there as a
         * literal string.
         */
        const val ARGUMENTS_BOOK_ID = "mBookId"
        const val ARGUMENTS_BOOK_IDS = "mBookIds"
        const val ARGUMENTS_INFO_ID = "mInfoId"
        const val ARGUMENTS_INFO_TYPE = "mInfoType"

        @JvmStatic
        fun newInstance(): BookDetailFragmentNew = BookDetailFragmentNew()
    }
}
