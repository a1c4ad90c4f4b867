package font

/**
 * Told by the reading settings panel when the font row is tapped (with the panel's height, so the
 * font list can open above it), when the font size is stepped, and when the language or layout
 * button is pressed.
 */
interface FontChangeListener {
    fun onFontLayoutClick(height: Int)

    fun onFontSizeChanged(size: Int)

    /** Switches traditional characters on or off; true when the reader took the change. */
    fun onLanguageChanged(traditional: Boolean): Boolean

    /** Switches vertical layout on or off; true when the reader took the change. */
    fun onLayoutChanged(vertical: Boolean): Boolean
}
