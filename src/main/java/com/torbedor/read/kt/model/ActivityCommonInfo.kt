/*
 * Groups invitation, recharge floating window and retention prize data; each part may be absent.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityCommonInfo(
    val invitationEntry: InvitationEntry?,
    val recharge_floatingwindow: FloatingWindow?,
    val toRetain: ActivityPrizeInfo?
)
