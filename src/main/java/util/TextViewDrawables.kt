package util

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Reads back the icons set around a TextView's text.
 */
object TextViewDrawables {
    /** The first compound drawable set on the view (start, top, end, bottom, relative or not), or null. */
    @JvmStatic
    fun getCompoundDrawable(view: TextView): Drawable? =
        view.compoundDrawablesRelative.firstOrNull { it != null } ?: view.compoundDrawables.firstOrNull { it != null }
}
