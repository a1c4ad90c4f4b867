/*
 * Wraps the platform popup window so it covers the whole screen of an activity. The constructor
 * fixes a full-size layout with no background and a dialog animation. `show` picks an anchor view
 * and centers the window on it, and `dismiss` swallows errors. `show` asks APP for the current
 * activity to decide whether to anchor on this activity's content view or on whichever activity is
 * in front.
 */
package popup

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R

open class ActivityPopupWindow(val activity: Activity) : BasePopupWindow() {

    init {
        if (Build.VERSION.SDK_INT >= 22) {
            // On API 22 and above the window is not attached to the decor frame, so its contents
            // are not sized to avoid the navigation bar and other screen decorations.
            isAttachedInDecor = false
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        animationStyle = R.style.dialog_style
    }

    fun show(root: ViewGroup? = null) {
        val cur = APP.getCurrActivity()
        // Returns early only when this activity is in front and is finishing or already shows the
        // popup; if another activity is in front, showing goes ahead.
        if (activity == cur && (activity.isFinishing || this.isShowing)) {
            return
        }
        // Clipping is off so the window may extend past the screen bounds.
        isClippingEnabled = false
        var view = root
        if (view == null) {
            // Without an explicit root, the anchor is this activity's content view when no current
            // activity is known or it is this one; otherwise it is the foreground activity's
            // content view.
            view = if (cur == null || activity == cur) {
                activity.window.decorView.findViewById(android.R.id.content)
            } else {
                cur.window.decorView.findViewById(android.R.id.content)
            }
        }
        if (view != null) {
            // Any exception from `showAtLocation` is discarded, and the popup simply does not
            // appear.
            try {
                this.showAtLocation(view, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Final because the init block calls it from the constructor, so a subclass override could not
     * run before that subclass is initialized.
     */
    final override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
    }
}
