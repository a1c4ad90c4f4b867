package widget

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short snackbar with a text on a view, reporting its shown and dismissed events to the
 * callback.
 */
object SnackbarHelper {
    @JvmStatic
    fun show(view: View, text: CharSequence, callback: Snackbar.Callback?) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
        if (callback != null) {
            snackbar.addCallback(callback)
        }
        snackbar.show()
    }
}
