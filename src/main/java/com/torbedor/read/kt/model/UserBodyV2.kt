package com.torbedor.read.kt.model

/**
 * @Description: 游客model
 *
 */
data class UserBodyV2(
    val coupon_consume_status: Int, // "抵用券消耗状态 1是 0否",
    val icoin_consume_status: Int, // "充值币消耗状态 1是 0否",
    val recharge_count: Int, //"累计充值次数",
    val is_login: Boolean = false, //"是否登录 true是 false否",
    val login_type: String = "", //"登录渠道",
    val is_read: Boolean = false, //"是否阅读书友 true是 false否",
    val is_voucher: Boolean = false, //"是否有抵用券 true是 false否",
    val is_recharge: Boolean = false, //"是否充值币购买 true是 false否",
    val is_purchase: Boolean = false, // "是否购买 true是 false否",
    val create_time: String? = ""// "注册时间"
) {
    /**
     * True only when coupon_consume_status is exactly 1 and icoin_consume_status exactly 0; any
     * other value of either, such as 2, gives false.
     */
    fun isConsumeVoucherOnly(): Boolean {
        return coupon_consume_status == 1 && icoin_consume_status == 0
    }
}
