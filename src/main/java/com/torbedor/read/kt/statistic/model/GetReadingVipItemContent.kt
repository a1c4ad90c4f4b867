/*
 * Builds the analytics event for one VIP package item shown in the reader. The title becomes the
 * block, and the package's display values, list index and product id become the JSON content.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import pm.DateUtil

class GetReadingVipItemContent(
    bookId: String,
    title: String?,
    index: Int,
    v: VipProductCashierV2
) : EventModel() {

    public val block_id = "readingVipItem"
    public val block_type = "readingVipItem"
    public val block_number: String = "1"

    public val position_id: String = "none"
    public val position_type: String = "none"
    public val window_name: String = "none"
    public val window_type: String = "none"
    public val window_config_id: String = "none"

    /**
     * Assigned once in init and tagged "vipItem": pkUpperShow and pkAmountShow are joined by a
     * hyphen, so "A" and "B" give "A-B".
     */
    public val content: String

    init {
        eventName = "get_reading_vip_item_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"

        // A null title is recorded as "none".
        block = title ?: "none"
        event_time = DateUtil.now().toString()
        // The visit key comes from EnterReadPage as it is at construction, not from a parameter.
        page_arrive_key = EnterReadPage.s_page_arrive_key
        //【套餐内容】【套餐ID】
        content = ContentParam.toJsonStr(
            ContentParam(
                v.pkUpperShow + "-" + v.pkAmountShow, index,
                v.productId, "vipItem"
            )
        )

    }

}
