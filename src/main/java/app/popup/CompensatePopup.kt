package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipCompensateBinding
import com.torbedor.read.kt.model.CompensateInfo

/**
 * Full-screen popup offering the VIP compensation (vouchers worth info.amount, valid for
 * info.remainingDays more days). Confirm tells the listener, which redeems it; a tap outside the
 * card closes it as a cancel.
 */
class CompensatePopup(activity: Activity, info: CompensateInfo) : BasePopupWindow() {
    interface Listener {
        fun onConfirm()

        fun onCancel()
    }

    val viewBinding: DialogVipCompensateBinding =
        DialogVipCompensateBinding.inflate(activity.layoutInflater, null, false)
    private var listener: Listener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = viewBinding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        viewBinding.tvVouchers.text = formatAmount(info.amount)
        viewBinding.tvDateValid.text = info.remainingDays.toString()
        viewBinding.tvBtn.setOnClickListener {
            listener?.onConfirm()
        }
        viewBinding.layout.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** 2.0 shows as "2", 2.5 as "2.5". */
    private fun formatAmount(amount: Float): String =
        if (amount == amount.toInt().toFloat()) amount.toInt().toString() else amount.toString()
}
