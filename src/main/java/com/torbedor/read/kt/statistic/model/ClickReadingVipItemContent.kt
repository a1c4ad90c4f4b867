/*
 * Builds the click event for one VIP product item in the reader. It packs the product exactly as
 * ClickReadingBugVipContent does, but with its own event name and "vipItem" as the last content
 * value.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadingVipItemContent : EventModel {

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
        eventName = "click_reading_vip_item_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // A null title becomes "none"; the arrive key is read from EnterReadPage when the object
        // is built.
        block = title ?: "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        // For example, upper "30", amount "25", index 2 and product "p1" give
        // ContentParam("30-25", 2, "p1", "vipItem").
        content = ContentParam.toJsonStr(ContentParam(
                "${v.pkUpperShow}-${v.pkAmountShow}",
                index,
                v.productId,
                "vipItem"
        ))

    }

}
