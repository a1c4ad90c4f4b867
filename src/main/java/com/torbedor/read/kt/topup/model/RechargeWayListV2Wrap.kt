/*
 * Holds a display type, a fold flag and the wrapped recharge ways. Two instances are equal when
 * those two ints match and their lists match entry by entry, in order.
 */
package com.torbedor.read.kt.topup.model

data class RechargeWayListV2Wrap(
    val show_type: Int = 3,
    val recharge_list: List<RechargeWayWrapV2>,
    val doubleFold: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (other !is RechargeWayListV2Wrap)
            return false
        if (show_type != other.show_type) {
            return false
        }
        if (doubleFold != other.doubleFold) {
            return false
        }
        if (recharge_list.size != other.recharge_list.size) {
            return false
        }
        // Each pair is compared with RechargeWayWrapV2.equals, so entries match on way id alone
        // (plus jump_url for ids 76 and 127), not on showType or drawableId.
        for (i in recharge_list.indices) {
            if (recharge_list[i] != other.recharge_list[i]) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = show_type.hashCode()
        // The list hash combines each element's hash, which uses only the way id, so it stays
        // consistent with the element-wise equals above.
        result = 31 * result + recharge_list.hashCode()
        result = 31 * result + doubleFold.hashCode()
        return result
    }

    override fun toString(): String {
        return "RechargeWayListV2Wrap(show_type=$show_type, recharge_list=$recharge_list, doubleFold=$doubleFold)"
    }


}
