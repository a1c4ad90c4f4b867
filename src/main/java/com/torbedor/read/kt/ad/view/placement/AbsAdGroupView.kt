package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame for an ad placement; subclasses build their content in initView, which runs once from
 * the constructor.
 */
abstract class AbsAdGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        initView(attrs, defStyle)
    }

    open fun initView(attrs: AttributeSet?, defStyle: Int) {
    }
}
