package user

/** Told when the signed-in account changes, with the new user name. */
interface UserChangeListener {
    fun onUserChanged(username: String?)
}
