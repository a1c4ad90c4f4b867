/*
 * A horizontal, single-selection list of VipProductCashierV2 offers, each shown in a
 * RechargeVipItemViewV3. The constructor adds an item decoration to the given RecyclerView, so
 * each new adapter on the same RecyclerView adds another one. setData replaces the items, stores
 * the default selection and scrolls to it after the first layout with a measured width. Selection
 * is kept in selectedIndex and selectedView. Clicks come back through each card's bind callback
 * and go to clickListener and selectListener, or to reselectListener when the card is already
 * selected.
 */
package com.torbedor.read.kt.read.order.view.adapter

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
import com.torbedor.read.kt.read.order.view.RechargeVipItemViewV3
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import extensions.dp2px

class FeeVipItemAdapter(val context: Context, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fired only when a card other than the selected one is clicked, whereas clickListener also
     * fires the first time the selected card is bound.
     */
    var selectListener: ((position: Int, data: VipProductCashierV2) -> Unit)? = null
    var reselectListener: ((data: VipProductCashierV2) -> Unit)? = null
    var clickListener: ((position: Int, data: VipProductCashierV2) -> Unit)? = null
    /**
     * The card currently marked as selected, kept so its flag can be cleared when another card is
     * chosen.
     */
    private var selectedView: View? = null

    private val edgeSpacing = 15.dp2px()
    private val itemSpacing = 10.dp2px()


    /**
     * With fewer than three items the gaps are 15|A|15|B|15, all equal. With three or more items
     * there is 15dp before the first card, 10dp between cards and 15dp after the last.
     */
    private val horizonItemDecorator = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With no adapter the count is -1, which takes the fewer-than-three branch.
            val itemCount = parent.adapter?.itemCount ?: -1
            if (itemCount < 3) {
                if (position == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = edgeSpacing
                }
            } else {
                if (position == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = itemSpacing
                } else if (position == itemCount - 1) {
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = itemSpacing
                }
            }
        }
    }

    init {
        recyclerView.addItemDecoration(horizonItemDecorator)
    }

    var items = ArrayList<VipProductCashierV2>()
    private var selectedIndex = 0
    fun getSelectedItem(): VipProductCashierV2? {
        return items[selectedIndex]
    }

    fun setData(list: List<VipProductCashierV2>?, defaultIndex: Int) {
        items.clear()
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
        // A negative defaultIndex is still stored but skips the scroll.
        selectedIndex = defaultIndex
        if (defaultIndex >= 0) {
            scrollToPosition(defaultIndex, true)
        }
    }

    fun scrollToPosition(position: Int, isInit: Boolean = false) {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            if (isInit) {
                // Waits for a pre-draw with a nonzero width, removes itself, and 100ms later calls
                // again without isInit to run the smooth scroll; returning true lets that frame
                // draw.
                recyclerView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        if (recyclerView.measuredWidth > 0) {
                            recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                            APP.postDelayed(100) { scrollToPosition(position) }
                        }
                        return true
                    }
                })
            } else {
                //让滑动延迟去执行
                recyclerView.post { smoothScrollTo(position) }
            }
        }
    }

    /**
     * If a card 140px wide has its start 50px past the left edge, the scroll is 50+70=120px, so
     * half a card of space is left before it. On the right side the overshoot is negative by the
     * same half width. A card that already fits falls through to the default calculation.
     */
    private fun smoothScrollTo(position: Int) {
        val linearSmoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                //目标项不完全可见时，额外多滑动半个item宽度
                override fun calculateDtToFit(
                    viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
                ): Int {
                    if (snapPreference == SNAP_TO_ANY) {
                        val width = viewEnd - viewStart
                        val prevMargin = ((width * 0.5f).toInt())
                        val dtStart = boxStart - viewStart
                        if (dtStart > 0) {
                            return dtStart + prevMargin
                        }
                        val dtEnd = boxEnd - viewEnd
                        if (dtEnd < 0) {
                            val nextMargin = prevMargin
                            return dtEnd - nextMargin
                        }
                    }
                    return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                }

                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_ANY
                }
            }
        linearSmoothScroller.targetPosition = position
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }

    private fun setSelection(index: Int, clickView: View?) {
        // A negative index or a null view is ignored; the new view's flag was already set by the
        // card's own click handler.
        if (index >= 0 && clickView != null) {
            selectedIndex = index
            selectedView?.isSelected = false
            selectedView = clickView
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The 45dp is the three 15dp edge gaps used for two cards. For example, a 1080px screen at
     * density 3 gives (1080-135)/2 = 472px per card. Three or more cards use a fixed 140dp and
     * scroll.
     */
    fun itemWidth(): Int {
        return when (items.size) {
            1 -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }

            2 -> {
                (DeviceInfor.DisplayWidth() - 45.dp2px()) / 2
            }

            else -> {
                140.dp2px()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams != null) {
            // Reset on every bind because the item count, and so the width, may have changed since
            // the holder was created.
            layoutParams.width = itemWidth()
        }
        if (items.size > position) {
            val item = items[position]
            if (position == selectedIndex) {
                // selectedView is null only before any card has been marked, so this reports the
                // default selection once.
                if (selectedView == null) {
                    //首次选中时也通知
                    clickListener?.invoke(position, items[position])
                }
                holder.itemView.isSelected = true
                selectedView = holder.itemView
            } else {
                holder.itemView.isSelected = false
            }
            (holder.itemView as RechargeVipItemViewV3).bind(item, false, clickCallback = { data, clickView ->
                val clickIndex = items.indexOf(data)
                if (clickIndex >= 0) {
                    if (selectedIndex == clickIndex) {
                        //重复点击
                        reselectListener?.invoke(data)
                    } else {
                        setSelection(clickIndex, clickView)
                        clickListener?.invoke(selectedIndex, item)
                        selectListener?.invoke(selectedIndex, item)
                    }
                }
            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Cards are built in code and given the current item width and a height of 110dp.
        val itemView = RechargeVipItemViewV3(context)
        val onItemWidth = itemWidth()
        val onItemHeight = 110.dp2px()
        val layoutParams = itemView.layoutParams
        if (layoutParams == null) {
            itemView.layoutParams = ViewGroup.LayoutParams(
                onItemWidth,
                onItemHeight
            )
        } else {
            layoutParams.width = onItemWidth
            layoutParams.height = onItemHeight
        }
        return VipItemViewHolder(itemView)
    }

    class VipItemViewHolder(view: RechargeVipItemViewV3) : RecyclerView.ViewHolder(view)
}
