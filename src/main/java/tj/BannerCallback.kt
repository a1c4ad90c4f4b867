package tj

import android.view.View

/**
 * A banner that builds its own view in a container, shows, hides and closes it, and reports
 * those changes to one Listener.
 */
interface BannerCallback<D> {
    fun getView(): View?

    fun createView()

    fun getData(): D?

    fun attachListener(listener: Listener?)

    fun bindData(data: D?)

    fun show()

    fun hide()

    fun isShowing(): Boolean

    fun close()

    fun onPrepare()

    fun onRefresh()

    fun onRelease()

    interface Listener {
        fun onShow()

        fun onHide()

        fun onClose()
    }
}
