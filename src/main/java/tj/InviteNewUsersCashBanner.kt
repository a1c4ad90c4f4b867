/*
 * Shows a single-layout cash invitation banner inside a host container. createView must run first:
 * it inflates the layout and adds it hidden, and later calls do nothing while the binding is null.
 * bindData stores the entry and, when the inviter can invite, shows the banner, logs an exposure,
 * sets the title from prizeAmount and wires the body and close clicks. Otherwise it hides the
 * banner. show and hide report only real visibility changes to the listener.
 */
package tj

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bq.EventTracker
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersCashBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel
import invite.InviteBannerHelper

class InviteNewUsersCashBanner(
    var context: Context,
    var container: ViewGroup,
) : BaseBanner<InvitationEntry>() {

    /**
     * Stays null until createView runs.
     */
    private var binding: BannerInviteNewUsersCashBinding? = null

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Becomes true on the first show and is never reset in this class.
     */
    var shown: Boolean = false

    override fun createView() {
        binding =
            BannerInviteNewUsersCashBinding.inflate(LayoutInflater.from(context), container, false)
        binding?.apply {
            container.addView(root)
            root.visibility = View.GONE
        }
    }

    private fun onCashInviteCodeClick(invitationEntry: InvitationEntry, view: View) {
        // Returns without acting whenever Util.doubleClickFilter returns true.
        if (Util.doubleClickFilter(0L)) return
        // Logs "cash_invite_code" rather than the "invite_code" used by the non-cash banner.
        EventTracker.trackEvent(
            ClickWelfareInviteBannerEventModel(
                "cash_invite_code",
                invitationEntry.isCashType()
            )
        )
        Online.openUrl(APP.getCurrActivity(), invitationEntry.inviter!!.linkUrl, -1, "", false)
    }

    private fun onCloseClick(invitationEntry: InvitationEntry, view: View) {
        if (Util.doubleClickFilter(0L)) return
        // Hiding before onClose makes the listener see onHide first, if the banner was visible.
        hide()
        currentListener?.onClose()
        EventTracker.trackEvent(
            ClickWelfareInviteBannerEventModel(
                "close", invitationEntry.isCashType()
            )
        )
    }

    override fun bindData(invitationEntry: InvitationEntry?) {
        super.bindData(invitationEntry)
        binding?.apply {
            invitationEntry?.inviter?.also { inviter ->
                if (inviter.canInvite) {
                    // Unqualified names here resolve first against the inviter, then the binding,
                    // then the banner.
                    invitationEntry.inviter?.apply {
                        // The exposure event and onBannerShown run on every qualifying bind, even
                        // when show finds the banner already visible.
                        show()
                        EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode(
                            root,
                            null,
                            invitationEntry.isCashType()
                        )
                        InviteBannerHelper.getInstance().onBannerShown()
                        root.setOnClickListener {
                            onCashInviteCodeClick(
                                invitationEntry,
                                it
                            )
                        }
                        // Set to visible on each qualifying bind and never hidden in this class.
                        cashInviterBanner.visibility = View.VISIBLE
                        // prizeAmount is passed as the argument for invite_friend_to_get through
                        // APP.getString. The outer String.format receives no further arguments.
                        cashInviteTitle.text = String.format(
                            APP.getString(R.string.invite_friend_to_get, invitationEntry.inviter!!.prizeAmount)
                        )
                        inviteClose.setOnClickListener { onCloseClick(invitationEntry, it) }
                    } ?: run {
                        hide()
                    }
                } else {
                    hide()
                }
            } ?: run {
                hide()
            }
        }
    }

    override fun hide() {
        // The guard keeps onHide to one call per visible-to-gone change.
        if (isShowing()) {
            binding?.root?.apply {
                visibility = View.GONE
            }
            currentListener?.onHide()
        }
    }

    override fun isShowing(): Boolean {
        // Returns false before createView has run.
        return binding?.root?.run {
            visibility == View.VISIBLE
        } ?: false
    }

    override fun show() {
        // onShow fires only when the banner actually changes from gone to visible.
        if (!isShowing()) {
            shown = true
            binding?.root?.apply {
                visibility = View.VISIBLE
            }
            currentListener?.onShow()
        }
    }

    /**
     * Does nothing; the close button handler does the hiding.
     */
    override fun close() {

    }
}
