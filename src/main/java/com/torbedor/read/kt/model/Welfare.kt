/*
 * A welfare group and its optional items, reported as list item type 3 through getType.
 */
package com.torbedor.read.kt.model

data class Welfare(
        val conf_id: Int,
        val group_id: Int,
        val group_name: String? = "",
        val group_type: Int,
        val item_list: List<WelfareItem>?, //福利内容
) : IWelfareListItem() {
    override fun getType(): Int {
        return 3
    }

}
