/*
 * Bundles a new-user flag with the read task list and the sign-in total; the latter two are
 * nullable, so either may be absent.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.read.kt.opt.readtime.ReadTaskList

@Keep
data class StoreWelfareBean(
    val isNewUser: Boolean = false,
    var read_welfare_get: ReadTaskList?,
    val sign_total: SignTotal?

) {
    override fun toString(): String {
        return "StoreWelfareBean(isNewUser=$isNewUser, read_welfare_get=$read_welfare_get, sign_total=$sign_total)"
    }
}
