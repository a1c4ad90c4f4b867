/*
 * Shows a book's trial-content rows in a nested list and turns an upward pull past its last row
 * into a switch to the detail tab. When a drag reaches the bottom, the adapter appends a
 * threshold-text row (type 18) and a blank EndMarker row (type 19). InnerRecyclerView watches each
 * touch, changes the hint text and slows the pull. On release with the EndMarker showing it calls
 * the fragment's selectDetailTab. The pair is removed on release, on a downward drag or when a
 * nested scroll stops. Both classes share the items list and the threshold TextView saved when its
 * row was created.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AnalyticsHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemThresholdText
import com.torbedor.read.kt.bookdetail.model.BookModelItemTrialContent
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.iReader.tools.Util as DensityUtils
import kotlin.math.abs

class VPItemTrialContentAdapter(val context: Context, val fragment: BookDetailItemFragment) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Works only when its adapter is a VPItemTrialContentAdapter; realAdapter throws
     * IllegalArgumentException when the adapter is null or of another type.
     */
    class InnerRecyclerView(context: Context) : RecyclerView(context) {

        private val realAdapter
            get() = adapter as? VPItemTrialContentAdapter ?:
                throw IllegalArgumentException("ViewPagerItemTrialContentAdapter.InnerRecyclerView's adapter must be instance of ViewPagerItemTrialContentAdapter!")

        /**
         * Yields -1 when no row is visible or the last visible row is position 0. The cast fails
         * unless the layout manager is a LinearLayoutManager.
         */
        private val lastVisibleItemType: Int
            get() = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition().let { pos ->
                if (pos > 0) realAdapter.getItemViewType(pos) else -1
            }

        // 18 is the threshold text row, 19 the end marker
        private val isEndMarkerVisible: Boolean
            get() = lastVisibleItemType.let { it == 18 || it == EndMarker.TYPE }

        /**
         * lastX and lastY hold the previous event's position, so dx and dy below are deltas
         * between consecutive events.
         */
        private var lastY = 0f
        private var lastX = 0f
        /**
         * Past the touch slop only 1% of the pull reaches the list.
         */
        private val scrollRatio = 0.01f
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(e: MotionEvent?): Boolean {
            // A null event skips all bookkeeping but is still passed to super.
            e?.run {
                if (action == MotionEvent.ACTION_DOWN) {
                    lastX = x
                    lastY = y
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Reaching the bottom tries to add the marker pair; appendEndMarker adds
                    // nothing once the last item is no longer type 14, so repeated moves don't
                    // stack markers.
                    if (!canScrollVertically(1)) {
                        realAdapter.appendEndMarker()
                    }
                    updateHintText()
                    val dx = abs(lastX - x)
                    // Positive dy means the finger moved up: lastY 500 and y 480 give dy 20.
                    val dy = lastY - y
                    // Mostly horizontal moves are ignored here.
                    if (abs(dy) > dx) {
                        if (dy > 0) {
                            if (isEndMarkerVisible) {
                                // Rewrites the event's y before super sees it. With touchSlop 8,
                                // dy 20 and lastY 500, y becomes 499.8, so the list scrolls 0.2px.
                                adjustLocation(e, dy, e)
                            }
                        } else {
                            realAdapter.removeEndMarker()
                        }
                    }
                    // x and y are read after adjustLocation may have moved the event, so the
                    // adjusted position becomes the next reference point.
                    lastX = x
                    lastY = y
                } else if (action == MotionEvent.ACTION_UP) {
                    // Releasing with the EndMarker as the last visible row opens the detail tab;
                    // the pair is removed either way.
                    if (lastVisibleItemType == EndMarker.TYPE) {
                        realAdapter.fragment.selectDetailTab()
                    }
                    realAdapter.removeEndMarker()
                }
            }
            return super.onTouchEvent(e)
        }

        // Slows the scroll down once the pull passes the touch slop
        private fun adjustLocation(source: MotionEvent, dy: Float, e: MotionEvent) {
            // A pull at or under the slop pins y to lastY, so it makes no scroll at all.
            if (dy > touchSlop) {
                e.setLocation(source.x, lastY - dy * scrollRatio)
            } else {
                e.setLocation(source.x, lastY)
            }
        }

        /**
         * Removing the pair here too clears it once a nested scroll or fling ends.
         */
        override fun stopNestedScroll(type: Int) {
            super.stopNestedScroll(type)
            realAdapter.removeEndMarker()
        }

        /**
         * Other row types leave the text as it is; the TextView changed is the one most recently
         * created for type 18.
         */
        private fun updateHintText() {
            when (lastVisibleItemType) {
                18 -> {
                    realAdapter.thresholdTextView?.text = APP.getString(R.string.pull_to_enter_read)
                }
                EndMarker.TYPE -> {
                    realAdapter.thresholdTextView?.text = APP.getString(R.string.release_to_enter_read)
                }
            }
        }
    }

    /**
     * Blank list item whose row is a 30dp spacer.
     */
    class EndMarker : IBookModelItem {
        override val type: Int get() {
            return TYPE
        }

        companion object {
            const val TYPE = 19
        }
    }

    val viewModel: BookDetailItemViewModel = fragment.itemViewModel
    /**
     * setData keeps the caller's list itself, so appendEndMarker and removeEndMarker change that
     * list too.
     */
    var items: MutableList<IBookModelItem> = mutableListOf()
    var contentView: View? = null
    var thresholdTextView: TextView? = null

    /**
     * Returns 1 if the pair was added, else 0. With 5 items and a last type of 14, the list grows
     * to 7 and rows 5 and 6 are reported inserted.
     */
    @Synchronized
    fun appendEndMarker(): Int {
        if (items.isNotEmpty()
            && items.last().type ==
            14) {
            items.add(BookModelItemThresholdText(APP.getString(R.string.pull_to_enter_read)))
            items.add(EndMarker())
            fragment.detailFragment?.ignoreOffsetChange = true
            notifyItemRangeInserted(items.lastIndex - 1, 2)
            return 1
        }
        return 0
    }

    /**
     * When the last type is 18 or 19, removes the last two items: 7 items become 5 and rows 5–6
     * are reported removed. isAnimation false refreshes the whole list instead.
     */
    @Synchronized
    fun removeEndMarker(isAnimation: Boolean = true) {
        if (items.size > 0) {
            when(items.last().type) {
                18, EndMarker.TYPE -> {
                    items.removeLast()
                    items.removeLast()
                    fragment.detailFragment?.ignoreOffsetChange = true
                    if (isAnimation) {
                        notifyItemRangeRemoved(items.size, 2)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun setData(datas: MutableList<IBookModelItem>) {
        items = datas
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= 0 && position < items.size) {
            items[position].type
        } else {
            -1
        }
    }

    /**
     * Skips positions past the list end; EndMarker items match no branch and bind nothing.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (position >= items.size) return
        when (val d = items[position]) {
            is BookModelItemTrialContent -> bindTrialContent(holder, d)
            is BookModelItemThresholdText -> bindThresholdText(holder, d)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)
        // Type 18 builds the hint TextView, and type 19 the blank spacer, each saved on the
        // adapter; every other type inflates the trial-content layout.
        val view: View = when(viewType) {
            18 -> {
                TextView(context).apply {
                    thresholdTextView = this
                    setPadding(
                        DensityUtils.dp(15),
                        0,
                        DensityUtils.dp(15),
                        DensityUtils.dp(30)
                    )
                    setTextColor(APP.getColor(R.color.font_gray_999))
                    textSize = 12f
                    setText(R.string.pull_to_enter_read)
                    gravity = Gravity.CENTER
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            EndMarker.TYPE -> {
                View(context).apply {
                    contentView = this
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp(30))
                }
            }
            else -> inflater.inflate(R.layout.book_detail_item_trial_content, parent, false)
        }
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    /**
     * Sends a text_preview event on every bind, so a row that is rebound while scrolling is
     * tracked again.
     */
    private fun bindTrialContent(holder: BaseRVHolder, d: BookModelItemTrialContent) {
        holder.setText(R.id.tv_content, d.content)
        AnalyticsHelper.trackPairs("text_preview",
            "book_id", fragment.itemViewModel.topicId,
            "book_name", fragment.itemViewModel.bookDetail?.name
        )
    }

    /**
     * The cast holds only for holders created by the type 18 branch.
     */
    private fun bindThresholdText(holder: BaseRVHolder, d: BookModelItemThresholdText) {
        (holder.itemView as TextView).text = d.text
    }
}
