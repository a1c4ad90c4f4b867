/*
 * Same shape as NewUserRechargeActivityBody but holds OptActivityItemBean entries; only id is
 * non-null.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityBody(
    val desc: String?,
    val endTime: String?,
    val id: Int,
    val itemList: MutableList<OptActivityItemBean>?,
    val name: String?,
    val startTime: String?,
)
