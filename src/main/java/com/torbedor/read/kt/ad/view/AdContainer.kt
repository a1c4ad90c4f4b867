package com.torbedor.read.kt.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame of the reading page that holds the ad views placed over the book.
 */
class AdContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
