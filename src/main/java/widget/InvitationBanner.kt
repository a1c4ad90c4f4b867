package widget

import android.content.Context
import android.view.ViewGroup
import com.torbedor.read.kt.model.InvitationEntry
import tj.BaseBanner
import tj.InviteNewUsersBanner
import tj.InviteNewUsersCashBanner
import tj.InviteeOrderBanner

/**
 * Picks the banner for an invitation entry and builds its view in the parent: the inviter's
 * banner (cash or voucher) when the entry has an inviter, else the invitee's order banner.
 */
object InvitationBanner {
    @JvmStatic
    fun create(context: Context, parent: ViewGroup, fromPage: Int, entry: InvitationEntry?): BaseBanner<InvitationEntry>? {
        val banner: BaseBanner<InvitationEntry> = when {
            entry == null -> return null
            entry.inviter != null && entry.isCashType() -> InviteNewUsersCashBanner(context, parent)
            entry.inviter != null -> InviteNewUsersBanner(context, parent)
            entry.invitees != null -> InviteeOrderBanner(context, parent)
            else -> return null
        }
        banner.createView()
        return banner
    }
}
