/*
 * One welfare entry usable in both list kinds; WelfarePageBody.convertWelfareModelList assigns its
 * dataPosition within its group.
 */
package com.torbedor.read.kt.model

/**
 *
 * 福利界面 数据结构
 */


data class WelfareItem(
    val content: String?,
    val id: Int,
    val jump_url: String,
    val name: String?,
    val pic_url: String,
    val activity_type: Int
):IWelfareListItem(),IWelfareActivityListItem {
    override fun getType(): Int = 4



    /**
     * 数据的position
     */
    var dataPosition:Int = 0
}
