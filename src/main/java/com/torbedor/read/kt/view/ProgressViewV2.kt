/*
 * Draws a horizontal progress bar: a full-size rounded track, a fill as wide as the track times
 * progress, and an optional mask painted over the track. Layout callbacks and the progress setter
 * keep rectFBg and rectFProgress in step, and onDraw rebuilds both paths from them and the shared
 * corners array on every draw.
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
import kotlin.math.min

class ProgressViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(
    context, attrs, defStyleAttr, defStyleRes
) {

    val bgPaint = Paint()
    private var maskPaint: Paint? = null
    val progressPaint = Paint()
    var progress: Float = 0.5f
        set(value) {
            // Caps progress at 1 and resizes the fill from the current track width: a 200 px track
            // at 0.3 gives a fill right edge of 60. Before layout the track width is 0, so
            // updateRects recomputes the fill later.
            field = min(1f, value)
            rectFProgress.set(0f, 0f, rectFBg.width() * field, rectFProgress.height())
            postInvalidate()
        }
    var corner: Float = 0f

    /**
     * Radii as x,y pairs for top-left, top-right, bottom-right and bottom-left. Init sets only the
     * top-left and bottom-left pairs, so only the left end of both track and fill is rounded.
     */
    val corners = floatArrayOf(
        0f, 0f, 0f, 0f,
        0f, 0f, 0f, 0f
    )

    var rectFBg = RectF()
    var rectFProgress = RectF()
    var pathBg = Path()
    var pathProgress = Path()

    init {
        if (attrs != null) {
            // Attributes are read by position in R.styleable.ProgressView: 0 is the track color, 1
            // the corner radius, 2 the progress and 3 the fill color.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, defStyleRes)
            val bgColor = a.getColorStateList(0)
            val progressBgColor = a.getColorStateList(3)
            bgPaint.color = bgColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progressPaint.color = progressBgColor?.defaultColor ?: ContextCompat.getColor(context, R.color.app_theme_color_transparent_1A)
            progress = a.getFloat(2, 0f)
            corner = a.getDimension(1, 0f)
            corners[0] = corner
            corners[1] = corner
            corners[6] = corner
            corners[7] = corner
            a.recycle()
        }
    }

    fun clearMask() {
        maskPaint = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        pathBg.reset()
        pathBg.addRoundRect(rectFBg, corners, Path.Direction.CW)
        canvas.drawPath(pathBg, bgPaint)

        pathProgress.reset()
        pathProgress.addRoundRect(rectFProgress, corners, Path.Direction.CW)
        canvas.drawPath(pathProgress, progressPaint)

        // The mask is drawn last over the whole track path, so it lies on top of both the track
        // and the fill.
        maskPaint?.let {
            canvas.drawPath(pathBg, it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateRects(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRects(w, h)
    }

    fun updateRects(w: Int, h: Int) {
        rectFBg.set(0f, 0f, w.toFloat(), h.toFloat())
        rectFProgress.set(0f, 0f, w.toFloat() * progress, h.toFloat())
    }

    /**
     * The color setters do not invalidate, so a new color shows on the next draw.
     */
    fun setColorBg(@ColorInt colorBg: Int) {
        bgPaint.color = colorBg
    }

    fun setColorProgress(@ColorInt colorProgress: Int) {
        progressPaint.color = colorProgress
    }

    fun setColorMask(@ColorInt colorBg: Int) {
        if (maskPaint == null) {
            maskPaint = Paint()
        }
        maskPaint?.color =colorBg
    }
}
