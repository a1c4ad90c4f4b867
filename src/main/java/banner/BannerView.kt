/*
 * Contract for a banner showing data of type D: inflate, bind, show or hide, track events, and
 * report visibility changes to a Listener.
 */
package banner

import android.view.View

interface BannerView<D> {

    val view: View?

    val data: D?

    fun isShowing(): Boolean

    fun inflate()

    fun bind(data: D?)

    fun show()

    fun hide()

    fun close()

    fun trackExposure()

    fun trackClick()

    fun setListener(onBannerViewStatusListener: Listener?)

    fun reset()

    interface Listener {
        fun onShow()

        fun onHide()

        fun onClose()
    }
}
