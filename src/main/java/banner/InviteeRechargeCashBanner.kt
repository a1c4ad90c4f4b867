/*
 * Cash invitee banner for the recharge slot: inflate adds a hidden layout to parent, and bind
 * shows it when invitees.canShow holds, fills the masked inviter, prize and recharge texts and
 * wires the close icon. close replays that icon click, so hiding, the close callback and click
 * tracking share one path. Tracked events carry the entry's isCashType flag.
 */
package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteeRechargeCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel
import bq.EventTracker
import util.mask

/**
 * 被邀请人获取现金红包横幅
 */
class InviteeRechargeCashBanner(
    var context: Context,
    var parent: ViewGroup
) : BaseBannerView<InvitationEntry>() {

    private var binding: BannerInviteeRechargeCashBinding? = null

    /**
     * Set on the first real show and never cleared in this class, so it records that the banner
     * was shown at least once.
     */
    var isShown: Boolean = false

    override val view get() = binding?.root

    override fun inflate() {
        val binding = BannerInviteeRechargeCashBinding.inflate(LayoutInflater.from(context), parent, false)
        this.binding = binding
        if (binding != null) {
            parent.addView(binding.root)
            binding.root.visibility = View.GONE
        }
    }

    override fun close() {
        // Unless a prior bind reached canShow, the icon has no listener and this call has no
        // effect.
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
            // Checks visibility, so an exposure is sent only while the banner is on screen.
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
            // Placed after show because trackExposure requires the root to be visible; each
            // passing bind tracks another exposure.
            trackExposure()
            // bind
            binding.run {
                tvGiftFrom.text = String.format(context.resources.getString(R.string.invitation_banner_gift_from), invitees.user.mask())
                tvPrizeAmount.text = invitees.prizeAmount.toString()
                tvRechargeTip.text = String.format(context.resources.getString(R.string.get_by_recharging_more_than_x), invitees.rechargeAmount)
                // listener
                ivClose.setOnClickListener {
                    // A true result from the filter drops this click entirely.
                    if (Util.doubleClickFilter(0L)) {
                        return@setOnClickListener
                    }
                    hide()
                    listener?.onClose()
                    // trackClick reads data, not visibility, so it still records the click after
                    // hide.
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
