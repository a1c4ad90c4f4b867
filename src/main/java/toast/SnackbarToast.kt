/*
 * Shows a message as a Snackbar whose default content and background are replaced by a centered
 * TextView inflated from a layout, either under a given view or over the current activity's
 * window. The second entry point only forwards to the first, and nothing is shown when no activity
 * is current.
 */
package toast

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import words.isNullWord

object SnackbarToast {

    @JvmStatic
    fun show(
        parent: View, text: CharSequence?,
        callback: Snackbar.Callback? = null,
        duration: Int = 3000
    ) {
        // The converted string is used only for the emptiness check; the Snackbar is built from
        // the original text.
        val content = text?.C4()?.toString()
        if (content.isNullWord()) {
            return
        }
        val appContext = APP.getCurrentContext()
        val snackbar =
            Snackbar.make(appContext, parent, text!!, duration)
        (snackbar.view as? ViewGroup)?.run {
            background = null
            (layoutParams as? FrameLayout.LayoutParams)?.run {
                gravity = Gravity.CENTER
            }
            (layoutParams as? LinearLayout.LayoutParams)?.run {
                gravity = Gravity.CENTER
            }
            // re-apply the params so the changed gravity takes effect
            layoutParams = layoutParams
            // Clearing the children drops the Snackbar's own message view so only the inflated
            // TextView remains.
            removeAllViews()
            val snackBar =
                LayoutInflater.from(APP.getAppContext()).inflate(R.layout.toast_snack_bar, this, false) as TextView
            snackBar.setText(text)

            addView(snackBar)

        }
        callback?.run {
            snackbar.addCallback(callback)
        }
        snackbar.show()
    }

    @JvmStatic
    fun showInCurrentActivity(
        text: CharSequence?,
        callback: Snackbar.Callback? = null,
        duration: Int = 3000
    ) {
        val activity = APP.getCurrActivity()
        activity?.run {
            val decorView = activity.window.decorView
            show(decorView, text, callback, duration)
        }
    }
}
