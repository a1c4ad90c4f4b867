/*
 * Builds the mine-page VIP purchase click record, with content text "buy", the given number and
 * the product id; it sets no event time or arrive key.
 */
package com.torbedor.read.kt.statistic.model

class ClickMineVipContent(productId: String?, number:Int ) : EventModel() {
    val block_id: String = "vip"
    val block_type: String = "vip"
    var content: String? = null

    init {
        setEventName("click_mine_vip_content")
        setPage("mine")
        setPage_type("mine")
        setPage_number("1")
        content =
            ContentParam.toJsonStr(ContentParam("buy", number, productId, "button"))
    }

}
