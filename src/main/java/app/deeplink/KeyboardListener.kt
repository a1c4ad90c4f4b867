/*
 * Declares one callback that takes a keyboard visibility flag.
 */
package app.deeplink

interface KeyboardListener {
    fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
}
