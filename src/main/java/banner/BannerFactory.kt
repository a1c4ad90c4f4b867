/*
 * Picks the banner implementation for an invitation entry: the from code chooses one of three
 * banner pairs, and isCashType chooses the cash or plain member of that pair.
 */
package banner

import android.content.Context
import android.view.ViewGroup
import com.torbedor.read.kt.model.InvitationEntry

object BannerFactory {

    fun create(context: Context, parent: ViewGroup, from: Int, invitationEntry: InvitationEntry): BannerView<InvitationEntry>? {
        // Banners come back uninflated, so the caller must call inflate before bind; any from
        // value other than 0, 1 or 2 yields null.
        return when (from) {
            0 -> {
                if (invitationEntry.isCashType()) {
                    InviteeCashBanner(context, parent)
                } else {
                    InviteeBanner(context, parent)
                }
            }

            1 -> {
                if (invitationEntry.isCashType()) {
                    InviteeRechargeCashBanner(context, parent)
                } else {
                    InviteeRechargeBanner(context, parent)
                }
            }

            2 -> {
                if (invitationEntry.isCashType()) {
                    InviteeOrderInsertCashBanner(context, parent)
                } else {
                    InviteeOrderInsertBanner(context, parent)
                }
            }

            else -> null
        }
    }
}
