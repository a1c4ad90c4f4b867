/*
 * Shows a banner built from the entry's invitees, and lets invitees.canShow decide whether it
 * appears. createView must run first to add the hidden layout to the container. bindData then
 * fills in the reward and the recharge texts, or hides the banner.
 */
package tj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeOrderInsertBinding
import com.torbedor.read.kt.model.InvitationEntry

class InviteeOrderBanner(
    var context: Context,
    var container: ViewGroup,
) : BaseBanner<InvitationEntry>() {

    private var binding: BannerInviteeOrderInsertBinding? = null

    override fun getView(): View? {
        return binding?.root
    }

    var shown: Boolean = false

    override fun createView() {
        binding =
            BannerInviteeOrderInsertBinding.inflate(
                LayoutInflater.from(context), container, false
            )
        binding?.apply {
            container.addView(root)
            root.visibility = View.GONE
        }
    }

    override fun bindData(invitationEntry: InvitationEntry?) {
        super.bindData(invitationEntry)
        binding?.apply {
            // Inside run, canShow, invitedAmount and rechargeAmount resolve against invitees
            // first.
            invitationEntry?.invitees?.run {
                if (canShow()) {
                    show()
                    tvOrderChargeRewardNum.text = invitedAmount.toString()
                    // rechargeAmount fills the recharge_any_amount_to_get format string.
                    tvOrderChargeTitle.text = String.format(
                        context.resources.getString(R.string.recharge_any_amount_to_get),
                        rechargeAmount
                    )
                } else {
                    hide()
                }
            } ?: run {
                hide()
            }
        }
    }

    override fun hide() {
        // onHide fires only on a real visible-to-gone change.
        if (isShowing()) {
            binding?.root?.apply {
                visibility = View.GONE
            }
            currentListener?.onHide()
        }
    }

    override fun isShowing(): Boolean {
        return binding?.root?.run {
            visibility == View.VISIBLE
        } ?: false
    }

    override fun show() {
        if (!isShowing()) {
            shown = true
            binding?.root?.apply {
                visibility = View.VISIBLE
            }
            currentListener?.onShow()
        }
    }

    /**
     * Hides the banner and then always reports onClose, so onHide comes first only if the banner
     * was visible.
     */
    override fun close() {
        hide()
        currentListener?.onClose()
    }
}
