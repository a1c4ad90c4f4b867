/*
 * Activity record whose items each hold a gift list; every field except id is nullable, so callers
 * must handle nulls.
 */
package com.torbedor.read.kt.opt.activity.model

data class NewUserRechargeActivityBody(
    val desc: String?,
    val endTime: String?,
    val id: Int,
    val itemList: MutableList<NewUserRechargeItem>?,
    val name: String?,
    val startTime: String?,
)
