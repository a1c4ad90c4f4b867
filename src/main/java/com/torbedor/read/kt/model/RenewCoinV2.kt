/*
 * Describes a renewal coin product; every property except discount has a default, so callers must
 * always pass discount.
 */
package com.torbedor.read.kt.model

data class RenewCoinV2(
    val actualDolar: Float = 0.0f,
    val baseShowAmount: String? = "",
    val days: Int = 0,
    val discount: Int,
    val feeId: String? = "",
    /**
     * 此产品属于什么类型的（RenewCoinV2#周卡  RenewCoinV2#月卡）
     */
    val productType: Int = 0,
    val showAmount: String? = "",
    val showCurrentGiftAmount: Int = 0,
    val showEverydayGiftAmount: Int = 0,
    val showTotalGiftAmount: Int = 0
) {
    /**
     * productType takes these values: 0 is weekly and is the default, and 1 is monthly.
     */
    companion object {
        const val PRODUCT_TYPE_WEEKLY = 0
        const val PRODUCT_TYPE_MONTHLY = 1
    }
}
