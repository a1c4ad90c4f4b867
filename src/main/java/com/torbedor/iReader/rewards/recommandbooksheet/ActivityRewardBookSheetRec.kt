/*
 * Shows a horizontal carousel of recommended books and fills the area below it with the selected
 * book's name, popularity, description, tags and an opening chapter excerpt. The book list comes
 * from HomeNewWelfareFragment.cachedBookSheet when that holds books; otherwise it is requested
 * through SignApi. Chapter text is fetched lazily per book and written back onto the item, so
 * selecting the same book again reuses it. Each page selection runs bindItemAt, which updates the
 * views and logs show and switch events, with firstShow suppressing the switch event for the first
 * selection. Tapping the current page or the next-chapter row opens trial reading, and onPause
 * sets paused so that onResume logs the page events again.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.api.SignApi
import app.bridge.AppBridge
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActivityRewardBookSheetRecBinding
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.statistic.model.ClickSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.EnterSuggestBookPageEventModel
import com.torbedor.read.kt.statistic.model.ShowSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformer
import util.Throttle
import hk.BookStoreNavigator
import readtime.ReadTimeTracker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import router.UrlRouter
import pm.StringUtil
import bq.EventTracker

/**
 * 推荐书单
 */
class ActivityRewardBookSheetRec : FragmentActivityBase() {
    /**
     * Assigned in onCreate before any other method reads it, and read again in onDestroy.
     */
    private lateinit var binding: ActivityRewardBookSheetRecBinding


    /**
     * 页面是否跳转到的回退
     */
    private var paused = false
    /**
     * Serves both the book list request and the per-book chapter requests.
     */
    private val bookApi = SignApi()

    /**
     * Created in initViewPager, so onCreate must call that before loadRecBooks, otherwise
     * setRecBooks would skip the append through the null-safe call.
     */
    private var adapter: RecBookSheetAdapter?=null

    /**
     * A getter, so it reads the shared field on every access and may return null.
     */
    private val recBookSheetBody get() = HomeNewWelfareFragment.cachedBookSheet

    /**
     * Only book_recommend_get is appended; a null list leaves the adapter unchanged.
     */
    private fun setRecBooks(body: RecBookSheetBody) {
        body.book_recommend_get?.let {
            adapter?.appendBooks(it)
        }
    }

    private fun openTrialRead(bookId: Int) {
        ReadTimeTracker.tracker.isTimingEnabled = false
        val url = "native://trialread?id=$bookId&requestCode=12290" +
                if (DBAdapter.getInstance().isBookOnShelf(bookId)) "" else "&chapterid=1"
        UrlRouter.openUrl(url, "RecBookSheet")
    }

    /**
     * Acts on the pager's current index and does nothing when the adapter is null or empty; the
     * click event is logged with source "book".
     */
    fun onCurrentBookClick() {
        val recBookSheetItem = adapter
        if ((recBookSheetItem?.getItemCount() ?: 0) > 0) {
            val currentItem = binding.readTimeBookSheet.currentItem
            val item = recBookSheetItem?.getItem(currentItem) ?: return
            openTrialRead(item.bookId)
            // 点击推荐书籍
            EventTracker.trackEvent(
                ClickSuggestBookItemEventModel(
                    item.bookNameNoQuotation,
                    currentItem,
                    item.bookId.toString(),
                    "book"
                )
            )
        }
    }

