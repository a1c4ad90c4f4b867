/*
 * Draws a number followed by an icon, right-aligned inside a view whose size it fixes itself, and
 * pulses the icon when a touch ends. setNum stores the number, measures its text width and
 * requests layout. onMeasure then derives the size and text baseline from that width and the icon
 * bitmap, and onDraw positions both from the same values. The pulse is an ObjectAnimator that
 * calls setScale on each frame, and each call redraws the view.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torbedor.read.R

class ZanView : View {
    private lateinit var bitmapZan: Bitmap
    private lateinit var textPaint: TextPaint
    private lateinit var bitmapPaint: Paint

    private var textWidth = 0 //文字宽度
    private var endMargin = 0F //左右边距
    private var topPadding = 0F //上下边距
    private var iconSpacing = 0 //文字与图标的间距
    private var textBaseline = 0F //文字baseline
    private var count = 0
    private var selected = false

    /**
     * Scale applied only to the icon in onDraw; 1 draws it at natural size.
     */
    private var scale: Float = 1F

    /**
     * 修改属性动画需要直接修改class属性, 需要添加@Keep注解
     *
     * 修改scale属性, 会触发ZanView的重绘
     */
    @Keep
    fun setScale(scale: Float) {
        this.scale = scale
        invalidate()
    }

    constructor(context: Context) : super(context) {
        initResources(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
    ) {
        initResources(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initResources(context)
    }

    private fun initResources(context: Context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = context.resources.getDimension(R.dimen.font_size_small)
            color = ContextCompat.getColor(context, R.color.public_white)
        }
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        bitmapZan = BitmapFactory.decodeResource(context.resources, R.drawable.icon_zan)

        //三个尺寸值
        endMargin = context.resources.getDimension(R.dimen.dp_8)
        topPadding = context.resources.getDimension(R.dimen.dp_5)
        iconSpacing = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The text ends one spacing left of the icon. For example, width 100, margin 8, icon 20,
        // spacing 5 and text 15 give x = 52.
        canvas.drawText(
            count.toString(),
            width - endMargin - bitmapZan.width - iconSpacing - textWidth,
            textBaseline,
            textPaint,
        )
        canvas.save()
        // The pivot is the view centre rather than the icon centre, so the icon shifts as well as
        // grows.
        canvas.scale(scale, scale, width / 2F, height / 2F)
        canvas.drawBitmap(
            bitmapZan,
            width - bitmapZan.width - endMargin,
            topPadding,
            bitmapPaint,
        )
        // Restoring keeps the scale from leaking into any later drawing on this canvas.
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming specs are ignored, so the size depends only on margins, the icon and the
        // current text width.
        val viewWidth = (endMargin * 2) + textWidth + iconSpacing + bitmapZan.width //根据图标宽度和文字宽度决定视图宽度
        val viewHeight = (topPadding * 2) + bitmapZan.height //根据图标高度决定视图高度
        // This centres the text box vertically, and ascent is negative. For example, height 30,
        // ascent -12 and descent 4 give (30 - 16) / 2 + 12 = 19.
        textBaseline =
            (viewHeight - (textPaint.fontMetricsInt.descent - textPaint.fontMetricsInt.ascent)) / 2F - textPaint.fontMetricsInt.ascent
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(viewWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(viewHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when {
            event == null -> {
                //empty
            }
            event.action == MotionEvent.ACTION_UP -> {
                // The property name resolves to setScale, animating 1 → 1.2 → 1 over 500 ms; null
                // or other actions skip it.
                ObjectAnimator.ofFloat(this, "scale", 1F, 1.2f, 1F).apply {
                    duration = 500L
                    start()
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun setNum(num: Int) {
        count = num
        // textWidth stays 0 until this runs, so onMeasure reserves no room for text before the
        // first call.
        textWidth = textPaint.measureText(count.toString()).toInt()
        requestLayout()
    }
}
