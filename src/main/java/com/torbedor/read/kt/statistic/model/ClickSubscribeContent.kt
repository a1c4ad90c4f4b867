/*
 * Builds the click_subscribe_content event for the buy button on the subscribe page.
 */
package com.torbedor.read.kt.statistic.model

class ClickSubscribeContent(productId:String? , number:Int):EventModel() {

    val block_id = "vip"
    val block_type = "vip"

    var content:String? = null

    init {

        setEventName("click_subscribe_content")
        setPage("subscribe")
        setPage_type("subscribe")
        setPage_number("1")


        // productId may be null and is passed as the id unchanged.
        content = ContentParam.toJsonStr(ContentParam("buy",number,productId,"button"))

    }
}
