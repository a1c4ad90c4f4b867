/*
 * Holds a subscription offer's prices, discount, fee id and banner image URLs.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class SubscriptionInfoBody(
    val banner_list: List<String>?,
    val base_price_show: String,
    val discount: String,
    val fee_id: String,
    val price_show: String,
    val amount: Float
) {
    /**
     * Rebuilt on each read by wrapping every URL as a banner item; a null banner_list gives an
     * empty list.
     */
    val imageUrls: List<BannerLayout.BannerItem>
        get() = banner_list?.map { imageUrl -> BannerLayout.BannerItem { imageUrl } }?.toList() ?: mutableListOf()
}
