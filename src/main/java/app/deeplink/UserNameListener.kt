package app.deeplink

/**
 * Told by KeyboardNotifier when the account user name changes.
 */
interface UserNameListener {
    fun onUserNameChanged(userName: String?)
}
