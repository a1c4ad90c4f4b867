/*
 * Holds a user's account record and copies part of it into a PersionalBean. It also serves as an
 * IWelfareListItem with the fixed type code 1.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.persional.model.PersionalBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.subscribe.model.VipProductCashierList
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine

/**
 * Only coin_amount and voucher_amount default to 0. voucher_amount and both VIP fields are var, so
 * they can change after construction.
 */
data class UserInfo(
    val ad_remain_count: Int,
    val avatar: String,
    val coin_amount: Int = 0,
    val name: String,
    val nick: String,
    var voucher_amount: Int = 0,
    val coupon_expire: Int,
    val coupon_total: Int,
    val create_time: String,
    val device: String,
    val email: String,
    val free_coins: Int,
    val has_bindings: Boolean,
    val level: Int,
    val login_ip: String,
    val phone: String,
    val reg_type: String,
    val status: String,
    val version_id: String,
    val third_bind_email: String,
    val recharge_voucher: Int,
    val cancelStatus: Int,
    val cancelCountDown: Int,
    var vip_subscription_info: List<VipSubscriptionInfoInMine>?,
    var vip_product_cashier_list: VipProductCashierList?
) :
    IWelfareListItem() {

    /**
     * Builds a new bean on each call and copies only the fields set below, so email, phone and the
     * VIP data are not carried over.
     */
    fun toPersionalBean(): PersionalBean {
        val bean = PersionalBean()
        bean.vouncherAmount = voucher_amount
        // reg_type is stored as a String, so Util.parseInt turns it into a number.
        bean.regType = Util.parseInt(reg_type)
        bean.status = status
        bean.versionId = version_id
        bean.coinAmount = coin_amount
        bean.nick = nick
        bean.level = level
        bean.imageAvatar = avatar
        bean.setCouponExpire(coupon_expire)
        // coupon_total, not coupon_expire, is what goes to setRealCouponExpire.
        bean.setRealCouponExpire(coupon_total)
        bean.setHasBindings(has_bindings)
        bean.rechargeVoucher = recharge_voucher
        return bean
    }

    override fun getType(): Int {
        return 1
    }
}
