/*
 * Shows the end-of-book page, which recommends other titles one at a time. When the view is
 * created, the fragment reads the book id and completion flag from its arguments and asks
 * RecommendViewModel for recommendations. When the observed body arrives, it shows the first item
 * and sends exposure analytics. showRecommend redraws every widget for one item and rewires the
 * change, coupon, bookshelf and read buttons, so each listener captures that item. The view model
 * holds the state these steps share: bookId, novelId, currentItem and bookCache.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.deeplink.AnalyticsHelper
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import hk.ImageLoader
import org.json.JSONArray
import bookopen.BookOpener as IReader

/**
 * All view fields are bound in onViewCreated, so no method that touches them may run before it.
 */
class FragmentRecommend : BookStoreFragmentBase() {
    private lateinit var titleBar: ZYTitleBar
    private lateinit var tvComment: TextView
    private lateinit var svContainer: NestedScrollView
    private lateinit var btnRead: MaterialButton
    private lateinit var viewModel: RecommendViewModel
    private lateinit var clRecommendContent: ConstraintLayout
    private lateinit var tvStatus: TextView
    private lateinit var tvClaim: TextView
    private lateinit var btnAdd: MaterialButton
    private lateinit var tvBookStatus: TextView
    private lateinit var tvContent: TextView
    private lateinit var ivCover: ImageView
    private lateinit var tvDate: TextView
    private lateinit var tvBookName: TextView
    private lateinit var rbBook: AppCompatRatingBar
    private lateinit var tvChapterCount: TextView
    private lateinit var tvChange: TextView
    private lateinit var clDiscountCoupon: ConstraintLayout
    private lateinit var tvDiscount: TextView


    override fun getPageName(): String {
        return "FragmentRecommend"//上报页面名称
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, and the view that attachGuesture returns
        // becomes the fragment's view.
        rootView = inflater.inflate(R.layout.fragment_recommend, null)
        return attachGuesture(rootView)
    }

