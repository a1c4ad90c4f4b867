/*
 * Holds whether to show a discount banner and builds its localized discount text.
 */
package com.torbedor.read.kt.topup.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import language.LanguageUtil

data class MaxDiscountBanner(var showBanner: Boolean = false, var maxDiscount: Float = 1f) {

    fun getMaxDiscountStr(): String {
        var res = ""
        if (maxDiscount > 0 && maxDiscount < 1) {
            // maxDiscount acts as a price multiplier, so 0.8 gives 100 - 80 = "20". Values of 0 or
            // less, or 1 or more (including the default 1), yield an empty string.
            val num = (100 - (maxDiscount * 100).toInt()).toString()
            val discountStr = String.format(LanguageUtil.locale, APP.getString(R.string.fee_discount_s), num)
            res = discountStr
        }
        return res
    }
}
