/*
 * Carries the parameters of one purchase request and derives keys for it. The companion hashes the
 * parameters plus the current time, or the user name, cuts the result to 64 characters and falls
 * back to the current time in milliseconds when the hash is empty.
 */
package com.torbedor.read.kt.pay.model

import android.text.TextUtils
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.MD5

data class ParamOnPurchase(
  val skuType: String,
  val skuId: String,
  val amount: String,
  val redeemCode: String?,
  val useVoucherId: Int,
  val sendVoucherPrice: Float,
  val rechargePage: String?,
  val rechargePageKey: String?,
  val builtInVoucherID: Int,
  val actType: String?,
  val gearId: String?,
  val actId: String?,
  val recharge_page: String?,
  val recharge_page_key: String?,
  val source: String?,
  val sub_source: String?,
  val subscribeScene: String?,
  val productId: String?,
  val bookId: String?,
) {

  val isRenew: Boolean
    get() = "subs" == skuType

  /**
   * Valid only when skuId is non-empty and not made only of digits, and skuType is exactly inapp
   * or subs; for example skuId "123" is rejected.
   */
  val isValid: Boolean
    get() = (!TextUtils.isEmpty(skuId) && !TextUtils.isDigitsOnly(skuId)
        &&
        ("inapp" == skuType || "subs" == skuType))

  companion object {
    const val MAX_KEY_PARAM_ON_PURCHASE_LEN = 64

    fun getParamKey(param: ParamOnPurchase): String {
      val timeMillis = System.currentTimeMillis()
      // The data class string lists every field, and adding the time makes two calls with equal
      // parameters in different milliseconds hash differently.
      var paramKey = MD5.getMD5("" + param + timeMillis)
      paramKey = if (paramKey.length > MAX_KEY_PARAM_ON_PURCHASE_LEN) {
        paramKey.substring(0, MAX_KEY_PARAM_ON_PURCHASE_LEN)
      } else if (TextUtils.isEmpty(paramKey)) {
        System.currentTimeMillis().toString()
      } else {
        paramKey
      }
      return paramKey
    }

    val accountMd5: String
      get() {
        var accountMD5 = MD5.getMD5(
          Account.getInstance().getUserName()
        )
        accountMD5 = if (TextUtils.isEmpty(accountMD5)) {
          System.currentTimeMillis().toString()
        } else if (accountMD5.length > MAX_KEY_PARAM_ON_PURCHASE_LEN) {
          accountMD5.substring(0, MAX_KEY_PARAM_ON_PURCHASE_LEN)
        } else {
          accountMD5
        }
        return accountMD5
      }
  }
}
