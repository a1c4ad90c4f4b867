package util

import android.util.TypedValue
import android.widget.TextView

object TextViewUtil {
    /** Sets the text size in pixels. */
    fun applyTextSize(textView: TextView, sizePx: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
    }
}
