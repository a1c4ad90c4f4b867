/*
 * Keeps a mutable, serializable invitation state; setInvitationResult copies a fetched
 * InvitationResultEntry into it, after which canShow and isCashType apply the same rules as that
 * entry.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Invitees(
    var user: String?,
    var prizeAmount: Int,
    var invitedAmount: Int,
    var countDown: Long = 0,
    var isCompleteInvitation: Int,
    var isCompleteRecharge: Int? = 0,
    var invitedAllAmount: Int = 0,
    var actId: String?,
    var rechargeAmount: String = "0",
    var isNewUser: Boolean
) : Serializable {
    var type: Int = 0 //Type 1:现金红包

    fun canShow(): Boolean {
        // A null isCompleteRecharge counts as not recharged, so it does not hide the item.
        return isCompleteInvitation == 1
                && !(isCompleteRecharge != null && isCompleteRecharge == 1)
                && countDown > 0
    }

    fun isCashType(): Boolean {
        return type == 1
    }

    /**
     * invitedAllAmount and isNewUser are left untouched, while a null user or actId from the entry
     * overwrites existing values.
     */
    fun setInvitationResult(invitationResultEntry: InvitationResultEntry) {
        user = invitationResultEntry.user
        prizeAmount = invitationResultEntry.prizeAmount
        invitedAmount = invitationResultEntry.invitedAmount
        countDown = invitationResultEntry.countDown
        isCompleteInvitation = invitationResultEntry.isCompleteInvitation
        isCompleteRecharge = invitationResultEntry.isCompleteRecharge
        actId = invitationResultEntry.actId
        rechargeAmount = invitationResultEntry.rechargeAmount
        type = invitationResultEntry.type
    }
}
