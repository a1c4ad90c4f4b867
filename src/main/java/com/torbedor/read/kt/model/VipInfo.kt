/*
 * Models a user's VIP state and builds the tip shown when an automatic renewal has failed. The
 * overridden equality and hashing compare user, product, status, expiry and the three display
 * fields but leave out payType, so two records that differ only in payType count as equal. The
 * static getExpiredTip picks the tip text by payment type and can colour and bold a phrase inside
 * it. The instance overload forwards its own payType to it.
 */
package com.torbedor.read.kt.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.Keep
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

@Keep
data class VipInfo(
    val user: String,
    val productId: String,
    var payType: Int,
    var vipStatus: Int,
    var expireTime: String,
    var pkRightShow: List<PkRightShow>,
    var pkMineTitleShow: List<PkMineTitleShow>,
    var pkMineButtonShow: String
) {

    /**
     * payType is not compared here, which keeps equals consistent with the hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other != null
                && other is VipInfo
                && this.productId == other.productId
                && this.vipStatus == other.vipStatus
                && this.expireTime == other.expireTime
                && this.pkRightShow == other.pkRightShow
                && this.pkMineTitleShow == other.pkMineTitleShow
                && this.pkMineButtonShow == other.pkMineButtonShow
                && this.user == other.user
    }

    /**
     * Hashes exactly the fields that equals compares, through the list's element-wise hash, so
     * equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        return listOf(user, productId, vipStatus, expireTime, pkRightShow, pkMineTitleShow, pkMineButtonShow).hashCode()
    }

    companion object {
        fun getExpiredTip(
            payType: Int, isColorText: Boolean, colorInt: Int = Color.TRANSPARENT
        ): SpannableStringBuilder {

            // payType 2 and 3 each select their own string resource, and any other value reuses
            // the payType 2 string.
            val normalTip = when (payType) {
                2 -> APP.getString(R.string.google_auto_renewal_failed_tip)
                3 -> APP.getString(R.string.paypal_auto_renewal_failed_tip)
                else -> APP.getString(R.string.google_auto_renewal_failed_tip)
            }

            val result =  SpannableStringBuilder(normalTip)

            //只需要普通提示
            if (!isColorText) {
                return result
            } else { //需要高亮显示提示中的部分文字
                // Uses the same payType mapping as normalTip, so the phrase and the full tip come
                // from matching resources.
                val colorTip = when (payType) {
                    2 -> APP.getString(R.string.google_auto_renewal_failed_color_tip)
                    3 -> APP.getString(R.string.paypal_auto_renewal_failed_color_tip)
                    else -> APP.getString(R.string.google_auto_renewal_failed_color_tip)
                }
                // indexOf finds only the first occurrence and gives -1 when the phrase is absent,
                // in which case the unstyled text is returned.
                val index = normalTip.indexOf(colorTip)

                if (index < 0) {
                    return result
                } else {
                    // Both spans cover index up to index plus the phrase length. For example,
                    // index 10 with a 6-character phrase styles characters 10 to 15.
                    // INCLUSIVE_INCLUSIVE lets the spans grow over text inserted at either edge.
                    result.setSpan(
                        ForegroundColorSpan(colorInt),
                        index,
                        index + colorTip.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    result.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + colorTip.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    return result
                }
            }
        }
    }

    /**
     * Delegates with this object's payType; the companion function it calls always returns a
     * non-null builder.
     */
    fun getExpiredTip(isColorText: Boolean, colorInt: Int = Color.TRANSPARENT): SpannableStringBuilder? {
        return getExpiredTip(payType, isColorText, colorInt)
    }
}
