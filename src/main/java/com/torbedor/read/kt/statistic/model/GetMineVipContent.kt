/*
 * Reports the VIP purchase block on the mine page as get_mine_vip_content, putting the product id,
 * count and availability into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

class GetMineVipContent(
    productId: String?,
    isAvailable: Boolean,
    number: Int
) : EventModel() {

    val block_id = "vip"
    val block_type = "vip"
    var content: String? = null

    init {
        eventName = "get_mine_vip_content"
        page = "mine"
        page_type = "mine"
        page_number = "1"
        // The boolean isAvailable becomes the text "available" or "unavailable".
        content = ContentParam.toJsonStr(
            ContentParam("buy", number, productId, if (isAvailable) "available" else "unavailable")
        )
    }
}
