/*
 * Keeps a scrollable child's swipes from being taken by the nearest ancestor ViewPager2.
 * onInterceptTouchEvent passes each event to handleTouch before default interception, so the host
 * watches the gesture without consuming it. On ACTION_DOWN it records the start point and blocks
 * ancestor interception. On each ACTION_MOVE past the slop it compares the deltas and reopens
 * interception for swipes across the pager axis. It also reopens interception for swipes along the
 * axis once the child can move no further and canScrollOut is true.
 */
package com.torbedor.read.kt.bookdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * @Description:处理ViewPager2和ScrollView横向滑动冲突
 */
class NestedScrollableHost : FrameLayout {
    /**
     * Minimum distance in pixels that either delta must exceed before a move is classified.
     */
    private var touchSlop: Int = 0
    private var downX = 0f
    private var downY = 0f

    /**
     * At the child's edge, true lets the pager take over the swipe; false keeps the swipe with the
     * child.
     */
    var canScrollOut = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the ancestors to the nearest ViewPager2, giving null if there is none.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                val parent = v.parent
                v = if (parent is View) parent else null
            }
            return v as? ViewPager2
        }

    fun canScroll(orientation: Int, delta: Float): Boolean {
        // Finger motion is opposite to content motion: a delta of +10 gives direction -1, asking
        // whether the child can still scroll left or up.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 /**横向*/-> child?.canScrollHorizontally(direction) ?: false
            1 /**竖向*/-> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouch(e)
        return super.onInterceptTouchEvent(e)
    }

    /**
     * 1.没有滑动父ViewPager直接return
     * 2.child.canScrollHorizontally控制child横向是否可以滑动了，竖向同理
     */
    fun handleTouch(e: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        /**
         * 子View在父ViewPager2方向上无法滑动时不处理
         */
        if (canScroll(orientation, -1f) || canScroll(orientation, 1f)) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                downX = e.x
                downY = e.y

                /**
                 * 告诉父View不拦截Touch
                 */
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - downX
                val dy = e.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                val scaledDx = Math.abs(dx) * 1.5
                val absDx = Math.abs(dx)
                val absDy = Math.abs(dy)
                if (absDx > touchSlop || absDy > touchSlop) {
                    // Compares |dy| with 1.5 times |dx|. For a horizontal pager, dx=10 and dy=20
                    // gives 20>15, so the swipe runs across the axis and is handed back; dy=12
                    // would keep it along the axis.
                    if (isVpHorizontal == (absDy > scaledDx)) {
                        /**
                         * 与父ViewPager2方向垂直的滑动，交给父View
                         */
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        /**
                         * 与父ViewPager2同方向的滑动
                         */
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            //可以滑动让外层不拦截
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            //子View已滑到边界，由canScrollOut决定是否交给外层
                            parent.requestDisallowInterceptTouchEvent(!canScrollOut)
                        }
                    }
                }
            }
        }
    }
}
