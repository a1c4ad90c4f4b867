/*
 * Aligns the snapped item's leading edge with the list start while keeping LinearSnapHelper's
 * velocity-based flings. The list start is the padding start under clipToPadding. findSnapView
 * picks the view through findSnapChildView, and calculateDistanceToFinalSnap converts it into an
 * x/y scroll using distanceFromStart. Both read the same cached OrientationHelper instances. Near
 * the end of the list, a mostly visible last item is preferred so the list can settle there.
 */
package com.torbedor.read.kt.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

// 将item对齐到列表起始边缘的LinearSnapHelper
class LeftSnapHelper : LinearSnapHelper() {
    /**
     * Lazy OrientationHelper caches filled by the getters below; once set, they are reused for
     * every later call.
     */
    private var verticalCache: OrientationHelper? = null
    private var horizontalCache: OrientationHelper? = null

    /**
     * Returns the decorated start minus the padding reference; a negative value means the view
     * begins before the start line and the snap scrolls backward. Example: without clipToPadding,
     * a decorated start of -40 gives -40.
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
        // An axis the layout manager cannot scroll gets 0, so RecyclerView only moves along the
        // scrolling axis.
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
        // Vertical scrolling decides the axis first; the horizontal helper covers every other
        // case.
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
        // LinearSnapHelper estimates the target from fling velocity, so a fling can pass several
        // items before the result is aligned to the start.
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
        // Matches the reference used by distanceFromStart, so the nearest child here is the one
        // needing the smallest snap scroll.
        val start = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var absClosest = Integer.MAX_VALUE

        var lastVisible = 0
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, report a last
        // visible position here; with any other layout manager, lastVisible stays 0.
        if (layoutManager is LinearLayoutManager) {
            lastVisible = layoutManager.findLastVisibleItemPosition()
        }
        if (lastVisible == layoutManager.itemCount - 1 && childCount > 1) {
            // 这里当最后一个Item已经显示了90%的时候就直接选中最后一个Item
            val lastChild = layoutManager.getChildAt(childCount - 1)!!
            // Example: end 720, last child start 100, size 600: 620 > 540, so the last item is
            // chosen.
            if (helper.end - helper.getDecoratedStart(lastChild)
                > helper.getDecoratedMeasurement(lastChild) * 0.9f) {
                return layoutManager.findViewByPosition(lastVisible)
            }
        }
        // 查找距离最近的item
        var itemIndex = 0
        // Ties keep the earlier child because the comparison is strict. Example: with start 16 and
        // children at 0 and 32, both distances are 16, so the child at 0 is chosen.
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
