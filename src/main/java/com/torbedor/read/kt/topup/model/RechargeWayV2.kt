/*
 * Describes one recharge way whose six constructor values alone decide equality, hashing and
 * toString. The mutable body fields below (activity time, items, coin renewals, discount banner,
 * VIP cashier list) are attached after construction and ignored by all three. The companion builds
 * a fallback way.
 */
package com.torbedor.read.kt.topup.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.kt.subscribe.model.VipProductCashierList

data class RechargeWayV2(
    val weight: Int,
    val id: Int,
    var name: String?,
    var is_hot: Int,
    val content: String?,
    var jump_url: String?
) {
    /**
     * Body fields sit outside the data-class constructor, so copy() does not carry them, and two
     * ways that differ only here still compare equal.
     */
    var is_recharge = false
    var act_time: RechargeListBean.ActiveTime? = null
    var items : ArrayList<ChargeBean>? = null
    var renewcoin_items: ArrayList<RechargeListBean.RenewCoin>? = null
    var maxDiscountBanner: MaxDiscountBanner? = null
    var vip_product_cashier_list: VipProductCashierList? = null
    companion object {
        /**
         * Builds a new instance on every call, with weight 0, id 36, is_hot 0 and empty content
         * and jump_url.
         */
        fun getDefaultRechargeWay(): RechargeWayV2 {
            return RechargeWayV2(0, 36, "GooglePay", 0, "", "")
        }
    }

    override fun equals(other: Any?): Boolean {
        // The reference check returns true early, before comparing fields one by one.
        if(this===other)
            return true
        if (other !is RechargeWayV2)
            return false
        if (weight != other.weight) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (is_hot != other.is_hot) {
            return false
        }
        if (content != other.content) {
            return false
        }
        if (jump_url != other.jump_url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + id.hashCode()
        // Null strings hash to 0. This matches equals, where two null names count as equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + is_hot.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (jump_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RechargeWayV2(weight=$weight, id=$id, name=$name, is_hot=$is_hot, content=$content, jump_url=$jump_url)"
    }


}
