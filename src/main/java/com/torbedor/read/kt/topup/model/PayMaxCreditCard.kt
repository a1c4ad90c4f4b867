/*
 * Describes a bound payment tool and derives a numeric card-type code from its brand.
 */
package com.torbedor.read.kt.topup.model

data class PayMaxCreditCard(
    val paymentTokenID: String?,//支付工具唯一识别
    val userId: String?,
    val tokenScope: String?,//支付工具使用范围，CARD:卡，CELL:手机
    val paymentTokenExpiry: String?,//支付工具过期时间
    val paymentTokenStatus: String?,//支付工具状态
    val cardInfo: String,
    val brand: String?,//品牌
) {
    /**
     * The brand is matched ignoring case, so "visa" maps to 2. A null or unrecognized brand maps
     * to 0, the same code as no brand at all.
     */
    val cardType: Int
        get() {
            if (brand == null) {
                return 0;
            }
            if (brand.equals("MastCard", ignoreCase = true)) {
                return 1;
            }
            if (brand.equals("VISA", ignoreCase = true)) {
                return 2;
            }
            if (brand.equals("union", ignoreCase = true)) {
                return 3;
            }
            if (brand.equals("jcb", ignoreCase = true)) {
                return 4;
            }
            return 0;
        }
}
