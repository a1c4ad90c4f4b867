package text

import android.text.Html
import android.text.Spanned

/**
 * Turns a server or resource text with simple HTML tags (bold, colour, line breaks) into styled
 * text for a TextView.
 */
object TextStyler {
    @JvmStatic
    fun style(text: String?): Spanned = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toSpanned(text: String?): Spanned = style(text)
}
