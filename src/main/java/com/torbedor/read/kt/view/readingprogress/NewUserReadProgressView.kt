/*
 * Changes how ReadTaskProgressView lays out spans and fills progress. Span centres are shifted one
 * span right, and the end reserves half an icon. The span width is fitted to a
 * HorizontalScrollView parent, and each span gets an equal share of the bar whatever its minute
 * range.
 */
package com.torbedor.read.kt.view.readingprogress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import kotlin.math.min

/**
 * 新人专用
 */
class NewUserReadProgressView : ReadTaskProgressView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun spanCenterX(spanWidth: Float, index: Int): Float {
        // For example, spanWidth 100 and padding 10 give a centre of 110 for index 0 and 310 for
        // index 2.
        return spanWidth + paddingLeft + spanWidth * index
    }

    override val extraOffsetEnd: Int get() {
        // Half the icon, rounded up: size 25 gives 13.
        return (getMarkIconSize() + 1) / 2 //这里需要加上一个iconSize*0.5
    }

    override fun getMarkDrawable(position: Int): Drawable {
        return super.getMarkDrawable(position)
    }

    /**
     * 根据需要显示的数量来计算内容宽度
     * @return ViewContent的宽度
     */
    override fun computeSpanWidth(): Int {
        var actualScrollLimit = min(mScrollLimitCount, mSpanCount)
        if (actualScrollLimit == 0) {
            actualScrollLimit = 1  //防止除零错误
        }
        var interval = mProgressIntervalWidth
        // Half an icon is reserved only when all spans fit without scrolling.
        val iconSize = if (mSpanCount in 1..mScrollLimitCount) (getMarkIconSize() + 1) / 2 else 0
        interval =
            (if (parent is HorizontalScrollView) (((parent as HorizontalScrollView).measuredWidth - paddingLeft - paddingRight - iconSize) / actualScrollLimit) else interval)
        mCalProgressIntervalWidth = interval
        return mSpanCount * mCalProgressIntervalWidth
    }

    override fun computeProgressFraction(): Float {
        var progressFraction = 0.0f
        if (mTimeProgress < mTimeMax) {
            var cursor = 0
            // Each span contributes 1/spanCount, scaled linearly within its minute range.
            // Thresholds 10 and 30 with progress 20 give 0.5 + 0.5·10/20 = 0.75.
            for (index in 0 until mSpanCount) {
                val fraction = 1.0f / mSpanCount
                // With no adapter every threshold reads as 0.
                val taskTimeProgress = mReadingTaskAdapter?.minutesAt(index) ?: 0
                val taskTimeProgressContent = taskTimeProgress - cursor
                fraction.let {
                    progressFraction += it * (min(taskTimeProgress, mTimeProgress) - cursor) / taskTimeProgressContent
                }
                if (taskTimeProgress >= mTimeProgress) {
                    break
                }
                cursor = taskTimeProgress
            }
        } else {
            progressFraction = 1.0f
        }
        return progressFraction
    }
}
