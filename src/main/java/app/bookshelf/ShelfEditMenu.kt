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
    /**
     * Null until attach() gets a non-null activity, so every setter does nothing before that.
     */
    var binding: HomeShelfEditMenuBinding? = null

    /**
     * Delete is always shown. The disabled state is conveyed by 0.3 alpha, the font_black colour
     * and isEnabled rather than by hiding it.
     */
    fun updateDeleteState(enable: Boolean) {
        binding?.deleteItem?.visibility = View.VISIBLE
        binding?.deleteItem?.alpha = if (enable) 1f else 0.3f
        val color =
            APP.resolveColor(if (enable) R.color.color_FF5050 else R.color.font_black)
        binding?.deleteText?.setTextColor(color)
        binding?.deleteIcon?.drawable?.setTint(color)
        binding?.deleteItem?.isEnabled = enable
    }

    fun updateMoveState(enable: Boolean) {
        binding?.moveItem?.visibility = View.VISIBLE
        binding?.moveItem?.alpha = if (enable) 1f else 0.3f
        binding?.moveItem?.isEnabled = enable
    }

    fun setShareVisible(visible: Boolean) {
        binding?.shareItem?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The flag is ignored, and the item is always hidden.
     */
    fun hideMore(enable: Boolean) {
        binding?.moreItem?.visibility = View.GONE
    }

    fun updateShareState(enable: Boolean) {
        binding?.shareItem?.alpha = if (enable) 1f else 0.3f
        binding?.shareItem?.isEnabled = enable
    }

    fun attach(activity: Activity?) {
        if (activity == null) return
        // Each call inflates and adds a new bar pinned to the bottom at home_tab_bottom_height.
        // The earlier view stays in the layout.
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
    fun isShowing():Boolean{
        // Returns false before attach().
        return binding?.root?.visibility == View.VISIBLE
    }

    fun getRootView(): View? {
        return binding?.root
    }

    fun setMoveVisible(visible: Boolean) {
        binding?.moveItem?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRootVisible(value: Boolean) {
        binding?.root?.visibility = if (value) View.VISIBLE else View.GONE

    }

    fun setClickListeners(clickListener: View.OnClickListener) {
        binding?.deleteItem?.setOnClickListener(clickListener)
        binding?.shareItem?.setOnClickListener(clickListener)
        binding?.moveItem?.setOnClickListener(clickListener)
        binding?.moreItem?.setOnClickListener(clickListener)
    }

    fun setDeleteVisible(visible: Boolean) {
        binding?.deleteItem?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
