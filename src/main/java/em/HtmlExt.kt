package em

import android.text.Html
import android.text.Spanned

/** The string read as HTML. */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
