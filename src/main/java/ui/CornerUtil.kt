package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds a view's corners by clipping it to a rounded outline.
 */
object CornerUtil {
    fun applyCorner(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
