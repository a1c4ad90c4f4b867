/*
 * Shows a full-screen, dimmed popup after a sign-in, with a header, a continuous-sign label, a
 * horizontally paged list of recommended books and a confirm button. The constructor wires
 * everything: initView inflates the layout and calls setupViewPager. Its transformer setup waits
 * for the first global layout, pads the pager, and then lets bindData fill the adapter from
 * mRecBookSheetBody. Each page selection posts bindItem, which shows that book's name, popularity
 * and description and logs view events. Confirming, or tapping the centred page, opens a trial
 * read and dismisses; every dismissal passes through onDismissed, which logs a close event unless
 * confirm happened, then notifies the DismissCallback.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import bq.EventTracker
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogSignRecBookSheetBinding
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.api.SignApi
import com.torbedor.iReader.tools.Util
import pm.StringUtil
import util.Throttle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import router.UrlRouter
import style.TextStyler
import trialread.TrialReadFlag

/**
 * All setup runs during construction, so callers only need setDismissCallback and show.
 */
class DialogSignRecBookSheet(
    var mContext: Context,
    private val signReq: SignReq,
    var mRecBookSheetBody: RecBookSheetBody,
) : BasePopupWindow() {

    /**
     * 弹窗状态消失回调
     */
    fun interface DismissCallback {
        fun onDismiss()
    }

    /**
     * Set through setDismissCallback; while null, dismissal only logs its event.
     */
    private var dismissCallback: DismissCallback? = null
    private lateinit var mBinding: DialogSignRecBookSheetBinding
    /**
     * Set by openCurrentBook just before it dismisses, so onDismissed can tell a confirm from any
     * other way of closing and skip the close event.
     */
    private var sureClicked = false
    /**
     * Created in setupViewPager before the page callback is registered, which lets
     * scheduleBindItem use !! on it.
     */
    private var adapter: RecBookSheetAdapter? = null
    /**
     * True until the first bindItem, so the page shown on opening is logged only as seen, not as
     * clicked.
     */
    private var firstBind = true

    init {
        initView()
    }


    /**
     * Consumes a press outside the card and dismisses. The vertical range runs from the top of
     * llBookSheetRoot to the bottom of llBookSheetBtn; the horizontal range uses llBookSheetRoot's
     * edges. Returning false lets presses inside reach the pager and buttons.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (event.y < mBinding.llBookSheetRoot.top || event.y > mBinding.llBookSheetBtn.bottom
                || event.x < mBinding.llBookSheetRoot.left || event.x > mBinding.llBookSheetRoot.right
            ) {
                dismiss()
                return true
            }
        }
        return false
    }

    fun onDismissClick(v: View) {
        if (Throttle.isFastClick()) {
            return
        }
        dismiss()
    }

    /**
     * Runs for every dismissal: close button, outside press, back key or confirm. The close event
     * records the page that was centred at that moment.
     */
    private fun onDismissed() {
        if (!sureClicked) {
            val position = mBinding.bookSheetPager.currentItem
            EventTracker.trackEvent(ClickSignSuggestBookEventModel("close", position, "close"))
        }
        dismissCallback?.onDismiss()
    }

    /**
     * 开始阅读，点击确定按钮
     */
    fun onSureClick(v: View) {
        if (Throttle.isFastClick()) {
            return
        }

        openCurrentBook()
    }

    /**
     * Every call logs a show event. Every call after the first also logs a click event, because
     * later binds come from the user changing page by swipe or tap.
     */
    private fun bindItem(item: RecBookSheetItem, position: Int) {
        mBinding.tvRecBookName.text = item.bookNameNoQuotation
        // The popularity count is formatted by StringUtil and inserted into the hot_num_read
        // template.
        mBinding.tvSheetBookHot.text =
            String.format(
                APP.getString(R.string.hot_num_read),
                StringUtil.formatCount(item.popularCountStr)
            )
        mBinding.tvSheetBookDesc.text = item.bookDescription

        EventTracker.trackEvent(
            ShowSignSuggestBookItemEventModel(
                item.bookNameNoQuotation,
                position,
                item.bookId.toString()
            )
        )

        if (!firstBind) {
            EventTracker.trackEvent(
                ClickSignSuggestBookItemEventModel(
                    item.bookNameNoQuotation,
                    position,
                    item.bookId.toString()
                )
            )
        } else {
            firstBind = false
        }
    }

    @Deprecated("废弃")
    private fun fetchRecommendations() {
        SignApi().getRecBookSheet().enqueue(object : Callback<Result<RecBookSheetBody>> {
            override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                LOG.e(t.message ?: "")
            }

            override fun onResponse(
                call: Call<Result<RecBookSheetBody>>,
                response: Response<Result<RecBookSheetBody>>,
            ) {
                response.body()?.body?.let { body ->
                    body.book_recommend_get?.let { recommend ->
                        adapter?.appendBooks(recommend)
                    }
                    body.btnDesc?.let { btnDesc ->
                        mBinding.sheetBtnDesc.text = btnDesc.btnDesc ?: ""
                    }
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val inflater =
            LayoutInflater.from(mContext)
        // Inflated without a parent because the root becomes the popup's content view.
        mBinding = DialogSignRecBookSheetBinding.inflate(inflater, null, false)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = mBinding.root
        isFocusable = true
        isOutsideTouchable = true
        // With clipping off, the full-screen popup may extend past the screen bounds, so the dim
        // background can cover those areas too.
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        mBinding.root.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }

        mBinding.imageClose.setOnClickListener { onDismissClick(it) }
        mBinding.llBookSheetBtn.setOnClickListener { onSureClick(it) }

        mBinding.sheetHeaderTitle.text = APP.getString(R.string.book_sheet_dialog_title)

        TextStyler.applyStyle(mBinding.sheetHeaderTitle)

        mBinding.tvContinuousSignLabel.visibility = View.VISIBLE
        // The template depends on surplusDays. For example, 3 with multiple 2 uses the "other"
        // template with both numbers; 1 and 0 use their own templates with only multiple; a
        // negative value hides the label and sets empty text.
        mBinding.tvContinuousSignLabel.text = if (signReq.surplusDays > 1) {
            String.format(
                APP.getString(R.string.welfare_sign_complete_label_other),
                signReq.surplusDays, signReq.multiple
            )
        } else if (signReq.surplusDays == 1) {
            String.format(
                APP.getString(R.string.welfare_sign_complete_label_one),
                signReq.multiple
            )
        } else if (signReq.surplusDays == 0) {
            String.format(
                APP.getString(R.string.welfare_sign_complete_label_zero),
                signReq.multiple
            )
        } else {
            mBinding.tvContinuousSignLabel.visibility = View.GONE
            ""
        }
        setupViewPager()

        setOnDismissListener { onDismissed() }
    }

    private fun scheduleBindItem(position: Int) {
        // Positions beyond the adapter's items are ignored. Binding is posted, so the text changes
        // run after the page-change callback returns.
        if (position >= adapter!!.itemCount) return
        val item = adapter!!.getItem(position)
        mBinding.root.post {
            bindItem(item, position)
        }
    }

    /**
     * Scales side pages with ScaleInTransformer(0.8f). As a side effect, it registers a one-shot
     * layout listener that pads the pager and then calls bindData, so books load only once the
     * card's width is known.
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        val transformer = CompositePageTransformer()
        Util.dpToPx(3)

        transformer.addTransformer(ScaleInTransformer(0.8f))
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the padding
        // goes there.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView


        mBinding.llBookSheetRoot.viewTreeObserver.addOnGlobalLayoutListener(@SuppressLint("NotifyDataSetChanged")
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so later layouts, including those bindData triggers, neither
                // re-pad the list nor append the books again.
                mBinding.llBookSheetRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val itemWidth = Util.dpToPx(90)
                // center the current page by padding both sides of the pager's list
                val recyclerViewEdge = (mBinding.llBookSheetRoot.width - itemWidth) / 2
                recyclerView.setPadding(recyclerViewEdge, 0, recyclerViewEdge, 0)
                // Lets neighbouring pages draw into the padding, so they show beside the centred
                // one.
                recyclerView.clipToPadding = false

                bindData()
            }
        })
        return transformer
    }

    fun setDismissCallback(onClickListener: DismissCallback?) {
        this.dismissCallback = onClickListener
    }

    private fun bindData() {
        // Reassigning the adapter after appending makes the pager rebuild its pages from the
        // filled list. A null list leaves the pager empty.
        mRecBookSheetBody.book_recommend_get?.let { recommend ->
            adapter?.appendBooks(recommend)
            mBinding.bookSheetPager.adapter = adapter
        }
        // A null btnDesc leaves the text unchanged; a null inner text shows an empty string.
        mRecBookSheetBody.btnDesc?.let { btnDesc ->
            mBinding.sheetBtnDesc.text = btnDesc.btnDesc ?: ""
        }
    }

    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        // The show event is logged only after the popup has been placed centred over the parent's
        // window.
        EventTracker.trackEvent(ShowSignSuggestBookEventModel())
    }

    private fun openTrialRead(bookId: Int) {
        // The trial-read flag is set before routing, ahead of the page being opened.
        TrialReadFlag.setEnabled(true)
        val openLink =
            "native://trialread?id=" + bookId + "&requestCode=12290"
        val from = "RecBookSheet"
        // Books not on the shelf get a chapterid of 1 added to the link; shelved books open with
        // only the id and request code.
        if (!DBAdapter.getInstance().isBookOnShelf(bookId)) {
            UrlRouter.openUrl(
                openLink + "" +
                        "&chapterid=1", from
            )
        } else {
            UrlRouter.openUrl(openLink, from)
        }
    }

    private fun setupViewPager() {
        adapter = RecBookSheetAdapter(mContext, 0)
        mBinding.bookSheetPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding.bookSheetPager.setPageTransformer(createPageTransformer(mBinding.bookSheetPager))
        // The pager neither saves nor restores its own state, such as the current page.
        mBinding.bookSheetPager.isSaveEnabled = false
        mBinding.bookSheetPager.adapter = adapter
        mBinding.bookSheetPager.registerOnPageChangeCallback(@SuppressLint("NotifyDataSetChanged")
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                scheduleBindItem(position)
            }
        })

        adapter?.setItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, position: Int) {
                // Tapping a side page scrolls it to the centre; only a tap on the already centred
                // page opens it.
                if (mBinding.bookSheetPager.currentItem != position) {
                    mBinding.bookSheetPager.currentItem = position
                } else {
                    //已在中置位，打开当前书籍
                    openCurrentBook()
                }
            }
        })
    }

    /**
     * 打开当前选中的试读页
     */
    fun openCurrentBook() {
        // With no books, nothing opens, no event is logged and the popup stays open.
        if ((adapter?.itemCount ?: 0) > 0) {
            val position = mBinding.bookSheetPager.currentItem
            // A null item ends the call here, with no routing, logging or dismissal.
            val item = adapter?.getItem(position) ?: return
            openTrialRead(item.bookId)

            EventTracker.trackEvent(
                ClickSignSuggestBookEventModel(
                    "sure",
                    position,
                    item.bookId.toString()
                )
            )
            // Must come before dismiss, because dismiss runs onDismissed synchronously through the
            // dismiss listener and reads this flag.
            sureClicked = true
            dismiss()
        }
    }

}
