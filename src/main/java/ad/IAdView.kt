package ad

import android.os.Bundle
import android.view.View

/**
 * An ad slot's view as the pages place it: the view to add, extras from the page, visibility and
 * theme changes, refresh and release.
 */
interface IAdView {
    fun getView(): View

    fun setExtras(bundle: Bundle)

    fun onVisibilityChanged(isVisible: Boolean)

    fun release()

    fun refresh()

    fun load() {}

    fun onThemeChanged() {}
}
