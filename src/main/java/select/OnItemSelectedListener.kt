package select

import themes.ThemeInfo

/**
 * Told when a reading theme (type 1) or line-spacing style (type 2) is picked in the settings panel.
 */
interface OnItemSelectedListener {
    fun onItemSelected(item: ThemeInfo, type: Int)
}
