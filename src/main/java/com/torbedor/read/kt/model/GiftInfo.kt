/*
 * Holds one gift package's button texts, claim flag, description, expiry and type code. The
 * gift_type field is compared against the companion constants, and isBook and isCoupon turn it
 * into simple checks. The sibling, isSibling and isSingle fields are mutable, so they can be
 * changed after construction.
 */
package com.torbedor.read.kt.model

/**
 * 礼包信息
 */
data class GiftInfo(
    /**
     * 按钮内容
     */
    val btn_content: String?,
    /**
     * 领取按钮
     */
    val btn_receive: String?,
    /**
     * 未领取按钮
     */
    val btn_unreceive: String?,
    /**
     * 是否已领取
     */
    val receive: Boolean,
    /**
     * 礼包介绍
     */
    val content: String?,
    /**
     * 优惠信息
     */
    val discount: String?,
    /**
     * 过期时间
     */
    val expire_time: String?,
    /**
     * 礼包类型，见 GIFT_TYPE_*
     */
    val gift_type: Int,
    val id: Int,
    val img_url: String?,
    val key: String?,
    val native_url: String?,
    val sort: Int,
    val book_full_name: String?,
    val book_type: Int,
    var sibling: GiftInfo?,
    var isSibling: Boolean = false,
    var isSingle: Boolean = false
) {
    /**
     * The codes are not contiguous: no type 3 is defined.
     */
    companion object {
        /**
         * 阅读赠送书
         */
        const val GIFT_TYPE_GIVE_BOOK = 1
        /**
         * 优惠券
         */
        const val GIFT_TYPE_COUPON = 2
        /**
         * 赠送推荐书
         */
        const val GIFT_TYPE_RECOMMEND_BOOK = 4
        /**
         * 弹toast
         */
        const val GIFT_TYPE_TOAST = 5
        /**
         * 跳转
         */
        const val GIFT_TYPE_JUMP = 6
        /**
         * 弹toast + 跳转
         */
        const val GIFT_TYPE_TOAST_JUMP = 7

    }

    /**
     * Two codes count as books, 1 and 4. For example, gift_type 4 returns true and 2 returns
     * false.
     */
    fun isBook(): Boolean = gift_type == GIFT_TYPE_GIVE_BOOK || gift_type == GIFT_TYPE_RECOMMEND_BOOK

    fun isCoupon(): Boolean = gift_type == GIFT_TYPE_COUPON
}
