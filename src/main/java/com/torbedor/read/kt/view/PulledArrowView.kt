/*
 * Draws a left-pointing chevron whose two arms start at the right edge and meet at a vertex that
 * moves left as progress grows from 0 to 1. Progress can be set directly, stepped with back and
 * forward, or animated by property name through ObjectAnimator.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.torbedor.read.R
import kotlin.math.max
import kotlin.math.min

@Keep
class PulledArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()
    private val path = Path()
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var lineW = 0f
    var lineH = 0f
    /**
     * The right-hand x of both arm ends, inset by the stroke width and the end padding.
     */
    private val lineBaseStart
        get() = width - lineW - paddingEnd

    init {
        paint.apply {
            isAntiAlias = true
            color = Color.parseColor("#EEEEEE")
            style = Paint.Style.STROKE
            lineW = context.resources.getDimension(R.dimen.dp_5)
            strokeWidth = lineW
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }
        minimumHeight = context.resources.getDimensionPixelOffset(R.dimen.dp_50)
        lineH = context.resources.getDimension(R.dimen.dp_40)
    }

    fun back(step: Int = 1) {
        // The step is an Int, so the default step of 1 takes any progress up to 1 straight to 0.
        progress = max(progress - step, 0f)
    }

    fun forward(step: Float = 0.1f) {
        progress = min(progress + step, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1 节点
        path.reset()
        path.moveTo(lineBaseStart, (height - lineH) / 2)
        // 2 顶点
        val len = (width - lineW * 2 - paddingStart - paddingEnd) * progress
        val vertex = lineBaseStart - len
        path.lineTo(vertex, height / 2f)
        // 3 结束点
        path.lineTo(lineBaseStart, height / 2f + lineH / 2)
        canvas.drawPath(path, paint)
    }

    // 使用动画重置
    fun resetWithAnimation() {
        // Animates the property named "progress" through its setter, so every frame invalidates.
        // Nothing runs when progress is 0 or below.
        progress.takeIf { it > 0 }?.let {
            // 恢复箭头动画
            ObjectAnimator.ofFloat(this, "progress", it, 0f).setDuration(100).start()
        }
    }

    private var animator: ObjectAnimator? = null

    fun startAnim() {
        // One animator is created and then reused, so repeated calls replay the same 0-to-1 sweep
        // of 700 ms.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        }
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.duration = 700
        animator?.start()
    }
}
