/*
 * Builds the bookstore "diamond" row: one tappable entrance per item, spread evenly across the
 * screen width and arranged by a ConstraintLayout Flow. Each entrance click records a
 * click-frequency event and routes to the item's link. When an entrance from the third position on
 * links to the rewards page, a one-time overlay guide is shown over the whole window, pointing at
 * that entrance's label. The guide is placed once layout gives the label a size, and it is removed
 * after a delay, on touch, or by the handler. While the guide is active, the holder is registered
 * on the event bus, and those events can stop or restart that delay.
 */
package com.torbedor.read.kt.bookstore.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import router.UrlRouter
import app.bridge.AppBridge
import bq.EventTracker
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridEntranceBinding
import com.torbedor.read.databinding.BookStoreItemGridEntranceItemBinding
import com.torbedor.read.databinding.GuideForNewWelfareTabBinding
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import events.EventHelper
import hk.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * View holder for the diamond row; build it through create so the expected grid-entrance layout is
 * inflated as itemView.
 */
class BookStoreItemDiamondHolder(val activity: Activity, view: ViewGroup) :
    BaseRVHolder(activity, view) {

    private val HAS_SHOWN_WELFARE_TAB_GUIDE = "KEY_HAS_SHOWN_WELFARE_TAB_GUIDE"
    /**
     * Overlay inflated at most once per holder and reused by later showWelfareGuide calls.
     */
    var guideView: ViewGroup? = null

    private val horizontalPadding = Util.dp(30)
    /**
     * Set by the cancel event so the global-layout callback does not post the auto-dismiss when
     * the countdown was stopped before the guide attached.
     */
    private var guideCancelled = false

    /**
     * Posted to the shared handler as the guide's auto-dismiss; the same instance is kept so
     * removeCallbacks can find it.
     */
    private val doRun = Runnable {
        dismissGuide()
    }

    /**
     * Detaches the overlay and stops listening for countdown events, ending the registration made
     * in showWelfareGuide.
     */
    private fun dismissGuide() {
        removeGuideView()
        EventHelper.unregister(this)
    }

    private fun isInsideView(event: MotionEvent, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        if (event.rawX > x && event.rawX < x + view.width && event.rawY > y && event.rawY < y +
            view.height) {
            return true
        }
        return false
    }

    fun bindDiamonds(bean: BookStoreListModel<BookStoreItemDiamond>, eventParam:
    PageEventParam?, fromPageParam: FromPageParam?) {

        val root = itemView as ViewGroup

        // Keeps the child at index 0 and drops entrances from a previous bind, so a recycled
        // holder does not stack old items.
        if (root.childCount > 1) {
            root.removeViews(1, root.childCount - 1)
        }
        val flow = getView(R.id.flow_group) as Flow

        bean.datas?.let { list ->
            if (list.isNotEmpty()) {
                // Integer division splits the remaining width evenly, e.g. display 1080 with a
                // padding of 90 and 4 items gives (1080 - 90) / 4 = 247.
                val itemWidth = (DeviceInfor.DisplayWidth() - horizontalPadding) / list.size

                val ids = IntArray(list.size)

                list.forEachIndexed { index, diamond ->
                    val entrance = BookStoreItemGridEntranceItemBinding.inflate(
                        LayoutInflater.from(activity), root, false
                    )
                    entrance.root.layoutParams.width = itemWidth
                    // Generated ids are what let the Flow reference views that were added in code.
                    val id = View.generateViewId()
                    entrance.root.id = id
                    ids[index] = id
                    ImageLoader.load(entrance.ivCover, diamond.picUrl, false)
                    entrance.tvName.text = diamond.name
                    entrance.root.setOnClickListener {
                        // When the filter reports a too-fast repeat click, the click is dropped
                        // before tracking or routing.
                        if (Util.doubleClickFilter(0L)) {
                            return@setOnClickListener
                        }

                        EventTracker.trackEvent(
                            ClickFreqContent.getClickFreqContent(
                                eventParam, BlockEventParam(
                                    bean.mRankID, bean.mDataPosition, bean.mRankType, bean.mRankName
                                ), fromPageParam, ContentParam(
                                    diamond.name, index, diamond.id.toString(), "diamond"
                                )
                            )
                        )

                        UrlRouter.openUrl(diamond.linkUrl, "book_store_diamond")
                    }
                    root.addView(entrance.root)

                    // Only positions 2 and up qualify, and the SPHelperTemp flag is set before
                    // showing, so this path fires once per install even if the MMKV gate below
                    // then returns.
                    if (index > 1 && !diamond.linkUrl.isNullOrEmpty() && diamond.linkUrl!!
                            .contains("native://rewards") && !SPHelperTemp.getInstance()
                            .getBoolean("key_is_show_guide_welfare_tab", false)) {
                        SPHelperTemp.getInstance()
                            .setBoolean("key_is_show_guide_welfare_tab", true)
                        showWelfareGuide(entrance.tvName)
                    }
                }
                flow.referencedIds = ids
            }
        }
    }

    fun showWelfareGuide(target: AppCompatTextView) {

        val mmkv: MMKV? = MMKV.mmkvWithID("book_store")
        // This is a second gate, kept in the "book_store" MMKV store. Returning here also skips
        // EventHelper.onShown.
        if (mmkv?.decodeBool(HAS_SHOWN_WELFARE_TAB_GUIDE) == true) {
            return
        }
        EventHelper.register(this)

        val topView = activity.window.decorView as ViewGroup
        // A guide inflated by an earlier call is reused rather than inflated again.
        if (guideView == null) {
            val guideInflate = GuideForNewWelfareTabBinding.inflate(LayoutInflater.from(activity), topView, false)
            guideView = guideInflate.root
        }
        // The target has no size or position until layout, so placement waits for a global layout
        // with a nonzero measured width.
        target.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onGlobalLayout() {
                if (target.measuredWidth > 0) {
                    // Skips adding when the guide is already a direct child of the decor view, but
                    // the listener is still removed below.
                    if (topView.indexOfChild(guideView!!) == -1) {
                        val parent = guideView?.parent as ViewGroup?
                        parent?.removeView(guideView)
                        val textView = guideView?.findViewById<View>(R.id.tv_tips)
                        val layoutParams = textView?.layoutParams as ConstraintLayout.LayoutParams?
                        val location = intArrayOf(0, 0)
                        target.getLocationInWindow(location)
                        // Aligns the tip's right edge with the label's right edge, e.g. decor
                        // width 1080, label x 800 and width 100 give a margin of 180.
                        layoutParams?.rightMargin = topView.measuredWidth - (location[0] + target.measuredWidth)
                        // Places the tip just under the label, e.g. label y 300 and height 40 give
                        // 340 plus Util.dp(5).
                        layoutParams?.topMargin = location[1] + target.height + Util.dp(5)
                        textView?.layoutParams = layoutParams
                        activity.window.addContentView(guideView, ViewGroup.LayoutParams(-1, -1))

                        mmkv?.encode(HAS_SHOWN_WELFARE_TAB_GUIDE, true)
                        // Returning false leaves the touch unconsumed, so it still reaches the
                        // views beneath after the guide is removed.
                        guideView?.setOnTouchListener { _, _ ->
                            removeGuideView()
                            return@setOnTouchListener false
                        }

                        // When the cancel event arrived first, no auto-dismiss is posted here;
                        // only the start event will post one.
                        if (!guideCancelled) {
                            AppBridge.getHandler().postDelayed(doRun, 5000)
                        }
                    }
                    target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Does nothing when the guide was never attached; it does not unregister from the event bus,
     * unlike dismissGuide.
     */
    private fun removeGuideView() {
        (guideView?.parent as ViewGroup?)?.let {
            it.removeView(guideView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCancelRewardGuideCountDown) {
        guideCancelled = true
        AppBridge.getHandler().removeCallbacks(doRun)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventStartRewardGuideCountDown) {
        guideCancelled = false
        AppBridge.getHandler().postDelayed(doRun, 5000)
    }

    companion object {
        /**
         * Inflates the grid-entrance layout into parent without attaching it, leaving the adding
         * to the RecyclerView.
         */
        fun create(activity: Activity, parent: ViewGroup): BookStoreItemDiamondHolder {
            val view = BookStoreItemGridEntranceBinding.inflate(LayoutInflater.from(activity), parent, false).root
            return BookStoreItemDiamondHolder(activity, view)
        }
    }
}
