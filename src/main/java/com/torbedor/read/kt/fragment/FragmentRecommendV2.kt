/*
 * Shows the page a reader reaches after a book's last chapter. It copies the fragment arguments
 * into RecommendViewModel, loads one recommendation response and fills three sections: the comment
 * count, up to three of the author's books, and a pager of recommended covers. Selecting a pager
 * page makes that item the view model's currentItem, which then drives the shelf button, the
 * coupon bubble, the content preview and the pull-to-read target. Pulling past 40dp and letting
 * the view settle opens currentItem and finishes the activity with RESULT_OK, while back finishes
 * it with RESULT_CANCELED. Shelf state is rechecked in onResume and on each shelf-add message
 * whose id matches novelId.
 */
package com.torbedor.read.kt.fragment

import app.deeplink.AnalyticsHelper
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.MSG
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRecommendV2Binding
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.transformer.ScaleInTransformerBottom
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import bookopen.BookOpener
import launcher.BookOpenChecker
import statistic.ExposureTracker
import extensions.dpToPx
import extensions.setDrawableEnd
import hk.ImageLoader
import org.json.JSONArray
import app.scroll.ScrollReaderFactory
import kotlin.math.abs

class FragmentRecommendV2 : BookStoreFragmentBase() {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var viewBinding: FragmentRecommendV2Binding
    val viewModel: RecommendViewModel by viewModels()
    /**
     * Set when a pull goes past the threshold and cleared when a callback reports prevState 0, so
     * a later callback where the view has returned to rest knows an earlier pull was deep enough.
     */
    private var pullArmed = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentRecommendV2Binding.inflate(inflater, container, false)
        rootView = viewBinding.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes postDisableGesture by turning the host's gesture back on; the unchecked cast
        // throws if the host is not a FragmentActivityBase.
        guestureEnabled = false
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the current recommendation, so a book added to the shelf while paused shows as
        // added; this only switches the button to added and never back. toInt throws on a
        // non-numeric id.
        viewModel.currentItem?.book_id?.let {
            val inDB =
                DBAdapter.getInstance().queryBookIDIsExist(it.toInt())
            if (inDB) {
                setInBookshelf()
            }
        }
    }

    override fun getPageName(): String = "FragmentRecommendV2"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        APP.applyImmersive()
        // Gestures are turned off only on API 29; onDestroy turns them back on for every version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            postDisableGesture()
        }
        // Missing strings become empty; with no arguments at all, loadRecommend never runs and
        // every section stays hidden.
        arguments?.let {
            viewModel.bookId = it.getString("topicId") ?: ""
            viewModel.storyId = it.getString("topicName") ?: ""
            viewModel.giftKey = it.getString("KEY_AUTHOR_NAME") ?: ""
            viewModel.isRecommended =
                it.getBoolean("isComplete", false)
            // The progress dialog is hidden even for a null response, which leaves every section
            // unbound.
            viewModel.loadRecommend().observe(viewLifecycleOwner) { resp ->
                APP.hideProgressDialog()
                if (resp != null) {
                    bindCommentCount(resp.comment_count)
                    bindAuthorBooks(resp.author_book, resp.author_book_count ?: 0)
                    bindRecommendBooks(resp.data)
                    AnalyticsHelper.trackPairs(
                        "book_last_expose",
                        "book_id", viewModel.bookId,
                        "book_name", viewModel.storyId
                    )
                }
            }
        }
        val titleBar = viewBinding.titleBar
        titleBar.adjustForStatusBar()
        titleBar.setTitleRes(R.string.title_last_page)
        titleBar.setTitleTextColor(APP.getColor(R.color.font_black))
        titleBar.titleView.paint.isFakeBoldText = true
        val leftIcon = titleBar.leftIconView
        leftIcon.setImageResource(R.drawable.icon_back)
        // Top padding of Util.MENU_HEAD_HEI makes the scrolled content start below the title bar.
        viewBinding.scrollContainer.setPadding(0, Util.MENU_HEAD_HEI, 0, 0)
        titleBar.setOnClickListener {
            viewBinding.scrollContainer.smoothScrollTo(0, 0)
        }
        viewBinding.fabBackTop.setOnClickListener {
            viewBinding.scrollContainer.smoothScrollTo(0, 0)
        }
        // The text depends on the "isComplete" argument, which defaults to false.
        viewBinding.statusText.setText(if (viewModel.isRecommended) R.string.the_end else R.string.novel_unfinished_desc)
        viewBinding.allCommentText.setOnClickListener {
            openCommentFragment(false)
        }
        viewBinding.commentButton.setOnClickListener {
            openCommentFragment(true)
        }
        BEvent.firebaseScreenEvent("read_lastpage")
    }

    private fun postDisableGesture() {
        // Runs 100 ms later, when the fragment may already be detached; the nullable cast yields
        // null then, but still throws if the activity is of another type.
        APP.postDelayed(100) {
            (activity as FragmentActivityBase?)?.let {
                it.setGuestureEnable(false)
            }
        }
    }

    private fun openCommentFragment(selectInput: Boolean) {
        DetailCommentFragment.startCommentFragment(viewModel.bookId, selectInput)
    }

    /**
     * Both branches set the text and the end drawable, so a count of 0 or less shows the
     * no-comments tip with no arrow.
     */
    private fun bindCommentCount(count: Int) {
        viewBinding.allCommentText.apply {
            if (count > 0) {
                setText(R.string.btn_all_comments)
                val endIcon = ContextCompat.getDrawable(context, R.drawable.user_arrow)
                setDrawableEnd(endIcon)
            } else {
                setText(R.string.tips_no_comments)
                setDrawableEnd(null)
            }
        }
    }

    /**
     * Returns early on null or empty, leaving cvAuthorBooks at its layout visibility. moreText
     * follows totalCount rather than the list size: 5 shows it, 3 hides it.
     */
    private fun bindAuthorBooks(books: List<AuthorBookItem>?, totalCount: Int) {
        if (books.isNullOrEmpty()) {
            return
        }
        viewBinding.moreText.apply {
            visibility = if (totalCount > 3) View.VISIBLE else View.GONE
            setOnClickListener {
                BookStoreFragmentManager.getInstance()
                    .startFragment(18, Bundle().apply {
                        putString("LABEL", viewModel.giftKey)
                        putString("mBookId", viewModel.bookId)
                        putString("source", "书籍尾页")
                    })
                BEvent.firebaseEvent("last_page_click", "author_all_click")
            }
        }
        viewBinding.cvAuthorBooks.visibility = View.VISIBLE
        // Built from the whole list before any binding, so each cover click passes every author
        // cover to openBookCovers and each expose event carries every id.
        val covers = mutableListOf<BookCover>()
        val bookIds = JSONArray()
        books.forEach {
            bookIds.put(it.book_id.toString())
            covers.add(BookCover(it.book_id.toString(), it.pic_url ?: ""))
        }
        fun bindBook(group: View, coverView: ImageView, nameView: TextView, item: AuthorBookItem) {
            group.visibility = View.VISIBLE
            ImageLoader.load(coverView, item.pic_url, R.drawable.store_item_book_default_cover)
            nameView.text = item.book_name
            (coverView.parent as ViewGroup).runCatching {
                getChildAt(0).setOnClickListener {
                    AnalyticsHelper.trackPageClick("书籍尾页_作者其他书")
                    // Only the open waits on the checker's callback; the events below and the
                    // finish run as soon as check returns.
                    BookOpenChecker.check(
                        item.book_name,
                        -1,
                        item.book_id.toString()
                    ) {
                        BookStoreFragmentManager.getInstance().openBookCovers(
                            item.book_id.toString(),
                            covers,
                            FromPage(
                                "read_lastpage",
                                "",
                                ""
                            ).also { it.fromName = item.book_name ?: "" })
                    }
                    BEvent.firebaseEventBook(
                        "last_page_click",
                        "author_click",
                        item.book_id.toString(),
                        item.book_name
                    )
                    AnalyticsHelper.trackPairs(
                        "book_click",
                        "first_page", "书籍尾页",
                        "second_page", "作者的其他书",
                        "module_name", viewModel.storyId,
                        "module_id", viewModel.bookId,
                        "book_id", item.book_id.toString(),
                        "book_name", item.book_name ?: ""
                    )
                    // Sets the same RESULT_OK as pull-to-read, whereas back sets RESULT_CANCELED.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            BEvent.firebaseEventBook(
                "last_page_click",
                "author_show",
                item.book_id.toString(),
                item.book_name
            )
            // Sent from inside bindBook, so it fires once per bound book: three books send the
            // same list three times.
            AnalyticsHelper.trackPairs(
                "writer_book_expose",
                "book_id", viewModel.bookId,
                "book_name", viewModel.storyId,
                "writer_book_list", bookIds
            )
            ExposureTracker.markView(coverView.parent as ViewGroup, "book_expose")
            ExposureTracker.setProperties(
                coverView.parent as ViewGroup,
                "first_page", "书籍尾页",
                "second_page", "作者的其他书",
                "module_name", viewModel.storyId,
                "module_id", viewModel.bookId,
                "book_id", item.book_id.toString(),
                "book_name", item.book_name ?: ""
            )
        }
        // Only indices 0 to 2 are bound; any later books are dropped, and the groups for absent
        // indices keep their layout visibility.
        books.forEachIndexed { index, book ->
            if (index == 0) bindBook(viewBinding.gpBook1, viewBinding.coverImage1, viewBinding.bookName1, book)
            if (index == 1) bindBook(viewBinding.gpBook2, viewBinding.coverImage2, viewBinding.bookName2, book)
            if (index == 2) bindBook(viewBinding.bookGroup3, viewBinding.coverImage3, viewBinding.bookName3, book)
        }
    }

    private fun bindRecommendBooks(items: List<RecommendItem>?) {
        if (items.isNullOrEmpty()) {
            return
        }
        // The listener is installed only when recommendations exist, since updateViewVisibility
        // compares against guessText, which is shown only once an item is bound.
        viewBinding.scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            updateViewVisibility()
        })
        // Converted to pixels once and shared by both pull listeners.
        val pullThreshold = dpToPx(40)
        ScrollReaderFactory.create(viewBinding.scrollContainer)?.apply {
            // The check negates offset, so a deeper pull in this direction has a more negative
            // offset; beyond the threshold the tip switches to the release text.
            setOnPullProgressListener { reader, state, offset ->
                if (-offset > pullThreshold) {
                    viewBinding.pullTipsText?.setText(R.string.release_to_enter_read)
                } else {
                    viewBinding.pullTipsText?.setText(R.string.pull_to_enter_read)
                }
            }
            setOnPullReleasedListener { reader, prevState, state ->
                // 下拉超过阈值后松手，回弹到位时打开推荐书
                if (prevState == 0) pullArmed = false
                val offset = abs(reader.view.translationY)
                // Arms only on a step from state 2 to state 3 with the view translated further
                // than the threshold.
                if (prevState == 2) {
                    if (state == 3) {
                        if (offset > pullThreshold) {
                            pullArmed = true
                        }
                    }
                }
                // Fires only once the view is back at state 0 with zero translation; a true result
                // from Util.doubleClickFilter(500) skips the open.
                if (pullArmed && state == 0 && offset == 0f) {
                    if (Util.doubleClickFilter(500)) return@setOnPullReleasedListener
                    // With no current recommendation, an armed release does nothing.
                    viewModel.currentItem?.let { item ->
                        AnalyticsHelper.trackPageClick("书籍尾页_猜你喜欢推荐")
                        val map = mapOf(
                            "type" to "last_chapter_read",
                            "bookId" to item.book_id
                        )
                        BookOpener.getInstance().openBookWithPrePage(
                            item.book_id,
                            item.book_full_name,
                            item.book_type,
                            2,
                            "read_lastpage",
                            FromPageParam("none", "none", viewModel.bookId)
                        )
                        BEvent.iEvent("click", viewModel.bookId, map)
                        BEvent.firebaseEventBook(
                            "last_page_click",
                            "continue_reading",
                            item.book_id,
                            item.book_name
                        )
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                }
            }
        }
        // The book name arrives through this LiveData after fetchBookName is called in
        // bindRecommendItem; a null value is shown as an error with a retry.
        viewModel.bookNameLiveData.observe(viewLifecycleOwner) {
            showContentTip(it)
        }
        // Filled inside the map call below, so it holds ids in pager order by the time the expose
        // event sends it.
        val bookIds = JSONArray()
        viewBinding.coversPager.apply {
            visibility = View.VISIBLE
            setPageTransformer(createPageTransformer(this))
            val adapter = BookDetailVPHeaderAdapter(context).apply {
                layoutResId = R.layout.item_recommend_book_cover
                val covers = items
                    .map {
                        bookIds.put(it.book_id)
                        BookCover(it.book_id, it.pic_url ?: "")
                    }
                addCovers(covers)
                // Tapping a cover only moves the pager; the binding happens in onPageSelected.
                listener = object : BookDetailVPHeaderAdapter.OnCoverClickListener {
                    override fun onCoverClick(view: View, position: Int) {
                        viewBinding.coversPager.currentItem = position
                    }
                }
            }
            setAdapter(adapter)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The adapter's covers come from items in the same order, so position indexes
                    // items directly.
                    val item = items[position]
                    bindRecommendItem(item)
                    ExposureTracker.markView(viewBinding.coversPager, "book_expose")
                    ExposureTracker.setProperties(
                        viewBinding.coversPager,
                        "first_page", "书籍尾页",
                        "second_page", "猜你喜欢",
                        "module_name", viewModel.storyId,
                        "module_id", viewModel.bookId,
                        "book_id", items[position].book_id,
                        "book_name", items[position].book_name
                    )
                }
            })
        }
        // Fires once per response, after the pager is set up.
        AnalyticsHelper.trackPairs(
            "interested_book_expose",
            "book_id", viewModel.bookId,
            "book_name", viewModel.storyId,
            "interested_book_list", bookIds
        )
    }

    /**
     * Runs on every page selection: it records the item as current, starts the name fetch and
     * rebinds the coupon and shelf controls.
     */
    private fun bindRecommendItem(item: RecommendItem) {
        viewModel.currentItem = item
        viewModel.fetchBookName(item.book_id)
        BEvent.firebaseEventBook(
            "last_page_click",
            "recomment_show",
            item.book_id,
            item.book_name
        )
        viewBinding.guessText.visibility = View.VISIBLE
        viewBinding.bookName.text = item.book_name
        // Coupon bubble only for has_coupon 1 with is_draw false. Scale is reset to 1 because a
        // successful claim on an earlier item scaled this shared view to 0; its visibility is left
        // to updateViewVisibility.
        if (item.has_coupon == 1 && !item.is_draw) {
            viewBinding.discountText.let { discountBubble ->
                discountBubble.text = "${item.coupon_discount}%\nOFF"
                discountBubble.scaleX = 1f
                discountBubble.scaleY = 1f
                discountBubble.setOnClickListener {
                    // Each tap observes a new LiveData; the result is written to item.is_draw, so
                    // going back to this page later hides the bubble.
                    viewModel.checkGiftStatus(item.coupon_key).observe(viewLifecycleOwner) { success ->
                        item.is_draw = success
                        if (success) {
                            discountBubble.animate().scaleX(0f).start()
                            discountBubble.animate().scaleY(0f).withEndAction {
                                viewBinding.discountText.visibility = View.GONE
                            }.start()
                            APP.showToast(R.string.claim_success)
                        } else {
                            discountBubble.visibility = View.VISIBLE
                            APP.showToast(R.string.claim_failed)
                        }
                    }
                    BEvent.firebaseEventBook(
                        "last_page_click",
                        "claim_coupon",
                        item.book_id,
                        item.book_name
                    )
                }
            }
        } else {
            viewBinding.discountText.visibility = View.GONE
        }
        // Every selection also resets the button, since the one view is shared by all items; toInt
        // throws on a non-numeric id.
        val inDB = DBAdapter.getInstance().queryBookIDIsExist(item.book_id.toInt())
        if (inDB) {
            setInBookshelf()
        } else {
            viewBinding.fabAdd.setImageResource(R.drawable.icon_add_library)
            viewBinding.fabAdd.isEnabled = true
            viewBinding.fabAdd.setOnClickListener {
                if (Util.doubleClickFilter(500)) return@setOnClickListener
                // Stores the requested id so handleMessage marks the button only for the book
                // added here.
                viewModel.novelId = item.book_id
                BookOpener.getInstance().addToShelfWithLoading(item.book_id, item.book_full_name, item.book_type, 0, "")
                BEvent.firebaseEventBook(
                    "last_page_click",
                    "add_bookshelf",
                    item.book_id,
                    item.book_name
                )
            }
        }
        // Applies the scroll-based visibility straight away, so the new item's bubble and button
        // match the current scroll position.
        updateViewVisibility()
    }

    private fun setInBookshelf() {
        viewBinding.fabAdd.setImageResource(R.drawable.icon_library_added)
        viewBinding.fabAdd.isEnabled = false
    }

    override fun handleMessage(msg: Message?) {
        // MSG_ADD_BOOKSHELF_SUCC carries a book id in obj. The button is only marked as shelved when that id
        // matches the last add requested here.
        if (msg?.what == MSG.MSG_ADD_BOOKSHELF_SUCC) {
            if (isActivityGone()) return
            val bookId = msg!!.obj.toString()
            if (bookId.isNotBlank()) {
                if (viewModel.novelId == bookId) {
                    setInBookshelf()
                }
            }
        } else {
            super.handleMessage(msg)
        }
    }

    /**
     * pageMarginPx is 0, so the side padding equals the dimension alone. The padding goes on the
     * RecyclerView that ViewPager2 holds as its first child, and clipToPadding false lets
     * neighbouring covers show at the edges.
     */
    private fun createPageTransformer(pager: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        val pageMarginPx = dpToPx(0)
        compositePageTransformer.addTransformer(ScaleInTransformerBottom(0.665f))
        // 添加内间距
        val recyclerView = pager.getChildAt(0) as RecyclerView
        val padding = pageMarginPx + recyclerView.context.resources.getDimensionPixelOffset(R.dimen.last_page_view_page_item_padding)
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        return compositePageTransformer
    }

    /**
     * For null, the preview becomes a tappable error that refetches the name of the current item.
     * Otherwise each newline is doubled, so "a\nb" is shown as "a\n\nb".
     */
    private fun showContentTip(content: String?) {
        if (content == null) {
            viewBinding.pullTipsText.visibility = View.GONE
            viewBinding.contentText.let {
                it.text = getString(R.string.online_net_error_tip)
                it.setTextColor(APP.getColor(R.color.app_theme_color))
                it.gravity = Gravity.CENTER
                it.setBackgroundResource(R.drawable.ripple_btn_bg)
                it.setOnClickListener {
                    viewModel.currentItem?.let {
                       viewModel.fetchBookName(it.book_id)
                    }
                }
            }
        } else {
            viewBinding.pullTipsText.visibility = View.VISIBLE
            viewBinding.contentText.let {
                it.text = content.replace("\n", "\n\n")
                it.setTextColor(APP.getColor(R.color.font_black))
                it.gravity = Gravity.START
                it.background = null
                it.setOnClickListener(null)
            }
        }
    }

    /**
     * Back is consumed here and finishes with RESULT_CANCELED; other keys go to the base class.
     */
    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    /**
     * The back-to-top and add buttons show once the scroll passes guessText's top. With top 800,
     * scrollY 801 shows them and 800 hides them. The bubble additionally needs an unclaimed coupon
     * on the current item.
     */
    private fun updateViewVisibility() {
        val topShadowCondition = viewBinding.scrollContainer.scrollY > viewBinding.guessText.top
        val discountCondition = topShadowCondition && viewModel.currentItem?.let {
            it.has_coupon == 1 && !it.is_draw
        } ?: false
        viewBinding.fabBackTop.visibility = if (topShadowCondition) View.VISIBLE else View.GONE
        viewBinding.discountText.visibility = if (discountCondition) View.VISIBLE else View.GONE
        viewBinding.fabAdd.visibility = if (topShadowCondition) View.VISIBLE else View.GONE
    }
}
