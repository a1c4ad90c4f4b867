package style

import android.widget.TextView

/**
 * The look of a popup's title: bold, drawn with a fake-bold paint so that any font shows it.
 */
object TextStyler {
    @JvmStatic
    fun applyStyle(textView: TextView) {
        textView.paint.isFakeBoldText = true
        textView.invalidate()
    }
}
