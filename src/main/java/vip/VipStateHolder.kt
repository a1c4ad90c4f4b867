package vip

import com.torbedor.read.kt.model.VipSubscribeInfo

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

    /** Forgets the state and the listeners (the home page that added them is gone). */
    fun clear() {
        listeners.clear()
        info = null
    }
}
