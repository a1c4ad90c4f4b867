/*
 * Builds the click_vip_content event. The init block fills VIP-page defaults, the event time and
 * the arrival key. getClickFreqContent then overwrites them from whichever page, block,
 * source-page and content parameters are non-null. Init runs before the factory's apply block, so
 * a field whose parameter is null keeps its init default. Numbers become 1-based strings, and
 * content becomes a JSON string through ContentParam.toJsonStr.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

open class ClickVipFreqContent : EventModel() {

    var block_id = ""
    var block_number = ""
    var block_type = ""
    var content: String? = ""
    var position_type:String? = null
    var position_id:String? = null

    companion object {
        /**
         * Shared by all instances through the companion; every getClickFreqContent call sets it to
         * true.
         */
        var onClick = false
        const val CONTENT_ID = "content_id"
        const val CONTENT_NAME = "content"
        const val CONTENT_NUMBER = "content_number"
        const val CONTENT_TYPE = "content_type"
        fun getClickFreqContent(pageEvent: PageEventParam?, blockEvent: BlockEventParam?, fromPage: FromPageParam?, content: ContentParam?): ClickVipFreqContent {
            onClick = true
            return ClickVipFreqContent().apply {
                pageEvent?.let { page ->
                    page_type = page.page_type
                    page_key = page.page_key ?: ""
                    this.page = page.page ?: ""
                    // Page and block numbers arrive 0-based and are stored 1-based as strings,
                    // e.g. page_number 0 becomes "1" and block_number 2 becomes "3".
                    page_number = (page.page_number + 1).toString()
                }
                blockEvent?.let { block ->
                    block_id = block.block_id ?: ""
                    block_number = (block.block_number + 1).toString()
                    block_type = block.block_type ?: ""
                    this.block = block.block ?: ""
                }
                fromPage?.let { from ->
                    this.from_page = from.fromPage ?: ""
                    from_page_key = from.fromPageKey ?: ""
                    from_page_type = from.fromPageType ?: ""
                }
                // A null content gives "" here rather than null, because toJsonStr returns "" for
                // null input.
                this.content = ContentParam.toJsonStr(content)
                page_arrive_key = EnterVipEventModel.s_page_arrive_key

            }
        }


    }

    init {
        eventName = "click_vip_content"
        page_type = "vip"
        page = "VIP"
        pointId = "965"
        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterVipEventModel.s_page_arrive_key
    }
}
