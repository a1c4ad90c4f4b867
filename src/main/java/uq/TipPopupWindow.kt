/*
 * Full-width popup showing one tip, taken from a non-blank string, else a string resource, else
 * spanned text; it throws if none is given. In the default style it sits above the anchor with a
 * down arrow when the anchor is in the lower half of the screen. Otherwise it sits below with an
 * up arrow and extra padding. Any touch dismisses it.
 */
package uq

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.TipTextPopupWindowLayoutBinding

class TipPopupWindow(
    val activity: Context,
    val text: String? = null,
    val strId: Int = 0,
    val spanned: Spanned? = null
) : PopupWindow() {
    var binding: TipTextPopupWindowLayoutBinding

    init {
        val tips = text
        setWidth(DeviceInfor.DisplayWidth())
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Any touch dismisses the popup, and returning false lets the event pass on.
        setTouchInterceptor { v, event ->
            dismiss()
            false
        }
        binding = TipTextPopupWindowLayoutBinding.inflate(LayoutInflater.from(activity), null, false)
        if (tips.isNullOrBlank() && strId == 0 && spanned == null) {
            throw Throwable("null tip ")
        }
        // Without text, the string resource is used, else the spanned text
        binding.tipTextId.text = tips?.takeUnless { it.isBlank() } ?: if (strId != 0) APP.getString(strId) else spanned
        contentView = binding.root
    }

    fun showAtAnchor(view: View, Style: Int = DEFAULT_STYLE) {
        // Offsets are window coordinates from the top left, and x is 0 for every style.
        super.showAtLocation(view, Gravity.TOP or Gravity.LEFT, xOffset(Style), yOffset(view, Style))
    }

    fun xOffset(Style: Int): Int {
        return 0
    }

    fun yOffset(view: View, Style: Int): Int {
        var yOffset: Int
        when (Style) {
            DEFAULT_STYLE -> {
                val pos = IntArray(2)
                view.getLocationInWindow(pos)
                if (isInLowerHalf(view)) {
                    binding.tipTextId.background =
                        ContextCompat.getDrawable(activity, R.drawable.tip_back_arrow_down_center)
                    // Moves up by the tip's measured height so its bottom meets the anchor top;
                    // for example, an anchor at y 900 with a 120 px tip gives 780.
                    yOffset = pos[1] - measureContentHeight()
                } else {
                    binding.tipTextId.background =
                        ContextCompat.getDrawable(activity, R.drawable.tip_back_arrow_up_center)
                    // Sets 18 dp top and 10 dp bottom padding on the up-arrow background and a 13
                    // dp top margin on the root.
                    binding.tipTextId.setPadding(
                        binding.tipTextId.paddingLeft,
                        Util.dipToPixel(activity, 18),
                        binding.tipTextId.paddingRight,
                        Util.dipToPixel(activity, 10)
                    )
                    val params =
                        binding.tipRootView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = Util.dipToPixel(activity, 13)
                    yOffset = pos[1] + view.measuredHeight
                }
            }

            else -> {
                yOffset = 0
            }
        }
        return yOffset
    }

    fun isInLowerHalf(view: View): Boolean {
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        val y = pos[1]
        val screenHeight = DeviceInfor.DisplayHeight()
        // Compares the screen y of the view's top with half the display height; on a 1920 px
        // display, 1000 is in the lower half and 960 is not.
        return y > screenHeight / 2
    }

    fun measureContentHeight(): Int {
        // Measures at the popup width with unbounded height, giving the wrapped text's full height
        // before the popup is shown.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        return contentView.measuredHeight
    }

    companion object {
        const val DEFAULT_STYLE = 1
    }
}
