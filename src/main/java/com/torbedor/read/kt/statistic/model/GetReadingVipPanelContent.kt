/*
 * Builds the analytics event for the VIP panel in the reader, which can also be the arrearage
 * panel, with placeholder content and the title as block.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadingVipPanelContent(
    bookId: String,
    title: String?,
    isArrearage: Boolean
) : EventModel() {

    /**
     * When isArrearage is true, both id and type are "arrearagePanel"; otherwise both are
     * "readingVipPanel".
     */
    public val block_id = if (isArrearage) "arrearagePanel" else "readingVipPanel"
    public val block_type = if (isArrearage) "arrearagePanel" else "readingVipPanel"
    public val block_number: String = "1"

    public val position_id: String = "none"
    public val position_type: String = "none"
    public val window_name: String = "none"
    public val window_type: String = "none"
    public val window_config_id: String = "none"

    public val content: String

    init {
        // Placeholder JSON in which every text field is "none" and the index is 0.
        content = ContentParam.toJsonStr(ContentParam("none", 0, "none", "none"))
        eventName = "get_reading_vip_panel_content"
        page = "阅读器"
        page_type = "reading"
        page_key = bookId
        page_number = "1"
        // A null title is recorded as "none".
        block = title ?: "none"

        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }

}
