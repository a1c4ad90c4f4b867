/*
 * Sends user name changes to UserNameListener objects held through weak references, so registering
 * does not keep a listener alive. Collected entries stay in the list until clearListeners.
 */
package app.deeplink

import java.lang.ref.WeakReference

object KeyboardNotifier {
    private val listeners = mutableListOf<WeakReference<UserNameListener>>()
    fun addListener(observer: UserNameListener?) {
        if (observer == null) return
        listeners.add(WeakReference<UserNameListener>(observer))
    }

    fun removeListener(observer: UserNameListener?) {
        if (observer == null) return
        val wr = listeners.find { it.get() == observer }
        wr?.let {
            listeners.remove(it)
        }
    }

    fun notifyListeners(userName: String?) {
        for (item in listeners) {
            try {
                // Exceptions from one listener are swallowed so the rest still get notified.
                item.get()?.onUserNameChanged(userName)
            } catch (_: Exception) {
            }
        }
    }

    fun clearListeners() {
        listeners.clear()
    }
}
