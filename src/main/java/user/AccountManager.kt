package user

import android.os.Handler
import android.os.Looper
import com.torbedor.iReader.account.Account
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the screens that follow the signed-in account. Account calls onUserChanged when a switch
 * gives another user; the listeners hear it on the main thread, since they reload their views.
 */
object AccountManager {
    private val listeners = CopyOnWriteArrayList<UserChangeListener>()

    fun addListener(listener: UserChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: UserChangeListener) {
        listeners.remove(listener)
    }

    fun onUserChanged() {
        val username = Account.getInstance().userName
        Handler(Looper.getMainLooper()).post {
            for (listener in listeners) {
                listener.onUserChanged(username)
            }
        }
    }
}
