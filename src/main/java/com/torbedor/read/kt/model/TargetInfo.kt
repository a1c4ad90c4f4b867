/*
 * Holds a target's ids, name, mode, quota, stay time and progress counts.
 */
package com.torbedor.read.kt.model

data class TargetInfo(
    val current: Int,
    val name: String,
    val quota: Int,
    val target_id: Int,
    val type_id: Int,
    val mode: Int,
    val stay_time: Int,
    val user_current: Int
)
