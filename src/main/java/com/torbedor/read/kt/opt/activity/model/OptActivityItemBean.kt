/*
 * One activity item: box, popup and itemKey are nullable, while the countdowns, ids and targetType
 * are always present as integers.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityItemBean(
    val box: OptBoxBean?,
    val clearCountdown: Int,
    val id: Int,
    val itemKey: String?,
    val popup: OptActivityPopupBean?,
    val remindCountdown: Int,
    val targetType: Int,
    val realBoxId: Int,
)
