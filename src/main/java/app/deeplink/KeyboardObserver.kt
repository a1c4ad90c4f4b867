/*
 * Reports soft-keyboard visibility by watching global layout passes on a view. On each pass it
 * compares the view's bottom edge, in window coordinates, with the bottom of the window's visible
 * display frame. bindFragment and bindActivity both route into attachTo; the activity version uses
 * the content view. The listener is called only when the state flips, and keyboardShown remembers
 * the last reported state.
 */
package app.deeplink

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import android.R.id as ResIds
import com.torbedor.iReader.tools.LOG

class KeyboardObserver {
    private var keyboardListener: KeyboardListener? = null
    /**
     * Last reported state, so repeated layout passes with the same result stay silent; it is
     * publicly writable, so an outside write changes whether the next flip is reported.
     */
    var keyboardShown = false

    fun setListener(listener: KeyboardListener): KeyboardObserver? {
        this.keyboardListener = listener
        return this
    }

    fun bindFragment(f: Fragment): KeyboardObserver? {
        // A fragment has no view before its view is created, in which case attachTo binds nothing.
        return attachTo(f.view)
    }

    fun bindActivity(a: Activity): KeyboardObserver? {
        return attachTo(a.window.decorView.findViewById(ResIds.content))
    }

    /**
     * A null view binds nothing but still returns this; each non-null call adds one more layout
     * listener and none is removed here.
     */
    fun attachTo(v: View?): KeyboardObserver? = apply {
        if (v != null) {
            v.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                //r will be populated with the coordinates of your view that area still visible.
                v.getWindowVisibleDisplayFrame(r)
                LOG.debug("rootView bottom:  ${v.rootView.bottom}")
                LOG.debug("visible bottom:  ${r.bottom}")
                val loc = IntArray(2)
                v.getLocationInWindow(loc)
                // Example: a view at window y=0 with height 2000 and a visible bottom of 1200
                // gives 800, so the keyboard counts as shown; a visible bottom of 2000 gives 0, so
                // it counts as hidden.
                val heightDiff = loc[1] + v.height - r.bottom
                if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                    if (!keyboardShown) {
                        keyboardShown = true
                        keyboardListener?.onKeyboardVisibilityChanged(true)
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false
                        keyboardListener?.onKeyboardVisibilityChanged(false)
                    }
                }
            }
        }
    }
}
