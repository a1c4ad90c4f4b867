/*
 * Groups a VIP purchase block: a title, the option list, a button tip and the rights tips. list
 * and rightsTip have no defaults, so callers must pass them.
 */
package com.torbedor.read.kt.topup.model

data class VipPayInfo(
    val title: String = "vip title",
    val list: List<VipItemData>,
    val buttonTip: String = "btn tip",
    val rightsTip: List<VipRightTip>
) {
    override fun equals(other: Any?): Boolean {
        if(this===other)
            return true
        if (other !is VipPayInfo)
            return false
        if (title != other.title) {
            return false
        }
        // List equality compares the items in order using VipItemData.equals. The same items in a
        // different order make the infos unequal.
        if (list != other.list) {
            return false
        }
        if (buttonTip != other.buttonTip) {
            return false
        }
        if (rightsTip != other.rightsTip) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + list.hashCode()
        result = 31 * result + buttonTip.hashCode()
        result = 31 * result + rightsTip.hashCode()
        return result
    }

    override fun toString(): String {
        return "VipPayInfo(title=$title, list=$list, buttonTip=$buttonTip, rightsTip=$rightsTip)"
    }

}
