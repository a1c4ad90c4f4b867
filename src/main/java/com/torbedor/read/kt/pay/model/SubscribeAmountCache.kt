/*
 * Holds the price details of one subscription product and turns a display price into its currency
 * prefix and numeric value.
 */
package com.torbedor.read.kt.pay.model

import kotlin.text.Regex

data class SubscribeAmountCache(
  var price: String = "",
  var introductoryPrice: String = "",
  var priceNumber: Double = 0.0,
  var amountUnit: String = "",
  var subscriptionPeriod: String = "",
  var googleDataReady: Boolean = false
) {

  /**
   * Strips the leading unit and all commas, so "US$1,299.00" becomes 1299.0; null or unparsable
   * text gives 0.0.
   */
  fun getLocalPrice(price: String?): Double {
    return try {
      val ret = price?.replace(getAmountUnit(price), "")?.replace(",", "")
      ret?.toDouble() ?: 0.0
    } catch (e: Exception) {
      0.0
    }
  }

  fun getAmountUnit(price: String?): String {
    if (price?.isNotBlank() == true) {
      // The currency unit is the text before the first digit
      val units = Regex("[0-9]").split(price, 0)
      // When the string has no digit, the whole string is returned.
      return units[0]
    }
    return ""
  }
}
