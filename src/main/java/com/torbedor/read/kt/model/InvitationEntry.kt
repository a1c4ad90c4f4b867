package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class InvitationEntry(
    var inviter: Inviter?,
    var invitees: Invitees?,
    val actId: String,
    val type: Int
) {

    init {
        invitees?.type = type
    }

    fun isCashType() = type == 1

    fun isSameAct(entry: InvitationEntry?): Boolean {
        if (entry == null) return false
        // Entries match only when both type and actId are equal; the type decides the banner.
        return this.type == entry.type && this.actId == entry.actId
    }

}
