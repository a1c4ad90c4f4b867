package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipRenewalFailedBinding

/**
 * Full-screen popup telling the user that the VIP subscription failed to renew. Every button
 * dismisses it; confirm and close tell the listener which one was used.
 */
class RenewalFailedPopup(activity: Activity) : BasePopupWindow() {
    interface Listener {
        fun onConfirm()

        fun onCancel()
    }

    val viewBinding: DialogVipRenewalFailedBinding =
        DialogVipRenewalFailedBinding.inflate(activity.layoutInflater, null, false)
    private var listener: Listener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = viewBinding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        viewBinding.tvBtn.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        viewBinding.ivClose.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        viewBinding.layout.setOnClickListener { dismiss() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
