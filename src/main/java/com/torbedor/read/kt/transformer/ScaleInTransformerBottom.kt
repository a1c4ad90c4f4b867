package com.torbedor.read.kt.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Shows the current page at full size and shrinks its neighbours toward minScale the further they
 * are from the centre, scaling about each page's bottom edge so the pages stay lined up at the
 * bottom.
 */
class ScaleInTransformerBottom(private val minScale: Float) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.pivotX = page.width / 2f
        page.pivotY = page.height.toFloat()
        val distance = min(abs(position), 1f)
        val scale = minScale + (1f - minScale) * (1f - distance)
        page.scaleX = scale
        page.scaleY = scale
    }
}
