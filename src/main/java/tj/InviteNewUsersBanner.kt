/*
 * Shows an invitation banner inside a host container, in one of two layouts chosen by the
 * inviter's deepRead flag. createView must run first. It inflates the layout, adds it to the
 * container hidden, and every later call works through that binding, doing nothing while the
 * binding is null. bindData stores the entry, then either shows the banner, logs an exposure and
 * wires click handlers, or hides the banner when there is no inviter or the inviter cannot invite.
 * show and hide act only when visibility really changes, and they report that change to the
 * listener.
 */
package tj

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bq.EventTracker
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BannerInviteNewUsersBinding
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel
import language.LanguageUtil
import hk.ImageLoader
import invite.InviteBannerHelper

class InviteNewUsersBanner(
    var context: Context, var container: ViewGroup,
) : BaseBanner<InvitationEntry>() {

    /**
     * Stays null until createView runs; every use goes through a safe call, so earlier calls do
     * nothing.
     */
    private var binding: BannerInviteNewUsersBinding? = null

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Set to true by show and never cleared in this class, so it records whether the banner has
     * ever been made visible.
     */
    var shown: Boolean = false

    override fun createView() {
        binding =
            BannerInviteNewUsersBinding.inflate(LayoutInflater.from(context), container, false)
        binding?.apply {
            container.addView(root)
            // The banner starts hidden and takes no space until bindData decides it can be shown.
            root.visibility = View.GONE
        }
    }

    private fun onCloseClick(invitationEntry: InvitationEntry, view: View) {
        // Returns without acting whenever Util.doubleClickFilter returns true.
        if (Util.doubleClickFilter(0L)) return
        // Hiding first means the listener gets onHide (only if the banner was visible) before
        // onClose.
        hide()
        currentListener?.onClose()
        EventTracker.trackEvent(
            ClickWelfareInviteBannerEventModel(
                "close", invitationEntry.isCashType()
            )
        )
    }

    /**
     * Handles the close button of the deep-read layout and logs the same "close" event as
     * onCloseClick.
     */
    private fun onDeepReadCloseClick(invitationEntry: InvitationEntry, view: View) {
        if (Util.doubleClickFilter(0L)) return
        hide()
        currentListener?.onClose()
        EventTracker.trackEvent(
            ClickWelfareInviteBannerEventModel(
                "close", invitationEntry.isCashType()
            )
        )
    }

    private fun onInviteCodeClick(invitationEntry: InvitationEntry, view: View) {
        if (Util.doubleClickFilter(0L)) return
        EventTracker.trackEvent(
            ClickWelfareInviteBannerEventModel(
                "invite_code",
                invitationEntry.isCashType()
            )
        )
        // Opens the inviter's linkUrl from the current activity, with fixed values for the
        // remaining arguments.
        Online.openUrl(APP.getCurrActivity(), invitationEntry.inviter!!.linkUrl, -1, "", false)
    }

    override fun bindData(invitationEntry: InvitationEntry?) {
        // The entry is stored even when the banner ends up hidden, so getData still returns it.
        super.bindData(invitationEntry)
        binding?.apply {
            invitationEntry?.inviter?.also { inviter ->
                if (inviter.canInvite) {
                    // Inside this block, unqualified names resolve first against the inviter, then
                    // against the binding, then against the banner.
                    invitationEntry.inviter?.apply {
                        // show does nothing if the banner is already visible, but the exposure
                        // event and onBannerShown below run on every bind that passes the
                        // canInvite check.
                        show()
                        EnterWelfareInviteBannerEventModel.traceExposeWelfareBannerEventMode(
                            root,
                            null,
                            invitationEntry.isCashType()
                        )
                        InviteBannerHelper.getInstance().onBannerShown()
                        root.setOnClickListener {
                            onInviteCodeClick(
                                invitationEntry,
                                it
                            )
                        }
                        // Exactly one of the two layouts is visible after either branch.
                        if (deepRead) {
                            newUserLayout.visibility = View.GONE
                            deepUserLayout.visibility = View.VISIBLE
                            deepInviteBookName.text = bookName
                            // Builds "<to_get_up_to> <prizeAmount> <voucher>" with only the amount
                            // coloured. For example, prizeAmount 50 gives "<to_get_up_to> 50
                            // <voucher>", and the Thai locale drops the trailing space and voucher
                            // word.
                            deepInviteContent.text =
                                SpannableStringBuilder().append(context.resources.getString(R.string.to_get_up_to)).append(
                                    " "
                                ).append(
                                    prizeAmount.toString(),
                                    ForegroundColorSpan(context.resources.getColor(R.color.color_0AACE4)),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                ).append(if (LanguageUtil.isThaiLocale()) "" else " ${context.resources.getString(R.string.voucher)}")
                            ImageLoader.load(
                                deepBookCover,
                                picUrl,
                                R.drawable.store_item_book_default_cover
                            )
                            deepClose.setOnClickListener {
                                onDeepReadCloseClick(
                                    invitationEntry,
                                    it
                                )
                            }
                        } else {
                            newUserLayout.visibility = View.VISIBLE
                            deepUserLayout.visibility = View.GONE
                            inviteRewardNum.text = prizeAmount.toString()
                            inviteClose.setOnClickListener { onCloseClick(invitationEntry, it) }
                        }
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
        // Guarding on the current state makes onHide fire once per visible-to-gone change, and
        // repeated hides stay silent.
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
        // onShow fires only on a gone-to-visible change, even when bindData calls show repeatedly.
        if (!isShowing()) {
            shown = true
            binding?.root?.apply {
                visibility = View.VISIBLE
            }
            currentListener?.onShow()
        }
    }

    /**
     * Does nothing here; closing is handled by the close buttons' click handlers.
     */
    override fun close() {

    }

}
