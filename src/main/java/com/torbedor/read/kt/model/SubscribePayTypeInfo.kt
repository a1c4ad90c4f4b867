/*
 * Describes one pay option by pay type, recharge type and tag, carrying a mutable cashier list
 * that equality and hashing both skip.
 */
package com.torbedor.read.kt.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

data class SubscribePayTypeInfo(
    val payType: Int,
    val rechargeType: Int,
    val tag: String,
    var cashier_list: MutableList<VipProductCashierV2>
) {
    // Equality ignores cashier_list.
    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other != null && other is SubscribePayTypeInfo) {
            if (payType == other.payType && rechargeType == other.rechargeType && tag == other.tag) {
                equal = true
            }
        }
        return equal
    }

    /**
     * Hashes only the three compared fields, so equal options share a hash; payType 1 and
     * rechargeType 2 give 31*1+2 = 33 before the tag is mixed in.
     */
    override fun hashCode(): Int {
        var result = payType
        result = 31 * result + rechargeType
        result = 31 * result + tag.hashCode()
        return result
    }
}
