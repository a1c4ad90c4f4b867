/*
 * Decides on each touch whether the parent may intercept it. On down, interception is forbidden.
 * During moves, interception is allowed only when vertical travel since the previous event exceeds
 * 1.2 times horizontal travel. Any other action releases the parent. Every intercept check also
 * turns off app-wide left and right scrolling through APP.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.torbedor.iReader.app.APP

import kotlin.math.abs

class ZYFrameLayout : FrameLayout {
    private var lastY: Float = 0F
    private var lastX: Float = 0F


    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setup(context)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val p = parent
        if (p is ViewGroup) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.x
                    lastY = ev.y
                    p.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Deltas are measured from the previous event. Example: dx 10 with dy 13
                    // exceeds 12, so the parent may take the vertical scroll, while dy 11 keeps
                    // the parent out.
                    if (abs(lastY - ev.y) > abs(lastX - ev.x) * 1.2) {
                        p.requestDisallowInterceptTouchEvent(false)
                    } else {
                        p.requestDisallowInterceptTouchEvent(true)
                    }
                    lastX = ev.x
                    lastY = ev.y
                }
                else -> {
                    p.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Both flags are set to false on every intercept check, and nothing here sets them back to
        // true.
        APP.setEnableScrollToLeft(false)
        APP.setEnableScrollToRight(false)
        return super.onInterceptTouchEvent(ev)
    }

    fun setup(context: Context) {

    }
}