    /**
     * This fragment's gesture handling is switched off and the host's is switched back on. The
     * cast requires the host to be a FragmentActivityBase and throws otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        super.setGuestureEnabled(false)
        val activity = activity
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        clRecommendContent = rootView.findViewById(R.id.cl_recommend_content)
        titleBar = rootView.findViewById(R.id.mZYTitleBar)
        svContainer = rootView.findViewById(R.id.sv_container)
        tvStatus = rootView.findViewById(R.id.tv_status)
        tvComment = rootView.findViewById(R.id.tv_comment)
        btnRead = rootView.findViewById(R.id.btn_read)
        tvClaim = rootView.findViewById(R.id.tv_claim)
        btnAdd = rootView.findViewById(R.id.btn_add)
        tvBookStatus = rootView.findViewById(R.id.tv_book_status)
        tvContent = rootView.findViewById(R.id.tv_content)
        ivCover = rootView.findViewById(R.id.iv_cover)
        tvDate = rootView.findViewById(R.id.tv_date)
        tvBookName = rootView.findViewById(R.id.tv_book_name)
        rbBook = rootView.findViewById(R.id.rb_book)
        tvChapterCount = rootView.findViewById(R.id.tv_chapter_count)
        tvChange = rootView.findViewById(R.id.tv_change)
        clDiscountCoupon = rootView.findViewById(R.id.cl_discount_coupon)
        tvDiscount = rootView.findViewById(R.id.tv_discount)

        // The content stays hidden and a loading indicator stays up until the recommendation
        // observer fires. showRecommend makes the content visible only when the list has items.
        clRecommendContent.visibility = View.GONE
        APP.showLoadingProgress()
        // The view model is scoped to this fragment, so its state outlives a view recreation.
        viewModel = ViewModelProvider(this).get(RecommendViewModel()::class.java)
        // Without arguments nothing is requested, so the content stays hidden.
        arguments?.let { bundle ->
            val bookId = bundle.getString("topicId")
            // A missing topicId becomes an empty string rather than null.
            viewModel.bookId = bookId ?: ""
            viewModel.isRecommended = bundle.getBoolean("isComplete", false)
            // The observer is tied to the view's lifecycle, so it stops delivering once the view
            // is destroyed. The progress dialog is hidden on every emission, even a null body.
            viewModel.loadRecommend().observe(viewLifecycleOwner) { body ->
                APP.hideProgressDialog()
                body?.let {
                    // The default index 0 shows the first recommendation.
                    showRecommend()
                    AnalyticsHelper.trackPairs(
                        "book_last_expose",
                        "book_id",
                        viewModel.bookId,
                        "book_name",
                        viewModel.storyId
                    )

                    val recommendList = viewModel.recommendList
                    if (recommendList != null && recommendList.isNotEmpty()) {
                        // Only the ids are sent, for example items with ids "12" and "34" become
                        // ["12","34"].
                        val jsonArray = JSONArray(recommendList.map { it.book_id })

                        AnalyticsHelper.trackPairs(
                            "interested_book_expose",
                            "book_id",
                            viewModel.bookId,
                            "book_name",
                            viewModel.storyId,
                            "interested_book_list",
                            jsonArray
                        )

                    }
                }
            }
        }
        // Tapping the title bar scrolls the page back to the top.
        titleBar.adjustForStatusBar()
        titleBar.setOnClickListener {
            svContainer.scrollTo(0, 0)
        }
        // This depends only on the isComplete argument, so it is set before the load finishes:
        // the_end when the book is complete, otherwise the unfinished notice.
        tvStatus.setText(if (viewModel.isRecommended) R.string.the_end else R.string.novel_unfinished_desc)

        tvComment.setOnClickListener {
            DetailCommentFragment.startCommentFragment(viewModel.bookId, false)

        }

        BEvent.firebaseScreenEvent("read_lastpage")
    }

    /**
     * Message 222 carries a book id in obj. The add button is disabled only when that id equals
     * novelId, which the add click recorded, so confirmations for other books are ignored.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            222 -> {
                // A message that arrives after the activity has gone does not touch views.
                if (isActivityGone()) return
                val stringMessage = msg.obj.toString()
                if (stringMessage.isNotBlank() && viewModel.novelId == stringMessage) {
                    btnAdd.setText(R.string.book_detail_have_added_bookshelf)
                    btnAdd.isEnabled = false
                }
            }

            else -> super.handleMessage(msg)
        }


    }

    /**
     * Back finishes the whole host activity instead of popping this fragment.
     */
    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity()?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    /**
     * A null or empty list returns before any view is changed.
     */
    private fun showRecommend(index: Int = 0) {
        if (viewModel.recommendList.isNullOrEmpty())
            return
        // The read button stays hidden while the item is rebuilt and is shown again at the end.
        btnRead.visibility = View.GONE

        val recommendList = viewModel.recommendList
        if (recommendList.isNullOrEmpty()) {
            clRecommendContent.visibility = View.GONE
            return
        } else {
            clRecommendContent.visibility = View.VISIBLE
        }

        // The index is always 0 or a value wrapped by the change button, so it stays within the
        // list.
        val recommendItem = recommendList[index]

        // The listener is replaced on every call. It advances with wrap-around, for example with 3
        // items, index 2 goes to (2+1)%3 = 0. The event logs the item being left, because
        // recommendItem is the one captured before the switch.
        tvChange.setOnClickListener {
            showRecommend((index + 1) % recommendList.size)
            BEvent.firebaseEvent(
                "last_page_click", "try_another",
                recommendItem.book_id, recommendItem.book_name
            )
        }

        // The coupon block appears only for an unclaimed coupon, so updateClaimButton here always
        // receives false. Once a claim succeeds, is_draw becomes true and later visits to this
        // item hide the block.
        if (recommendItem.has_coupon == 1 && !recommendItem.is_draw) {
            clDiscountCoupon.visibility = View.VISIBLE
            tvDiscount.text = getString(R.string.coupon_discount, recommendItem.coupon_discount)
            tvDate.text = getString(R.string.validity_period, recommendItem.coupon_day)
            updateClaimButton(recommendItem.is_draw)
            tvClaim.setOnClickListener {
                // The claim result is applied to the item captured by this listener.
                viewModel.checkGiftStatus(recommendItem.coupon_key).observe(viewLifecycleOwner) {
                    onClaimResult(recommendItem, it)
                }
                BEvent.firebaseEvent(
                    "last_page_click", "claim_coupon",
                    recommendItem.book_id, recommendItem.book_name
                )

            }
        } else {
            clDiscountCoupon.visibility = View.GONE
        }

        ImageLoader.displayImage(ivCover, recommendItem.pic_url, R.drawable.store_item_book_default_cover)
        tvBookName.text = recommendItem.book_name
        // The score is halved for the rating bar, so a score of 9 shows 4.5 stars.
        rbBook.rating = recommendItem.score / 2f
        tvChapterCount.text = getString(R.string.chapter_count, recommendItem.chapter_count)
        // Only "Y" counts as finished. The label is prefixed with " | " to follow the chapter
        // count.
        if (recommendItem.complete_state == "Y") {
            tvBookStatus.visibility = View.VISIBLE
            tvBookStatus.text = " | ${getString(R.string.book_status_finished)}"
        } else {
            tvBookStatus.visibility = View.GONE
        }

        // The id is parsed as an Int for the bookshelf lookup, so a non-numeric id throws
        // NumberFormatException.
        if (DBAdapter.getInstance().queryBookIDIsExist(recommendItem.book_id.toInt())) {
            btnAdd.text = getString(R.string.book_detail_have_added_bookshelf)
            btnAdd.isEnabled = false
        } else {
            btnAdd.text = getString(R.string.booklist_detail_add_bookshelf)
            btnAdd.isEnabled = true
            btnAdd.setOnClickListener {
                // novelId is recorded before the add request so the 222 message can confirm this
                // exact book.
                viewModel.novelId = recommendItem.book_id
                IReader.getInstance()
                    .addToBookshelf(
                        recommendItem.book_id,
                        recommendItem.book_full_name,
                        recommendItem.book_type,
                        0,
                        ""
                    )
                BEvent.firebaseEvent(
                    "last_page_click", "add_bookshelf",
                    recommendItem.book_id, recommendItem.book_name
                )
            }
        }

        // fetchBookName publishes a result only while its book is the current item.
        viewModel.currentItem = recommendItem
        // Cached text is shown as stored. Freshly fetched text has each newline doubled to
        // separate paragraphs.
        if (viewModel.bookCache.containsKey(recommendItem.book_id)) {
            tvContent.text = viewModel.bookCache[recommendItem.book_id]
        } else {
            viewModel.fetchBookName(recommendItem.book_id).observe(viewLifecycleOwner) { content ->
                tvContent.text = content?.replace("\n", "\n\n")
            }
        }

        // The label depends on isEbk3Book: continue reading for those books, read now otherwise.
        btnRead.visibility = View.VISIBLE
        btnRead.text = getString(
            if (recommendItem.isEbk3Book())
                R.string.btn_continue_read
            else
                R.string.book_detail_read_now
        )
        // The click is reported against the current book with the recommended id as a parameter.
        // The recommended book then opens with the current book as its source page, and the
        // activity finishes.
        btnRead.setOnClickListener { it ->
            val eventParams = mapOf(
                Pair("type", "last_chapter_read"),
                Pair("bookId", recommendItem.book_id)
            )
            BEvent.iEvent("click", viewModel.bookId, eventParams)
            IReader.getInstance().openBook(
                recommendItem.book_id,
                recommendItem.book_full_name,
                recommendItem.book_type,
                0,
                FromPageParam("none", "none", viewModel.bookId)
            )
            BEvent.firebaseEvent(
                "last_page_click", "continue_reading",
                recommendItem.book_id, recommendItem.book_name
            )
            getActivity()?.finish()
        }

    }

    /**
     * The result is stored on the item, so showing it again reflects whether the coupon was
     * claimed.
     */
    private fun onClaimResult(recommendItem: RecommendItem, it: Boolean) {
        recommendItem.is_draw = it
        updateClaimButton(it)
        APP.showToast(if (it) R.string.claim_success else R.string.claim_failed)
    }

    /**
     * A claimed coupon shows a disabled "claimed" label; otherwise the claim action stays enabled.
     */
    private fun updateClaimButton(isClaimed: Boolean) {
        if (isClaimed) {
            tvClaim.text = getString(R.string.claimed)
            tvClaim.isEnabled = false
        } else {
            tvClaim.text = getString(R.string.claim_now)
            tvClaim.isEnabled = true
        }
    }
}
