/*
 * Builds the buy-VIP button click event in the reader for one cashier product. The constructor
 * sets the EventModel fields and packs the product into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadingBugVipContent : EventModel {

    val block_number: String = "1"


    val position_id: String = "none"

    val position_type: String = "none"


    val window_name: String = "none"

    val window_type: String = "none"

    val window_config_id: String = "none"

    val content: String

    val block_id: String = "readingVipItem"
    val block_type = "readingVipItem"


    constructor(bookId: String, title: String?, index: Int, v: VipProductCashierV2) {
        eventName = "click_reading_buy_vip_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // A null title is stored as "none".
        block = title ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // With pkUpperShow "30" and pkAmountShow "25" the first value is "30-25", followed by the
        // clicked index and the product id.
        content = ContentParam.toJsonStr(ContentParam(
                "${v.pkUpperShow}-${v.pkAmountShow}",
                index,
                v.productId,
                "button"
        ))

    }

}
