/*
 * Plain invitee banner for the recharge slot: inflate adds a hidden layout to parent, and bind
 * shows it when invitees.canShow holds, fills the invited-amount, free-chapter and recharge texts
 * and wires the close icon. close reuses that icon click, so closing and click tracking share one
 * path. Exposure and click events carry the entry's isCashType flag.
 */
package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel
import bq.EventTracker

class InviteeRechargeBanner(
    var context: Context,
    var parent: ViewGroup
) : BaseBannerView<InvitationEntry>() {

    private var binding: BannerInviteeRechargeBinding? = null

    var isShown: Boolean = false

    override val view get() = binding?.root

    override fun inflate() {
        val binding = BannerInviteeRechargeBinding.inflate(LayoutInflater.from(context), parent, false)
        this.binding = binding
        if (binding != null) {
            parent.addView(binding.root)
            binding.root.visibility = View.GONE
        }
    }

    override fun close() {
        // Does nothing until bind has set the icon listener, and the click can still be dropped by
        // the double-click filter.
        binding?.ivClose?.performClick()
    }

    override fun hide() {
        if (isShowing()) {
            binding?.root?.visibility = View.GONE
            listener?.onHide()
        }
    }

    override fun isShowing() = binding?.root?.visibility == View.VISIBLE

    override fun trackClick() {
        data?.let {
            EventTracker.track(ClickRechargeInviteBannerEventModel(it.isCashType()))
        }
    }

    override fun trackExposure() {
        data?.let {
            // Exposure is tracked only while the root is visible, so a call on a hidden banner
            // sends nothing.
            if (isShowing()) {
                EventTracker.track(EnterRechargeInviteBannerEventModel(it.isCashType()))
            }
        }
    }

    override fun bind(data: InvitationEntry?) {
        super.bind(data)
        val binding = this.binding ?: return
        val invitees = data?.invitees
        if (invitees == null) {
            hide()
            return
        }

        if (invitees.canShow()) {
            show()
            // Must follow show, otherwise the visibility check in trackExposure fails; it fires on
            // every bind that passes canShow, even when the banner was already visible.
            trackExposure()
            // bind
            binding.run {
                tvInvitedAmount.text = invitees.invitedAmount.toString()
                tvFreeChapters.text = String.format(context.resources.getString(R.string.equals_read_chapters_for_free), invitees.invitedAllAmount)
                tvRechargeTip.text = String.format(context.resources.getString(R.string.recharge_any_amount_to_get), invitees.rechargeAmount)
                // listener
                ivClose.setOnClickListener {
                    // When the filter returns true the click is ignored, so no hide, close
                    // callback or tracking happens.
                    if (Util.doubleClickFilter(0L)) {
                        return@setOnClickListener
                    }
                    hide()
                    listener?.onClose()
                    // Runs after hide, which works because trackClick needs only data, not
                    // visibility.
                    trackClick()
                }
            }
        } else {
            hide()
        }
    }

    override fun show() {
        if (!isShowing()) {
            isShown = true
            binding?.root?.visibility = View.VISIBLE
            listener?.onShow()
        }
    }
}
