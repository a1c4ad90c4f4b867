/*
 * Records a click on a search result with fixed search-page fields. content is not set here and
 * stays null unless a caller assigns it.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSearchResultEventModel : EventModel() {
    var content:String?=null
    var block_id:String?=null;
    var block_type:String?=null;
    init {
        eventName = "click_search_result_content"
        page_type = "search"
        page_key = "none"
        page_number="1"
        block="result_content"
        block_id = "none"
        block_type = "result_content"
        event_time = DateUtil.now().toString()
        // The arrive key is read from SearchResultEventModel at construction time.
        page_arrive_key = SearchResultEventModel.s_page_arrive_key
        from_page = "search_result"
        from_page_type = "search"
    }
}
