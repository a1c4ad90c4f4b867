/*
 * Backs a horizontal list of membership products: it holds the items and the selected index, sizes
 * each cell from the item count, spaces cells with an item decoration and scrolls the selection
 * into view. submitData replaces the list and starts a deferred scroll that waits until the
 * RecyclerView has a width. Taps arrive through the bind callback, which either reports a repeat
 * tap on the selected item or moves the selection and fires the tap and selection listeners. The
 * constructor adds the decoration to the given RecyclerView itself, and scrolling only happens
 * when that view uses a LinearLayoutManager.
 */
package com.torbedor.read.kt.subscribe.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.iReader.tools.Util.dpToPx

/**
 * 会员商品横向选择列表的适配器
 */
class FeeVipTabItemAdapter(
    val context: Context,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the view last marked selected so that its flag can be cleared when another item is
     * picked.
     */
    private var selectedView: View? = null
    /**
     * Starts at 0 before any submitData is called, and a negative value makes selectedItem return
     * null.
     */
    private var selectedIndex: Int = 0
    var items = ArrayList<VipProductCashierV2>()

    private val itemSpacing = dpToPx(10)

    private var onItemSelected: ((Int, VipProductCashierV2) -> Unit)? = null

    private var onItemTap: ((Int, VipProductCashierV2) -> Unit)? = null

    private var onSelectedItemTap: ((VipProductCashierV2) -> Unit)? = null

    /**
     * With one item no spacing is added; otherwise every item gets itemSpacing on its right and
     * none on its left.
     */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) { // 最左侧项左边没有间隔
            when (val position: Int = parent.getChildAdapterPosition(view)) {
                else -> when (items.size) {
                    1 -> {
                        outRect.left = 0
                        outRect.right = 0
                    }
                    2 -> {
                        outRect.left = 0
                        outRect.right = itemSpacing
                    }
                    else -> if (items.size > 2) {
                        if (position == 0) {
                            outRect.left = 0
                            outRect.right = itemSpacing
                        } else {
                            outRect.left = 0
                            outRect.right = itemSpacing
                        }
                    }
                }
            }
        }
    }

    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    private fun smoothScrollTo(position: Int) {
        // Scrolls so that a partly hidden target ends up half its own width inside the edge it was
        // cut off by.
        object : LinearSmoothScroller(context) {// 初始化平滑水平滚动对象
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int { // 目标项未完全可见时，在露出它的基础上再多滚动半个项宽
                // For a 200px item at viewStart -50 with boxStart 0, visibleLeftOffset is 50 and
                // dt is 50+100=150, which leaves the item 100px in from the left edge. A fully
                // visible item falls through to the default, which returns 0.
                if (snapPreference == SNAP_TO_ANY) {
                    val halfWidth = ((viewEnd - viewStart) * 0.5f).toInt()
                    val visibleLeftOffset = boxStart - viewStart
                    if (visibleLeftOffset > 0) {
                        return visibleLeftOffset + halfWidth
                    }
                    // On the right side the sign flips: viewEnd 1080 against boxEnd 1000 gives
                    // -80-100=-180.
                    val visibleRightOffset = boxEnd - viewEnd
                    if (visibleRightOffset < 0) {
                        return visibleRightOffset - halfWidth
                    }
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
            }

            /**
             * SNAP_TO_ANY sends every horizontal scroll through the half-width branch above.
             */
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_ANY
            }
        }.let { scroller ->
            scroller.targetPosition = position
            (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
        }
    }

    /**
     * With isInit, the scroll waits for the first pre-draw at which the list has a nonzero
     * measured width and then a further 100ms. Otherwise it is posted to run after the current
     * frame. Layout managers other than LinearLayoutManager are ignored.
     */
    fun scrollToPosition(
        position: Int,
        isInit: Boolean = false
    ) {
        val layoutManager = recyclerView.layoutManager
        when (layoutManager) {
            is LinearLayoutManager -> {
                if (isInit) {
                    recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            recyclerView.let {
                                if (it.measuredWidth > 0) {
                                    // The listener is removed only once the width is known, so
                                    // earlier pre-draws keep waiting; returning true lets every
                                    // frame draw.
                                    it.viewTreeObserver.removeOnPreDrawListener(this)
                                    APP.postDelayed(100L) {
                                        // This second call has no isInit, so it goes straight to
                                        // the posted smooth scroll.
                                        scrollToPosition(position)
                                    }
                                }
                            }
                            return true
                        }

                    })
                } else {
                    recyclerView.post {
                        smoothScrollTo(position)
                    }
                }
            }
        }
    }

    /**
     * Ignores a negative index or a null view. Otherwise it records the index and swaps the stored
     * view, clearing the old view's selected flag.
     */
    fun selectItem(index: Int, clickView: View?) {
        if (index >= 0 && clickView != null) {
            this.selectedIndex = index
            this.selectedView?.let {
                it.isSelected = false
            }
            this.selectedView = clickView
        }
    }

    class ItemViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RechargeVipItemViewV3(context)
        // The width is fixed when the holder is created, from the item count at that time. One
        // item fills the parent, two items share the display width less 66dp, and more than two
        // items each take 30dp less. On a 1080px display at density 3 this gives (1080-198)/2 =
        // 441px, or 441-90 = 351px.
        val itemWidth = when {
            items.size == 1 -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            items.size > 2 -> {
                (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(),66)) / 2 -
                        Util.dipToPixel(APP.getAppContext(),30)
            }
            else -> (DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(),66)) / 2
        }
        val itemHeight = dpToPx(110)
        view.layoutParams?.let { lp ->
            lp.width = itemWidth
            lp.height = itemHeight
        } ?: view.run {
            layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.size > position) {
            val v = items[position]
            // Only the holder at selectedIndex is marked selected here. It replaces selectedView,
            // so a later selectItem clears its flag.
            if (position == selectedIndex) {
                holder.itemView.isSelected = true
                selectedView = holder.itemView
            }
            (holder.itemView as RechargeVipItemViewV3).bind(v, false) { item, clickView ->
                val index = items.indexOf(item)
                // The index is looked up by item rather than taken from position, so a click on an
                // item no longer in the list gives -1 and is dropped.
                if (index >= 0) {
                    // A tap on the current selection only fires onSelectedItemTap. Otherwise
                    // onItemTap runs before the selection moves and onItemSelected runs after it,
                    // so only onItemSelected sees the new selectedIndex.
                    if (selectedIndex == index) {
                        onSelectedItemTap?.invoke(item)
                    } else {
                        onItemTap?.invoke(index, item)
                        selectItem(index, clickView)
                        onItemSelected?.invoke(index, item)
                    }
                }
            }
        }
    }

    /**
     * Returns null when no list is loaded or the index is out of range.
     */
    fun selectedItem(): VipProductCashierV2? = items.getOrNull(selectedIndex)

    fun submitData(
        list: List<VipProductCashierV2>?,
        defaultIndex: Int
    ) {
        items.clear()
        list?.let {
            items.addAll(it)
        }
        // Setting selectedIndex after this still reaches the rebind, since binding runs on a later
        // layout pass.
        notifyDataSetChanged()
        selectedIndex = defaultIndex
        // A negative defaultIndex skips the scroll and leaves selectedItem returning null.
        if (defaultIndex >= 0) {
            scrollToPosition(defaultIndex, true)
        }
    }

    /**
     * The setters and getters below only access their fields, and passing null to a setter turns
     * that callback off.
     */
    fun setOnSelectedItemTap(onSelectedItemTap: ((VipProductCashierV2) -> Unit)?) {
        this.onSelectedItemTap = onSelectedItemTap
    }

    fun setOnItemTap(onItemTap: ((Int, VipProductCashierV2) -> Unit)?) {
        this.onItemTap = onItemTap
    }

    fun setOnItemSelected(onItemSelected: ((Int, VipProductCashierV2) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    fun getOnSelectedItemTap(): ((VipProductCashierV2) -> Unit)? = onSelectedItemTap

    fun getOnItemTap(): ((Int, VipProductCashierV2) -> Unit)? = onItemTap

    fun getOnItemSelected(): ((Int, VipProductCashierV2) -> Unit)? = onItemSelected

}
