package vip

import bq.EventTracker
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.ClickBookShelfVipContent
import com.torbedor.read.kt.statistic.model.ClickBookStoreVipContent
import com.torbedor.read.kt.statistic.model.GetBookShelfVipContent
import com.torbedor.read.kt.statistic.model.GetBookStoreVipContent

/**
 * The VIP subscription state last read from the account, for the views that show it (the home
 * page's VIP bubble). Listeners hear each new state.
 */
object VipStateHolder {
    interface Listener {
        fun onInfo(info: VipSubscribeInfo?)
    }

    var info: VipSubscribeInfo? = null
        set(value) {
            field = value
            listeners.toList().forEach { it.onInfo(value) }
        }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** The VIP entry shown (page 0 the shelf, else the store) with the text it shows. */
    fun trackVipShow(page: Int, text: String?) {
        EventTracker.trackEvent(if (page == 0) GetBookShelfVipContent(text) else GetBookStoreVipContent(text))
    }

    fun trackVipClick(page: Int, text: String?) {
        EventTracker.trackEvent(if (page == 0) ClickBookShelfVipContent(text) else ClickBookStoreVipContent(text))
    }

    /** Forgets the state and the listeners (the home page that added them is gone). */
    fun clear() {
        listeners.clear()
        info = null
    }
}
