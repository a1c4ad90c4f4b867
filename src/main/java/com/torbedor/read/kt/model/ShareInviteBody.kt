/*
 * Holds invite data: three nullable ArrayList user groups, recent users, a voucher map, rule text
 * and totals.
 */
package com.torbedor.read.kt.model

data class ShareInviteBody(
    val id: Int,
    val user_list: ArrayList<InviteUserBean>?,
    val charge_user_list: ArrayList<InviteUserBean>?,
    val read_user_list: ArrayList<InviteUserBean>?,
    val recent_user_list: List<RecentUser>?,
    val voucher_map: Map<String, Int>,
    val rule: String,
    val total_new_user: Int,
    val total_voucher: Int
){

}
