/*
 * Models the VIP subscription response: the current VIP record, payment channels, rule text and a
 * status code, plus constants for pay channels and entry scenes. Status checks all read
 * vip_status. Text helpers take the first cashier entry of the first pay channel. Expiry tips are
 * delegated to VipInfo.
 */
package com.torbedor.read.kt.model

import android.text.SpannableStringBuilder

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

// 订阅支付渠道
const val SUBSCRIBE_PAY_TYPE_GOOGLE = 2
const val SUBSCRIBE_PAY_TYPE_PAYPAL = 3

// 订阅入口场景
const val SUBSCRIBE_SCENE_KEY_READ_ORDER = 1
const val SUBSCRIBE_SCENE_KEY_MINE = 2
const val SUBSCRIBE_SCENE_KEY_VIP_INFO = 3
const val SUBSCRIBE_SCENE_KEY_BOOKSHELF = 5

@Keep
data class VipSubscribeInfo(
    val vip_info: VipInfo?, // 已开通vip的信息，未开通vip为null
    val pay_info: List<SubscribePayTypeInfo>, // 支付渠道
    val rule_content: String?,
    var vip_status: Int, // 0-未开通、1-开通、2-续费失败，3-已经过期
    val expireDays: Int,
) {

    /**
     * Returns null when vip_info is null, which is the case for users who never opened VIP.
     */
    fun getExpiredTip(isColorText: Boolean, @ColorInt colorInt: Int = 0): SpannableStringBuilder? {
        return vip_info?.getExpiredTip(isColorText, colorInt)
    }

    /**
     * Calls VipInfo's type-level getExpiredTip with the given payType, so it does not need
     * vip_info and still works when vip_info is null.
     */
    fun getExpiredTip(payType: Int, isColorText: Boolean, @ColorInt colorInt: Int = 0): SpannableStringBuilder? {
        return VipInfo.getExpiredTip(payType, isColorText, colorInt)
    }

    /**
     * 获取气泡文案
     */
    fun getVipBubbleText(): String {
        // Falls back to an empty string when pay_info is empty, there is no first cashier entry,
        // or its field is null.
        return pay_info.firstOrNull()?.cashier_list?.firstOrNull()?.pkBottomIconShow ?: ""
    }

    /**
     * 获取入口展示文案
     */
    fun getVipEnterText(): String {
        return pay_info.firstOrNull()?.cashier_list?.firstOrNull()?.pkEntryShow ?: ""
    }

    /**
     * Status 2 (renewal failed) is neither unsubscribed nor subscribed here, but
     * isSubscribeInvalid still treats it as non-VIP.
     */
    fun isUnsubscribed() = (vip_status == 0 || vip_status == 3)//已过期同样视为未开通的状态

    fun isSubscribed() = vip_status == 1

    fun isRenewalFailed() = vip_status == 2

    fun isExpired() = vip_status == 3

    //续费未成功都是非vip
    fun isSubscribeInvalid() = !isSubscribed()
}
