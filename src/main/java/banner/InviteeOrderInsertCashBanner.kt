/*
 * Cash banner for the order-insert slot: inflate adds a hidden layout to parent, and bind shows it
 * when invitees.canShow holds and fills the prize, masked inviter and recharge texts. close hides
 * it and then notifies the listener. Root view visibility is the showing state, so show and hide
 * call back only on a real change.
 */
package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import util.mask

/**
 * 被邀请人获取现金红包 邀插
 */
class InviteeOrderInsertCashBanner(
    var context: Context,
    var parent: ViewGroup
) : BaseBannerView<InvitationEntry>() {

    private var binding: BannerInviteeOrderInsertCashBinding? = null

    /**
     * Becomes true on the first real show; nothing here sets it back to false.
     */
    var isShown: Boolean = false

    override val view get() = binding?.root

    override fun inflate() {
        val binding = BannerInviteeOrderInsertCashBinding.inflate(LayoutInflater.from(context), parent, false)
        this.binding = binding
        if (binding != null) {
            parent.addView(binding.root)
            // Starting as GONE lets the first show pass its not-showing check and fire onShow.
            binding.root.visibility = View.GONE
        }
    }

    override fun close() {
        hide()
        listener?.onClose()
    }

    override fun bind(data: InvitationEntry?) {
        super.bind(data)
        // Before inflate there is no binding, so only super.bind runs and the view is left as it
        // is.
        val binding = this.binding ?: return
        val invitees = data?.invitees
        if (invitees == null) {
            hide()
            return
        }
        if (invitees.canShow()) {
            show()
            // bind
            binding.run {
                tvPrizeAmount.text = invitees.prizeAmount.toString()
                tvGiftFrom.text = String.format(context.resources.getString(R.string.invitation_banner_gift_from), invitees.user.mask())
                tvRechargeTip.text = String.format(context.resources.getString(R.string.get_by_recharging_more_than_x), invitees.rechargeAmount)
            }
        } else {
            hide()
        }
    }

    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            listener?.onHide()
        }
    }

    override fun isShowing() = binding?.root?.visibility == View.VISIBLE

    override fun show() {
        if (!isShowing()) {
            isShown = true
            binding?.root?.visibility = View.VISIBLE
            listener?.onShow()
        }
    }
}
