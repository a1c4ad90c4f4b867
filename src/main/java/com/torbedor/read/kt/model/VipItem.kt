/*
 * Describes one purchasable VIP option whose amount and order are strings defaulting to "0", and
 * converts it into a ChargeBean.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import java.io.Serializable
import pm.StringUtil as book

data class VipItem(
        val actual_amount_show: String?,
        val amount: String = "0",
        val botton: String?,
        val content: String?,
        val fee_id: String?,
        val name: String?,
        val sub_content: String?,
        val sub_name: String?,
        val order: String = "0",
        val is_recommend: Int = 0,
) : Serializable {

    /**
     * toInt throws NumberFormatException if order is not an integer string.
     */
    fun getOrderInt(): Int {
        return order.toInt()
    }

    fun isValid() = book.isNotNullOrNullWord(fee_id)

    /**
     * VipItem ->  ChargeBean
     */
    fun toChargeBean(): ChargeBean {
        // The bean keeps a reference to this item and always gets recharge type 2.
        return ChargeBean().apply {
            mVipItem = this@VipItem
            mIsRecommend = is_recommend
            mContent = name
            mRechargeType = 2
            mAmoutShow = actual_amount_show
            mAmount = amount.toDouble()
            mFeeID = fee_id
        }
    }
}
