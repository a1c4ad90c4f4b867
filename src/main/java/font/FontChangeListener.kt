package font

/**
 * Told by the reading settings panel when the font row is tapped (with the panel's height, so the
 * font list can open above it) and when the font size is stepped.
 */
interface FontChangeListener {
    fun onFontLayoutClick(height: Int)

    fun onFontSizeChanged(size: Int)
}
