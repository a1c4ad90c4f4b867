package bottombar

import android.view.ViewGroup

/**
 * A bar that floats over the bottom of a page (the store's continue-reading bar): it builds its
 * view into the given parent, shows when canShow() allows it, and closes and releases itself.
 * priority() orders bars that compete for the same place.
 */
interface BottomFloatingBar {
    fun initView(parent: ViewGroup)

    fun show()

    fun canShow(): Boolean

    fun close()

    fun isShowing(): Boolean

    fun refresh()

    fun bindData(content: Any?)

    fun priority(): Int

    fun release()
}
