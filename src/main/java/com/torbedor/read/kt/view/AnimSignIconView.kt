/*
 * Draws a fixed-size icon with an optional dot near its top-right corner and shakes it through a
 * rotation animator. The shared restartFlag tells the end listener whether to replay the shake or
 * finish it, and hideDot keeps the dot off screen until that final end.
 */
package com.torbedor.read.kt.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.iReader.tools.Util

class  AnimSignIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)  {
    private val iconSize = Util.dp(32)
    private val drawableSize = Util.dp(24)
    private val topOffset = Util.dp(4)
    private val leftOffset = Util.dp(4)
    private val icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_sign_btn)
    private var animator: ObjectAnimator? = null
    private var restartFlag: Boolean = false
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = APP.getColor(R.color.color_ff5050)
    }
    var showDot = false
        set(value) {
            field = value
            postInvalidate()
        }

    private var dotRadius = Util.dp(2).toFloat()
    /**
     * True while a shake is under way; onDraw then skips the dot even when showDot is set.
     */
    private var hideDot = false

    fun startAnimation() {
        if (visibility != View.VISIBLE) return
        createAnimator()
        animator?.run {
            if (isRunning) {
                // With the flag set, end() counts as a final end and shows the dot; the flag stays
                // true, so the fresh start below plays only once.
                restartFlag = true
                end()
            }
            start()
            hideDot =true
        }
    }

    @Keep
    var coinTop = 0

    private fun createAnimator() {
        // Each call resets the flag, so a fresh start plays twice: the first end replays and sets
        // the flag, the second end shows the dot.
        restartFlag = false
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(
                this,
                "rotation",
                0f,
                12f, -24f, 18f, -12f, 9f, -3f, 0f
            ).setDuration(1000).apply {
                interpolator = LinearInterpolator()
                // Every play, the replay included, waits 1 s before a 1 s shake of seven linear
                // segments.
                startDelay = 1000
            }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!restartFlag) {
                        animator?.start()
                        restartFlag = true
                    } else {
                        hideDot = false
                        postInvalidate()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

    }

    fun stopAnimation() {
        if (visibility != VISIBLE) return
        // Setting the flag first makes end() a final end, so the dot returns; isStarted also
        // covers the start delay.
        restartFlag = true
        if (animator?.isStarted == true) {
            animator?.end()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        if (showDot && !hideDot) {
            // With dotRadius 2 dp the dot is centred 4 dp below the top and 4 dp in from the 32 dp
            // right edge.
            canvas.drawCircle(
                iconSize.toFloat() - dotRadius * 2,
                dotRadius * 2, dotRadius,
                dotPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Parent constraints are ignored; the view is always iconSize square, and icon bounds are
        // reset on each measure.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        )
        icon?.setBounds(leftOffset, topOffset, leftOffset + drawableSize, topOffset + drawableSize)
    }

}
