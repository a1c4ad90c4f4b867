/*
 * Records a click on the reader's VIP content; the product id gets a googlepay_ prefix, so a null
 * productId gives "googlepay_null".
 */
package com.torbedor.read.kt.statistic.model

class ClickReadpageVipContent(bookid:String?,productId: String?) : EventModel() {
    var content:String?=null
    init {
        eventName = "click_readpage_vip_content"
        page = "reading"
        page_type = "reading"
        page_key = bookid ?: ""
        page_number = "1"
        content = ContentParam.toJsonStr(ContentParam("googlepay_$productId",0, "purchase", "button"))
    }
}
