/*
 * Carries one invitation result with countdown, completion flags and prize data, and answers
 * whether it is shown and whether it is the cash type.
 */
package com.torbedor.read.kt.model

import android.os.SystemClock
import androidx.annotation.Keep

@Keep
data class InvitationResultEntry(
    var actId: String?,
    val countDown: Long,
    val invitedAmount: Int,
    var isCompleteInvitation: Int,
    val isCompleteRecharge: Int,
    val linkUrl: String?,
    val picUrl: String?,
    val prizeAmount: Int,
    val invCode: String,
    var rechargeAmount: String = "0",
    val user: String?,
    var taskId: String?,
    var type: Int //Type 1:现金红包
) {
    var timeTemp = SystemClock.elapsedRealtime()
    fun canShow(): Boolean {
        // Shown only while invitation is done, recharge is not, and time remains.
        return (isCompleteInvitation == 1
                && isCompleteRecharge != 1
                && countDown > 0)
    }

    fun isCashType(): Boolean {
        return type == 1
    }

}
