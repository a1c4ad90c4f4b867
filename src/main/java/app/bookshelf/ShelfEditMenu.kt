/*
 * Builds a bottom edit bar for the bookshelf, inflated and added on top of an activity's content
 * by attach. It is anchored to the bottom with a height taken from a dimension resource. Every
 * other method goes through the nullable binding, so calls made before attach, or after attach
 * with a null activity, do nothing. Callers set the visibility and enabled state of the delete,
 * move, share and details items, and one shared listener receives clicks from all four.
 */
package app.bookshelf

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.HomeShelfEditMenuBinding

class ShelfEditMenu {
    var binding: HomeShelfEditMenuBinding? = null

    /**
     * This forces the delete item visible. Enabled shows it fully opaque with red text and icon;
     * disabled shows it at 30% alpha in black and blocks clicks.
     */
    fun updateDeleteState(enable: Boolean) {
        binding?.llShelfMenuDelete?.visibility = View.VISIBLE
        binding?.llShelfMenuDelete?.alpha = if (enable) 1f else 0.3f
        val color =
            APP.resolveColor(if (enable) R.color.color_FF5050 else R.color.font_black)
        binding?.tvEditDelete?.setTextColor(color)
        binding?.bookshelfHeadDeleteIcon?.drawable?.setTint(color)
        binding?.llShelfMenuDelete?.isEnabled = enable
    }

    fun updateMoveState(enable: Boolean) {
        binding?.llShelfMenuMoveTo?.visibility = View.VISIBLE
        binding?.llShelfMenuMoveTo?.alpha = if (enable) 1f else 0.3f
        // Disabling only blocks clicks; the item stays visible at 30% alpha.
        binding?.llShelfMenuMoveTo?.isEnabled = enable
    }

    fun setShareVisible(visible: Boolean) {
        binding?.llShelfMenuShare?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideMore(enable: Boolean) {
        // This hides the details item whatever the argument is.
        binding?.llShelfMenuDetails?.visibility = View.GONE
    }

    fun updateShareState(enable: Boolean) {
        binding?.llShelfMenuShare?.alpha = if (enable) 1f else 0.3f
        binding?.llShelfMenuShare?.isEnabled = enable
    }

    fun attach(activity: Activity?) {
        if (activity == null) return
        // Each call inflates a new view and adds it to the activity; binding then refers to the
        // latest one.
        binding = HomeShelfEditMenuBinding.inflate(activity.getLayoutInflater())
        binding?.let {
            val _param = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                APP.getResources().getDimension(R.dimen.home_tab_bottom_height).toInt(),
                Gravity.BOTTOM
            )
            activity.addContentView(it.root, _param)
        }
    }
    /**
     * Returns false before attach because a null root never equals VISIBLE.
     */
    fun isShowing():Boolean{
        return binding?.root?.visibility == View.VISIBLE
    }

    fun getRootView(): View? {
        return binding?.root
    }

    fun setMoveVisible(visible: Boolean) {
        binding?.llShelfMenuMoveTo?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRootVisible(value: Boolean) {
        binding?.root?.visibility = if (value) View.VISIBLE else View.GONE

    }

    /**
     * All four items share one listener, so the listener must tell them apart by the clicked view.
     */
    fun setClickListeners(clickListener: View.OnClickListener) {
        binding?.llShelfMenuDelete?.setOnClickListener(clickListener)
        binding?.llShelfMenuShare?.setOnClickListener(clickListener)
        binding?.llShelfMenuMoveTo?.setOnClickListener(clickListener)
        binding?.llShelfMenuDetails?.setOnClickListener(clickListener)
    }

    fun setDeleteVisible(visible: Boolean) {
        binding?.llShelfMenuDelete?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
