/*
 * Immutable data class holding one task's display texts, ids and stage; @Keep stops code shrinking
 * from removing or renaming the class and its fields.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class Task(
    val prizeArrivalRedPacketText: String,
    val rechargeText: String,
    val prizeKey: String,
    val prizeArrivalButtonText: String,
    val prizeArrivalText: String,
    val countDownButtonText: String,
    val id: Int,
    val retainText: String,
    val activityId: Int,
    val retainButtonText: String,
    val readMotivationWindowText: String,
    val personRechargeText: String,
    val readMotivationButtonText: String,
    val stage: Int
)
