/*
 * Click event for ranking-list content. The companion factory is the path that fills it: it
 * creates a bare instance, overwrites the page, block and content fields from its arguments,
 * stamps the time, and links the event to the current ranking visit.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class clickRankingContent : EventModel() {
    var block_type: String = ""
    var block_id: String = ""
    var content: String? = ""

    init {
        eventName = "click_ranking_content"
        page_type = "ranking"
        page = "排行榜"
        block_type = "ranking"
        position = "none"
    }

    companion object {
        /**
         * Returns the event typed as EventModel, and its blockType argument replaces the "ranking"
         * default set in init.
         */
        fun getClickRankingContent(
            pageParam: String,
            pageKey: String,
            pageNumber: Int,
            blockParam: String,
            blockId: String,
            blockType: String,
            contentParam: ContentParam,
            fromPageParam: FromPageParam? = null,
        ): EventModel {
            val model = clickRankingContent()
            model.page = pageParam
            model.page_key = pageKey
            // pageNumber is zero-based, so page 0 is reported as "1".
            model.page_number = (pageNumber + 1).toString()
            model.block_id = blockId
            model.block = blockParam
            model.block_type = blockType
            model.event_time = DateUtil.now().toString()
            model.page_arrive_key = EnterRankingModel.s_page_arrive_key
            model.content = ContentParam.toJsonStr(contentParam)
            // When fromPageParam is null, the from_page fields keep the base class values; any
            // null field inside it is written as an empty string.
            fromPageParam?.let {
                model.from_page = fromPageParam.fromPage ?: ""
                model.from_page_type = fromPageParam.fromPageType ?: ""
                model.from_page_key = fromPageParam.fromPageKey ?: ""
            }
            return model
        }
    }
}
