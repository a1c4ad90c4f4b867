package viewutil

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The icon a text button shows: its first compound drawable (start, top, end, bottom), or null.
 */
fun TextView.iconDrawable(): Drawable? = compoundDrawablesRelative.firstOrNull { it != null }

/**
 * Sets the start margin of a view that has margin layout params; other views are left as they are.
 */
fun setStartMargin(view: View, margin: Int) {
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.marginStart = margin
    view.layoutParams = lp
}
