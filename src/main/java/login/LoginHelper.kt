package login

import android.app.Activity
import android.content.Intent
import com.torbedor.iReader.account.Login.ui.LoginDialogActivity
import com.torbedor.iReader.app.APP
import hk.PopupFlags

/**
 * The store's login checks: whether a user is logged in, the login dialog, and the check that
 * opens login before an action that needs an account.
 */
object LoginHelper {
    fun isLoggedIn(): Boolean = APP.isLoggedIn()

    /** Opens the login dialog over activity; source tells which page asked for it. */
    fun showLogin(activity: Activity, source: Int, onShown: Runnable?) {
        val intent = Intent(activity, LoginDialogActivity::class.java)
        intent.putExtra("source", source)
        activity.startActivity(intent)
        onShown?.run()
    }

    /** True when the user may go on; otherwise the login page opens and this is false. */
    @JvmStatic
    fun checkLogin(activity: Activity?): Boolean = PopupFlags.checkLogin(activity)
}
