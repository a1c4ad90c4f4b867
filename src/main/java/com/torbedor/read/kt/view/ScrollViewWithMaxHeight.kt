/*
 * Caps the ScrollView's height at mMaxHeight and draws a 20dp gradient strip across the bottom of
 * the visible area after the children are drawn.
 */
package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView

import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class ScrollViewWithMaxHeight : ScrollView {
    private var maxHeightValue: Int? = null
    /**
     * The getter maps null or a negative value to 0, which means no cap. The setter keeps the
     * first non-null value and ignores later assignments.
     */
    var mMaxHeight: Int?
        get() = if (maxHeightValue == null || maxHeightValue!! < 0) 0 else maxHeightValue
        set(value) {
            maxHeightValue = maxHeightValue ?: value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val maxHeight = mMaxHeight ?: 0

        // Only the spec size is compared, whatever the spec mode. Example: with a cap of 300, an
        // offer of 500 is measured as exactly 300, while an offer of 200 passes through unchanged.
        if (maxHeight != 0 && height > maxHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.save()
        //draw shadow here
        val translationY: Int = Util.dipToPixel(context, 20)

        // 获取当前 ScrollView 的高度
        val scrollHeight = measuredHeight

        // 计算阴影绘制的位置
        val shadowY = scrollHeight - translationY

        // The canvas is in scrolled content coordinates, so adding scrollY pins the strip to the
        // visible bottom. Example: at 400 px height with 20dp equal to 60 px, the strip starts at
        // 340 + scrollY.
        val mTranslationY: Float = shadowY.toFloat() + scrollY
        canvas.translate(0f, mTranslationY)

        val shadow =
            resources.getDrawable(R.drawable.bg_gradient_00_ff_angle_90)
        shadow.setBounds(0, 0, getMeasuredWidth(), translationY)
        shadow.draw(canvas)

        //end drawing shadow here
        canvas.restore()
    }
}
