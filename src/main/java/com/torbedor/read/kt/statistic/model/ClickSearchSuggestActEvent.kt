/*
 * Builds the analytics event for a click on suggested activity content. Block, position and window
 * fields are constants, and init fills the page fields from pageType and the clicked text.
 */
package com.torbedor.read.kt.statistic.model

import pm.StringUtil
import pm.DateUtil

class ClickSearchSuggestActEvent(contentStr: String?, actId: String?, pageType: Int) :EventModel() {

    val block_id = "search"
    val block_type = "search"
    val block_number = "1"

    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"

    val content:String

    init {

        setEventName("click_search_suggest_activity_content")
        setPage(if(pageType == 0 ) "书城" else "搜索")
        setPage_type(if(pageType == 0) "freq" else "search")
        setPage_key("none")
        setPage_number("1")
        val block: String = StringUtil.showTextNonNull(contentStr,"none")
        setBlock(block)
        setEvent_time(DateUtil.now().toString())
        // Only 1 and 2 pick search keys. 0 and any other value use the book mall key, so pageType
        // 3 pairs search page fields with that key.
        setPage_arrive_key(when(pageType) {
            1 -> SearchEventModel.s_page_arrive_key
            2 -> SearchResultEventModel.s_page_arrive_key
            else -> EnterBookMallEventModel.s_page_arrive_key
        })


        content = ContentParam.toJsonStr(
            ContentParam(block,0,StringUtil.showTextNonNull(actId,"none"),
            "cash_pull_new"
        ))

    }
}