    /**
     * A cached body is used only when hasRecBook() is true; a failed request only logs, leaving
     * the carousel empty.
     */
    private fun loadRecBooks() {
        recBookSheetBody?.let {
            if (it.hasRecBook()){
                setRecBooks(it)
                return
            }
        }
        bookApi.getRecBooks().enqueue(object : retrofit2.Callback<Result<RecBookSheetBody>> {
            override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                LOG.e(t.message ?: "")
            }

            override fun onResponse(
                call: Call<Result<RecBookSheetBody>>,
                response: Response<Result<RecBookSheetBody>>
            ) {
                // A missing HTTP body or inner body is ignored, so the list stays as it was.
                response.body()?.body?.let {
                    setRecBooks(it)
                }
            }
        })
    }

    private fun initToolbar() {
        // The back icon closes the page, which also plays the exit transition from finish().
        binding.titleBar.setIconOnClickListener { v: View? -> finish() }
        binding.titleBar.setTitleText(R.string.book_sheet_page_title).setTitleTextColor(resources.getColor(R.color.font_black))
    }


    /**
     * 展示指定位置书籍的信息
     */
    private fun bindItemAt(position: Int) {
        // The !! relies on initViewPager having run; the position check ignores indexes past the
        // end of the list.
        adapter!!.let { recBookSheetAdapter ->
            if (recBookSheetAdapter.itemCount > 0 && position < recBookSheetAdapter.itemCount) {
                val item = recBookSheetAdapter.getItem(position)
                // The view updates and event logging are posted, so they run after the current
                // page-change callback returns.
                binding.root.post {
                    binding.tvRecBookName.text = item.bookNameNoQuotation
                    binding.tvRecBookHot.text =
                        String.format(APP.getString(R.string.hot_num_read), StringUtil.formatCount(item.popularCountStr))
                    binding.tvSheetBookDesc.text = item.bookDescription
                    bindTags(item.tag)
                    loadChapter(item)
                    // 展示书籍详情
                    EventTracker.trackEvent(
                        ShowSuggestBookItemEventModel(
                            item.bookNameNoQuotation,
                            position,
                            item.bookId.toString()
                        )
                    )
                    // firstShow starts true, so the first selected page logs only a show event;
                    // every later selection also logs a "switch" click.
                    if (!firstShow) {
                        // 点击推荐书籍
                        EventTracker.trackEvent(
                            ClickSuggestBookItemEventModel(
                                item.bookNameNoQuotation,
                                position,
                                item.bookId.toString(),
                                "switch"
                            )
                        )
                    } else {
                        firstShow = false
                    }
                }
            }
        }
    }

    /**
     * Content already stored on the item is shown directly; otherwise it is fetched by bookId and
     * saved onto the item, whichever page is current when the reply arrives.
     */
    fun loadChapter(item: RecBookSheetItem) {
        if (StringUtil.isNotNullOrNullWord(item.chapterContent)) {
            showChapterText(item.chapterName ?: "", item.chapterContent ?: "")
            return
        }
        bookApi.getChapterData(item.bookId).enqueue(object : Callback<Result<Result<ChapterDataEntry>>> {
            override fun onFailure(call: Call<Result<Result<ChapterDataEntry>>>, t: Throwable) {
                LOG.e(t.message ?: "")
                // On failure the item is given empty strings so that showChapterText can be called
                // with non-null values.
                item.chapterName = ""
                item.chapterContent = ""
                // Text is shown only if the current page still shows this book, so a late reply
                // does not overwrite the text of a page the user swiped to.
                if (adapter?.getItem(binding.readTimeBookSheet.currentItem)?.bookId == item.bookId) {
                    showChapterText(item.chapterName!!, item.chapterContent!!)
                }
            }

            override fun onResponse(
                call: Call<Result<Result<ChapterDataEntry>>>,
                response: Response<Result<Result<ChapterDataEntry>>>
            ) {
                // The chapter sits inside two Result wrappers; a null anywhere along
                // body.body.body counts as no data.
                val chapterDataEntry = response.body()?.body?.body
                if (chapterDataEntry != null) {
                    item.chapterName = chapterDataEntry.chapterName ?: ""
                    val content = chapterDataEntry.chapterContent ?: ""
                    // Drops everything up to and including the first newline, e.g. "Chapter
                    // 1\nText" becomes "Text"; if the newline is the final character, e.g.
                    // "Chapter 1\n", the whole content is kept.
                    val index = content.indexOf("\n")
                    if (index != -1 && content.length > index + 1) {
                        item.chapterContent = content.substring(index + 1)
                    } else {
                        item.chapterContent = content
                    }
                } else {
                    item.chapterName = ""
                    item.chapterContent = ""
                }
                if (adapter?.getItem(binding.readTimeBookSheet.currentItem)?.bookId == item.bookId) {
                    showChapterText(item.chapterName!!, item.chapterContent!!)
                }
            }
        })
    }

    /**
     * Sets the text, then waits for the next layout pass to cut the excerpt to the lines that fit
     * fully.
     */
    private fun showChapterText(chapterName: String, chapterContent: String) {
        binding.tvRectBookChapterName.text = chapterName
        binding.sheetChapterContent.text = chapterContent
        binding.sheetChapterContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on first call, so each listener runs once even though every
                // showChapterText call adds a new one.
                binding.sheetChapterContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.sheetChapterContent.maxLines = Int.MAX_VALUE
                val layout = binding.sheetChapterContent.layout
                val measuredHeight = binding.sheetChapterContent.measuredHeight
                val numLines = binding.sheetChapterContent.lineCount
                // 只保留能在控件高度内完整显示的行
                var maxLines = numLines
                for (i in 0 until numLines) {
                    if (layout.getLineBottom(i) > measuredHeight) {
                        maxLines = i
                        break
                    }
                }
                val trv = binding.sheetChapterContent
                // Applied in a post, outside the layout callback that computed it.
                trv.post { trv.maxLines = maxLines }
            }
        })
    }


    override fun finish() {
        super.finish()
        // Runs after super.finish() so the exit animation applies to this close.
        Util.overridePendingTransitionFinish(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * 禁止划动后退
     */
    override fun isEnableGuesture(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place when the base class runs its
        // onCreate.
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActivityRewardBookSheetRecBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarUtil.initMainStatusBar(this)
        EventTracker.trackEvent(EnterSuggestBookPageEventModel())
        initToolbar()
        initViewPager()
        binding.llNexChapter.setOnClickListener {
            // Throttle drops rapid repeat taps, so trial reading is not opened twice.
            if (Throttle.isFastClick()) return@setOnClickListener
            onCurrentBookClick()
        }
        // 获取书籍列表
        loadRecBooks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs a close event carrying the index of the page shown when the activity is destroyed.
        val currentItem = binding.readTimeBookSheet.currentItem
        EventTracker.trackEvent(ClickSuggestBookItemEventModel("close", currentItem, "close", "close"))
    }

    /**
     * Cleared by the first bindItemAt post and never set back.
     */
    private var firstShow = true

    override fun onPause() {
        super.onPause()
        // Never reset to false, so every resume after the first pause logs the events again.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // The enter event is sent again only when the tracker reports no last page event.
            if (EventTracker.getLastPageEvent() == null) {
                EventTracker.trackEvent(EnterSuggestBookPageEventModel())
            }
            val recBookSheetAdapter = adapter
            if ((recBookSheetAdapter?.getItemCount() ?: 0) > 0) {
                val currentItem = binding.readTimeBookSheet.currentItem
                val item = recBookSheetAdapter?.getItem(currentItem)
                item?.let {
                    EventTracker.trackEvent(
                        ShowSuggestBookItemEventModel(
                            it.bookNameNoQuotation,
                            currentItem,
                            it.bookId.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Scales side pages with ScaleInTransformer(0.8f) and pads the inner list so neighbours show
     * beside the centre page. If the screen width is 1080 and Util.dp(100) returns 300, each side
     * gets (1080 - 300) / 2 = 390, leaving 300 for the centre page.
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        val pageTransform = CompositePageTransformer()
        Util.dp(10)
        pageTransform.addTransformer(ScaleInTransformer(0.8f))
        // ViewPager2 holds its pages in a RecyclerView as its first child; clipToPadding false
        // lets pages draw into the padding.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val width = (AppBridge.getScreenWidth() - Util.dp(100)) / 2
        recyclerView.setPadding(width, 0, width, 0)
        recyclerView.clipToPadding = false
        viewPager2.clipToPadding = false
        return pageTransform
    }

    override fun scrollToFinishActivity() {
        super.scrollToFinishActivity()
    }

    private fun initViewPager() {
        adapter = RecBookSheetAdapter(this, 1)
        binding.readTimeBookSheet.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(createPageTransformer(binding.readTimeBookSheet))
            // Turning off state saving keeps the pager from restoring its own saved position.
            isSaveEnabled = false
            adapter = this@ActivityRewardBookSheetRec.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes and for the setCurrentItem call in the item click handler.
                override fun onPageSelected(position: Int) {
                    bindItemAt(position)
                }
            })
        }
        adapter?.setItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            // 点击非当前项时切换过去，点击当前项时跳转试读
            override fun onItemClick(viewHolder: BaseRVHolder, pos: Int) {
                // Tapping a side page only scrolls to it, and the page change then binds it
                // through onPageSelected.
                if (binding.readTimeBookSheet.currentItem != pos) {
                    binding.readTimeBookSheet.setCurrentItem(pos)
                } else onCurrentBookClick()
            }
        })
    }

    /**
     * 设置Tag标签
     */
    private fun bindTags(tag: String) {
        // Clears the previous book's tags before adding the new ones.
        binding.llSheetTags.removeAllViews()
        if (!StringUtil.isBlank(tag)) {
            // Entries are trimmed and empties skipped, e.g. "romance, ,city" gives the tags
            // "romance" and "city".
            val tagArray = tag.split(",").toTypedArray()
            for (kw in tagArray) {
                val tagName = kw.trim()
                if (!TextUtils.isEmpty(tagName)) {
                    val tagBinding = BookDetailItemTagItemInReadBinding.inflate(layoutInflater, binding.llSheetTags, false)
                    tagBinding.root.text = tagName
                    // Each tag view gets its own generated id.
                    tagBinding.root.id = View.generateViewId()
                    binding.llSheetTags.addView(tagBinding.root)
                    tagBinding.root.setOnClickListener { v ->
                        if (Throttle.isFastClick()) {
                            return@setOnClickListener
                        }
                        // Each listener captures its own tagName, so it opens the tag that was
                        // tapped.
                        BookStoreNavigator.openTagDetail(tagName, "")
                    }
                }
            }
        }
    }
}
