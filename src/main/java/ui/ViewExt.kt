package ui

import android.view.View
import android.view.ViewGroup

/** Sets this view's layout width in pixels, keeping its height. */
fun View.setLayoutWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}
