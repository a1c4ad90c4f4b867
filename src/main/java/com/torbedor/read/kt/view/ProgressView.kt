/*
 * Draws a horizontal progress bar as two rounded shapes: a full-width background and a foreground
 * whose width is the view width times progress. Colors, corner radius and starting progress come
 * from XML attributes. Both rectangles are recomputed on measure and size changes, while the
 * progress setter resizes only the foreground. Only the left corners get a radius, so the filled
 * end stays square.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.torbedor.read.R

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val bgPaint = Paint()
    private val progressPaint = Paint()
    var corner: Float = 0f
    /**
     * Radii for Path.addRoundRect as x,y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so indices 0, 1, 6 and 7 round only the left side.
     */
    private val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    var rectFBg = RectF()
    var rectFProgress = RectF()
    var pathBg = Path()
    var pathProgress = Path()

    /**
     * Values above 1 are clamped to 1, and negative values pass through unchanged. For example, on
     * a 200-pixel-wide view, 0.3 gives a 60-pixel foreground and 1.5 gives the full 200.
     */
    var progress: Float = 0.5f
        set(value) {
            field = value.coerceAtMost(1.0f)
            // Before the first measure rectFBg is empty, so the width here is 0 until updateRects
            // runs with the real size.
            rectFProgress.set(0f, 0f, rectFBg.width() * progress, rectFProgress.height())
            // postInvalidate lets the setter be called from a thread other than the UI thread.
            postInvalidate()
        }

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ProgressView, defStyleAttr, defStyleRes)
            // Attribute indices: 0 background color, 1 corner, 2 progress, 3 progress color
            bgPaint.color = array.getColorStateList(0)?.defaultColor ?:
                    ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progressPaint.color = array.getColorStateList(3)?.defaultColor ?:
                    ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progress = array.getFloat(2, 0f)
            corner = array.getDimension(1, 0f)
            corners[0] = corner
            corners[1] = corner
            corners[6] = corner
            corners[7] = corner
            array.recycle()
        }
    }

    /**
     * Called from both onMeasure and onSizeChanged so that both rectangles follow the latest size.
     */
    fun updateRects(w: Int, h: Int) {
        rectFBg.set(0f, 0f, w.toFloat(), h.toFloat())
        rectFProgress.set(0f, 0f, w.toFloat() * progress, h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pathBg.reset()
        pathBg.addRoundRect(rectFBg, corners, Path.Direction.CW)
        canvas.drawPath(pathBg, bgPaint)
        pathProgress.reset()
        pathProgress.addRoundRect(rectFProgress, corners, Path.Direction.CW)
        canvas.drawPath(pathProgress, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateRects(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRects(w, h)
    }

    /**
     * These color setters use invalidate, unlike the progress setter, so they must be called on
     * the UI thread.
     */
    fun setColorBg(@ColorInt color: Int) {
        bgPaint.color = color
        invalidate()
    }

    fun setColorProgress(@ColorInt color: Int) {
        progressPaint.color = color
        invalidate()
    }
}
