/*
 * Shows a full-screen result popup after an invitation code is filled in. It lists the reward and
 * recharge amounts and runs a countdown from the entry. The claim button sets confirmed,
 * dismisses, then calls dialogListener.onAction. Any other dismissal calls onDismiss. Each
 * dismissal cancels the countdown timer.
 */
package invitation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.CountdownPopupWindow
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeBinding
import com.torbedor.read.kt.model.InvitationResultEntry

/**
 * 查看填写邀请码结果弹框
 */
class InvitationResultDialog(context: Context, private var entry: InvitationResultEntry?) :
    CountdownPopupWindow(context) {
    /**
     * Inflated at declaration, so it exists before init runs setupView.
     */
    val binding: DialogCompleteFillInvitationCodeBinding =
        DialogCompleteFillInvitationCodeBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Set only by confirm, so onDismissed reports onDismiss solely for other exits.
     */
    private var confirmed = false

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        setupView(context)
    }

    // 点击内容区域外时关闭
    private fun onOutsideTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Vertical bounds span from the top part's top to the bottom part's bottom; horizontal
            // bounds use only the top part's width.
            if (event.y < binding.clDialogPartTop.top || event.y > binding.llDialogPartBottom.bottom ||
                event.x < binding.clDialogPartTop.left || event.x > binding.clDialogPartTop.right
            ) {
                dismiss()
                return true
            }
        }
        return false
    }

    private fun onCloseClick(v: View) {
        if (Util.doubleClickFilter(0L)) return
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (Util.doubleClickFilter(0L)) return
        // Set before dismiss so onDismissed skips onDismiss; onAction follows the dismissal.
        confirmed = true
        dismiss()
        dialogListener?.onAction()
    }

    private fun onDismissed() {
        // Stops the timer started in setupView once the popup closes.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        if (!confirmed) dialogListener?.onDismiss()
    }


    override fun setupView(context: Context) {
        // A null entry leaves the layout's texts and starts no countdown, yet listeners are still
        // attached.
        entry?.let {
            binding.tvRewardAmount.text = it.prizeAmount.toString()
            binding.tvRechargeLabel.text = String.format(
                APP.getString(R.string.label_recharge_to_claim),
                it.rechargeAmount ?: "0"
            )
            // countDown is multiplied by 1000, so 30 passes 30000.
            startCountdown(it.countDown * 1000, binding.tvRechargeCountDown)
        }

        binding.dialogRootView.setOnTouchListener { v, event -> onOutsideTouch(v, event) }
        binding.ivDialogClose.setOnClickListener { onCloseClick(it) }
        binding.btnToCharge.setOnClickListener { onConfirmClick(it) }
        setOnDismissListener { onDismissed() }
    }
}
