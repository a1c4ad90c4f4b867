/*
 * Shows a full-screen, non-focusable guide overlay from the guide_correct layout. The first tap or
 * long press hides tv_tips_1, shows the other children and records in SPHelper that the guide was
 * shown. A later tap dismisses the overlay.
 */
package uq

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torbedor.iReader.DB.SPHelper
import com.torbedor.read.R

class GuidePopupWindow(val activity: Activity) : PopupWindow(activity) {
    /**
     * Counts handled taps; once it is above 0, the next tap dismisses the window.
     */
    var flag = 0
    fun showCentered(pageContent: ViewGroup) {
        showAtLocation(pageContent, Gravity.CENTER, 0, 0)
    }

    init {
        // setAttachedInDecor exists only from API 22, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 22) {
            setAttachedInDecor(false)
        }
        isFocusable = false
        isOutsideTouchable = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)
        contentView = View.inflate(activity, R.layout.guide_correct, null)
        val view = contentView
        val tvTips = view.findViewById<View>(R.id.tv_tips_1)
        contentView.setOnClickListener { v: View? -> handleTap(tvTips) }
        contentView.setOnLongClickListener { v: View? -> handleTap(tvTips) }
    }

    fun handleTap(tvTips: View?): Boolean {
        // A tap after the activity starts finishing is not consumed, and nothing changes.
        if (activity.isFinishing) {
            return false
        }
        if (flag > 0) {
            this@GuidePopupWindow.dismiss()
        }
        if (contentView is ViewGroup) {
            val vg = contentView as ViewGroup
            val count = vg.childCount
            tvTips?.visibility = View.GONE
            for (i in 0..count) {
                if (vg.getChildAt(i) != tvTips) {
                    vg.getChildAt(i)?.visibility = View.VISIBLE
                    SPHelper.getInstance().setBoolean("has_shown_correct_guide", true)
                }
            }
            flag++
        }
        // Returning true also consumes the long press.
        return true
    }
}
