/*
 * Snaps a RecyclerView so that the chosen item's leading edge lines up with the list's start edge
 * instead of its centre. That start edge is the start padding when clipToPadding is set.
 * PagerSnapHelper's fling handling is kept. RecyclerView asks findSnapView for the item to align,
 * which goes through findSnapChildView. calculateDistanceToFinalSnap then turns that view into an
 * x/y scroll via distanceFromStart. Both paths share the lazily created OrientationHelper caches.
 * A nearly fully shown last item wins over the nearest-to-start rule, so the list can rest at its
 * end.
 */
package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ds.IntMath

// 将item对齐到列表起始边缘的PagerSnapHelper
class LeftPagerSnapHelper : PagerSnapHelper() {
    /**
     * Created on first use by the getter below and returned unchanged on every later call; the
     * horizontal cache works the same way.
     */
    private var verticalCache: OrientationHelper? = null
    private var horizontalCache: OrientationHelper? = null

    /**
     * Signed pixels from the reference start line to the view's decorated start; a positive value
     * means the view lies after the line, and scrolling forward by that amount aligns it. Example:
     * clipToPadding on, start padding 32 and decorated start 232 give 200.
     */
    fun distanceFromStart(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        var clipToPadding = 0
        if (layoutManager.clipToPadding) {
            clipToPadding = helper.startAfterPadding
        }
        return helper.getDecoratedStart(targetView) - clipToPadding
    }

    // 移动至当前item
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        val dstance = IntArray(2)
        // Each axis is computed only when the layout manager scrolls along it, so the other entry
        // stays 0 and the snap scroll moves along one axis.
        if (layoutManager.canScrollHorizontally()) {
            dstance[0] = distanceFromStart(
                layoutManager,
                targetView,
                getHorizontalHelper(layoutManager)
            )
        } else {
            dstance[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            dstance[1] = distanceFromStart(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            dstance[1] = 0
        }
        return dstance
    }

    //获取当前item
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical takes priority; a layout manager that scrolls in neither direction is measured
        // with the horizontal helper.
        return if (layoutManager.canScrollVertically()) {
            findSnapChildView(layoutManager, getVerticalHelper(layoutManager))
        } else {
            findSnapChildView(layoutManager, getHorizontalHelper(layoutManager))
        }
    }

    // 投掷后的目标位置
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // Fling targeting uses PagerSnapHelper's own logic, which picks an item next to the
        // current one; only the final alignment comes from this class.
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
    }

    /**
     * return horizontal helper
     */
    fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalCache == null) {
            horizontalCache = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalCache!!
    }

    /**
     * return vertical helper
     */
    fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalCache == null) {
            verticalCache = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalCache!!
    }

    /**
     * 找到当前应对齐的item
     */
    fun findSnapChildView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        // This is the same reference line as in distanceFromStart, so the child picked is the one
        // that needs the smallest snap scroll.
        val start = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var absClosest = Integer.MAX_VALUE

        var lastVisible = 0
        // Works out the adapter position of the last visible item, so the end-of-list check below
        // can tell whether the final item is on screen.
        if (layoutManager is StaggeredGridLayoutManager) {
            // 瀑布流做特殊处理
            val lastVisibleItems = layoutManager.findLastVisibleItemPositions(IntArray(layoutManager.spanCount))
            // The last visible positions of each span are merged with IntMath.max when there are
            // one to three spans.
            lastVisible = when (layoutManager.spanCount) {
                1 -> lastVisibleItems[0]
                2 -> IntMath.max(lastVisibleItems[0], lastVisibleItems[1])
                3 -> IntMath.max(
                    IntMath.max(lastVisibleItems[0], lastVisibleItems[1]),
                    lastVisibleItems[2]
                )
                else -> 0
            }
        } else if (layoutManager is LinearLayoutManager) {
            lastVisible = layoutManager.findLastVisibleItemPosition()
        }
        if (lastVisible == layoutManager.itemCount - 1 && childCount > 1) {
            // 这里当最后一个Item已经显示了90%的时候就直接选中最后一个Item
            val lastChild = layoutManager.getChildAt(childCount - 1)!!
            // Measured against the layout end along the helper's axis. Example: end 1080, last
            // child start 200, size 900: 880 > 810, so the last item is chosen.
            if (helper.end - helper.getDecoratedStart(lastChild)
                > helper.getDecoratedMeasurement(lastChild) * 0.9f) {
                // The view is looked up by adapter position rather than reusing lastChild.
                return layoutManager.findViewByPosition(lastVisible)
            }
        }
        // 查找距离最近的item
        var itemIndex = 0
        // The strict comparison keeps the earliest child on ties. Example: with start 0 and
        // children at -300 and 500, the distances are 300 and 500, so the first child is returned.
        while (itemIndex < childCount) {
            val childView = layoutManager.getChildAt(itemIndex)
            val childStart = helper.getDecoratedStart(childView)
            val absDistance = Math.abs(childStart - start)
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = childView
            }
            itemIndex++
        }

        return closestChild
    }
}
