/*
 * Defines the event sent when the reader shows its loading block. Apart from its event name, it
 * matches the hide-loading event, so the two can be paired for one book and chapter.
 */
package com.torbedor.read.kt.statistic.model

import pm.StringUtil
import pm.DateUtil

/**
 * Nullable inputs: bookId becomes page_key, while chapterId and bookName go into the content.
 */
class ReadPageShowLoadingEvent(bookId: String?, chapterId: String?,bookName:String?): EventModel() {
    /**
     * 板块类型
     */
    val block_type: String = "none"
    /**
     * 位置编号
     */
    var block_number: String = "1"
    /**
     * 位置 id
     */
    val position_id: String = "none"
    /**
     * 位置类型
     */
    val position_type: String = "none"
    /**
     * 弹窗名称
     */
    val window_name: String = "none"
    /**
     * 为当前弹窗指定的枚举值
     */
    val window_type: String = "none"
    /**
     * 为每一个弹窗指定唯一识别码
     */
    val window_config_id: String = "none"
    /**
     * 板块唯一识别符
     */
    val block_id: String = "loading"

    /**
     * 内容
     */
    val content : String

    /**
     * The page number is fixed at "1" and the block at "loading", the same values as the hide
     * event.
     */
    init {
        eventName = "get_readpage_show_loading_block"
        page = PARAM_VALUE_FROM_PAGE_READ
        page_type = PARAM_VALUE_FROM_PAGE_TYPE_READ
        // When bookId is null, page_key falls back to "none".
        page_key = StringUtil.getNonNullStr(bookId, PARAM_VALUE_FROM_PAGE_KEY_NONE)
        page_number = "1"
        block = "loading"
        event_time = DateUtil.currentTime().toString()
        // The content JSON is built in the same order as the hide event: name, 0, chapter id,
        // "none".
        content = ContentParam.toJsonStr(ContentParam(bookName,0,chapterId, PARAM_VALUE_FROM_PAGE_KEY_NONE))
    }
}
