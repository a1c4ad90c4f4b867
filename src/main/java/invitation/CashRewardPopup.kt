/*
 * Shows a full-screen popup about a cash reward from an invitation code, filled from an
 * InvitationResultEntry. The init block sets up the window and then calls setupView, which fills
 * the texts, starts the inherited countdown and wires the touch and click handlers. The confirmed
 * flag is shared by the charge button and the dismiss listener, so a confirmed close reports
 * onAction to dialogListener instead of onDismiss.
 */
package invitation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.CountdownPopupWindow
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeCashBinding
import com.torbedor.read.kt.model.InvitationResultEntry

import java.text.DecimalFormat

import pm.StringUtil

/**
 * 填写邀请码后的现金奖励弹窗
 */
class CashRewardPopup(context: Context, private var resultEntry: InvitationResultEntry?) :
    CountdownPopupWindow(context) {

    /**
     * Set only by the charge button, just before dismiss(), so the dismiss listener can tell a
     * confirmed close from any other close.
     */
    private var confirmed = false

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order; init needs the inflated root for contentView and for setupView.
     */
    val binding: DialogCompleteFillInvitationCodeCashBinding =
        DialogCompleteFillInvitationCodeCashBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        setFocusable(true)
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        setupView(context)
    }

    override fun setupView(context: Context) {
        // With a null resultEntry no text is set and no countdown starts, but the handlers below
        // are still attached.
        resultEntry?.let {
            binding.tvGiftFromInviter.text = String.format(
                APP.getString(R.string.invitation_dialog_gift_from),
                StringUtil.formatUserName(it.user ?: "")
            )
            binding.rewardAmountText.text = it.prizeAmount.toString()

            binding.rechargeLabelText.text = String.format(
                APP.getString(R.string.get_by_recharging_more_than_x),
                it.rechargeAmount ?: "0"
            )
            // countDown is scaled to milliseconds for startCountdown, so 90 becomes 90000.
            startCountdown(it.countDown * 1000, binding.rechargeCountDownText)
        }
        // 点击内容区域以外时关闭弹窗
        binding.dialogRootView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A press outside the bounds of clDialogPartTop dismisses the popup and consumes
                // the event; presses inside fall through to false so child views still receive
                // them.
                if (event.y < binding.clDialogPartTop.getTop() || event.y > binding.clDialogPartTop.getBottom() || event.x < binding.clDialogPartTop.getLeft() || event.x > binding.clDialogPartTop.getRight()
                ) {
                    dismiss()
                    return@setOnTouchListener true
                }
            }
            false
        }
        binding.ivDialogClose.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            dismiss()
        }
        binding.btnToCharge.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            // Set before dismiss() because the dismiss listener reads this flag while dismiss
            // runs.
            confirmed = true
            dismiss()
            dialogListener?.onAction()
        }
        setOnDismissListener {
            // Cancelling the timer and clearing the shared field stops further ticks writing to
            // the countdown text after the window is gone.
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            if (!confirmed) {
                dialogListener?.onDismiss()
            }
        }

    }

    override fun formatCountdown(timeMillis: Long): String {
        // Days are folded into hours, so 1 day 2 h 3 min 4 s is shown as "26:03:04".
        return Util.getCountdownFormatTime(timeMillis) { day, hou, min, sec ->
            val format = DecimalFormat("00")
            format.format(day * 24 + hou) + ":" + format.format(min) + ":" + format.format(
                sec
            )
        }
    }
}
