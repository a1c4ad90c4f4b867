/*
 * Watches every touch that passes through this FrameLayout before its children receive it. When a
 * gesture starts inside the ViewPager2 child, it asks the parent not to intercept and switches off
 * the app's left and right scroll flags. Mostly vertical drags inside the pager are passed on as
 * scrolls to rvContainer. While the last visible row of rvContainer has view type 18 or 19, upward
 * move events get their Y rewritten first. A separate lazy map caches findViewById results.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.LOG
import java.util.HashMap
import kotlin.math.abs
import android.view.View

class BookDetailContainerFrameLayout : FrameLayout {

    /**
     * Set from child index 1 in onSizeChanged, so a touch arriving before the first size change
     * throws because this is still uninitialised.
     */
    private lateinit var viewPager2: ViewPager2

    private var touchSlop: Int = 0
    /**
     * Previous pointer position, set on ACTION_DOWN and after each move, so deltas are measured
     * per event and not from where the gesture started.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Used by adjustEventLocation: a 100px jump gives ((100 - 0.5) * 0.015).toInt() = 1.
     */
    private val deltaScale = 0.015f

    /**
     * 二级容器 RecyclerView
     */
    var rvContainer: RecyclerView? = null

    /**
     * Created on first use by getCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTouchSlop(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTouchSlop(context)
    }

    @RequiresApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initTouchSlop(context)
    }

    fun initTouchSlop(context: Context) {
        val vc = ViewConfiguration.get(context)
        this.touchSlop = vc.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = this.x
                    lastY = this.y
                    if (isTouchInViewPager(this)) {
                        (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Measured from the raw coordinates before adjustEventLocation may rewrite the
                    // event, so the vertical-versus-horizontal test sees the finger's real motion.
                    val yDistance = abs(lastY - this.y)
                    val xDistance = abs(lastX - this.x)
                    adjustEventLocation(this, lastY, yDistance)
                    if (isTouchInViewPager(this) && yDistance > xDistance) {
                        // A finger moving up gives a positive delta and scrolls the list forward;
                        // since this.y may have been rewritten above, the scroll can shrink to a
                        // few pixels.
                        rvContainer?.scrollBy(0, (lastY - this.y).toInt())
                    }
                    // Stores the possibly adjusted y, so the next delta is measured from the
                    // relocated point.
                    lastX = this.x
                    lastY = this.y
                }
            }
        }

        // The event, possibly relocated, still goes to the children as usual.
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.run {
            if (isTouchInViewPager(ev)) {
                APP.setEnableScrollToLeft(false)
                APP.setEnableScrollToRight(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs on every size change; the cast throws if the second child is not a ViewPager2.
        viewPager2 = getChildAt(1) as ViewPager2
    }

    /**
     * 修改Y轴坐标
     */
    private fun adjustEventLocation(event: MotionEvent, touchStartY: Float, ydelta: Float) {
        var lastViewTtpe: Int? = null
        // Stays null when rvContainer or its layout manager is absent, which leaves the event
        // untouched.
        val lastIndex = (rvContainer?.layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition()
        if (lastIndex != null) {
            lastViewTtpe = rvContainer?.adapter?.getItemViewType(lastIndex)
        }
        // only for the item view types 18 and 19
        if (lastViewTtpe == 18 || lastViewTtpe == 19) {
            // Because toInt truncates, a jump of 67px or less gives 0 and pins an upward move
            // exactly at touchStartY.
            val ytips = ((ydelta - 0.5) * deltaScale).toInt()
            LOG.I("ydelta: ", ytips.toString())
            if (event.y - touchStartY < 0) {
                event.setLocation(event.x, touchStartY - ytips)
            } else if (event.y - touchStartY > 0) {
                // touchStartY + ydelta equals the original downward y, so downward moves keep
                // their position.
                event.setLocation(event.x, touchStartY + ydelta)
            }
        }
    }

    /**
     * 判断触点是否落在对应ViewPager内部
     */
    private fun isTouchInViewPager(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        // Compares this layout's touch coordinates with the pager's bounds inside this parent;
        // strict comparisons leave points on the edge outside.
        if (x > viewPager2.left && x < viewPager2.right && y > viewPager2.top && y < viewPager2.bottom) {
            return true
        }
        return false
    }

    /**
     * 缓存viewcache 减少查询次数
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result from findViewById also fails this check, so the lookup repeats on each
        // later call for that id.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * clear
     */
    fun clearViewCache() {
        // Entries persist until this runs, even after the children change.
        viewCache?.clear()
    }

}
