/*
 * Toggles an image between its first measured size and 1.8 times that size on each click,
 * animating over 300 ms. onMeasure records the base size, and clicks do nothing until both base
 * dimensions are known or while an animation runs. Otherwise clicks alternate between start and
 * reverse. The animator reaches setScale through the "scale" property name, and setScale resizes
 * the layout params and requests a new layout.
 */
package com.torbedor.read.kt.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView

class ScaleImageView : AppCompatImageView {
    private lateinit var scaleAnimator: ObjectAnimator
    private var currentScale: Float = 1.0F
    private var reversed: Boolean = false
    private var baseWidth: Int = 0
    private var baseHeight: Int = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initScaleAnimator()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initScaleAnimator()
    }

    constructor(context: Context) : super(context) {
        initScaleAnimator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first non-zero measurement is kept, so later measures at a scaled size do not
        // move the base.
        if (baseWidth ==0) baseWidth = measuredWidth
        if(baseHeight == 0) baseHeight = measuredHeight
    }
    private fun initScaleAnimator() {
        scaleAnimator = ObjectAnimator.ofFloat(this, "scale", 1.0F, 1.8F)
        scaleAnimator.setDuration(300)
        setOnClickListener {
            onScaleClick()
        }
    }

    private fun onScaleClick() {
        if (baseWidth != 0 && baseHeight != 0) {
            if (!scaleAnimator.isRunning) {
                if (reversed) {
                    scaleAnimator.reverse()
                } else {
                    scaleAnimator.start()
                }
                // Flipped only when an animation actually starts, so the next accepted click runs
                // the other direction.
                reversed = !reversed
            }
        }
    }

    /**
     * Keep preserves this setter name for the animator's "scale" lookup. Example: a 100x60 base at
     * scale 1.8 becomes 180x108.
     */
    @Keep
    fun setScale(scale: Float) {
        currentScale = scale
        val newWidth = (baseWidth * scale).toInt()
        val newHeight = (baseHeight * scale).toInt()
        // Does nothing while the view has no layout params.
        layoutParams?.let {
            it.width = newWidth
            it.height = newHeight
            requestLayout()
        }
    }
}
