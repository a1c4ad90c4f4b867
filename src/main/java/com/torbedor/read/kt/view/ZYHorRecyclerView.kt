/*
 * A horizontally scrolling RecyclerView that keeps a sideways drag while it can still scroll in
 * that direction and hands the drag to its parent otherwise. Vertical drags always go to the
 * parent. The intercept check turns off app-wide left and right scrolling through APP. onMeasure
 * swallows measuring exceptions and can force the height stored by setHeight.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP

import kotlin.math.abs

class ZYHorRecyclerView : RecyclerView {
    private var lastX: Int = 0
    private var lastY: Int = 0
    private var fixedHeight = 0

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    private fun setup() {
        setNestedScrollingEnabled(false)
        // Tells RecyclerView that adapter content changes do not change this view's size, and
        // nested scrolling is turned off.
        setHasFixedSize(true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // 父控件会拦截滑动事件，同时中断当前事件的传递
        // 子控件也可以调用 requestDisallowInterceptTouchEvent(true) 让父控件不拦截滑动事件
        // 但是让父控件不拦截之后，父控件就不能拦截拖动事件取消此次滑动事件的传递
        if (parent == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x.toInt()
                lastY = ev.y.toInt()
                //当手指按下的时候不让父View拦截它自己的事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // lastX and lastY are updated only on down, so offsets run from the press point.
                // Example: down at x=200 and move to x=150 gives -50, and direction 1 asks whether
                // more content lies toward the end. A tie such as 30 and 30 takes the vertical
                // branch.
                val offsetX: Int = ev.x.toInt() - lastX
                val offsetY: Int = ev.y.toInt() - lastY
                //如果是左右滑动
                if (abs(offsetX) > abs(offsetY)) {
                    if (offsetX < 0) {
                        //如果能向左滚动
                        if (canScrollHorizontally(1)) {
                            // 不拦截，自己消化
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            //不能向左滚动,父View拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else if (offsetX > 0) {
                        //手指向右边滑动
                        if (canScrollHorizontally(-1)) {
                            //如果能向右滚动
                            //不拦截，自己消化
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            //不能向右滚动,父View拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                } else {
                    //如果是上下滑动
                    //父View拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }


        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        APP.setEnableScrollToLeft(false)
        // Both flags are set to false on every intercept check, and nothing here sets them back to
        // true.
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            // An exception from the normal measure is printed and swallowed, and the fixed-height
            // override below still runs.
            super.onMeasure(widthSpec, heightSpec)
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        // 如果fixedHeight大于0，则强制设置高度
        if (fixedHeight > 0) {
            setMeasuredDimension(measuredWidth, fixedHeight)
        }
    }
    /**
     * Only stores the value, which takes effect at the next measure. Example: setHeight(240) keeps
     * the measured width and forces 240, while 0 or a negative value leaves normal measuring.
     */
    fun setHeight(height: Int) {
        fixedHeight = height
    }
}
