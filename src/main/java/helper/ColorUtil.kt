package helper

import androidx.core.graphics.ColorUtils

/**
 * Colours for text and panels drawn over the reader's page, made from the page's own colours.
 */
object ColorUtil {

    /**
     * The colour written in hex (as Integer.toHexString gives it, with or without a leading "#"),
     * with its alpha replaced by the two hex digits alpha: withAlpha("ff333333", "80") is 0x80333333.
     */
    @JvmStatic
    fun withAlpha(hex: String, alpha: String): Int {
        val rgb = (hex.removePrefix("#").toLong(16) and 0xFFFFFFL).toInt()
        return (alpha.toInt(16) shl 24) or rgb
    }

    /** overlay drawn over base. */
    @JvmStatic
    fun blend(base: Int, overlay: Int): Int = ColorUtils.compositeColors(overlay, base)
}
