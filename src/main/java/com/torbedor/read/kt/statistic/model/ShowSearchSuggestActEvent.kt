/*
 * Builds the event for showing the activity suggestion under search. pageType picks the page
 * labels and the arrive key to borrow. The search word and activity id are serialized as
 * "cash_pull_new" content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil
import pm.StringUtil

/**
 * 用户参与搜索下方活动曝光
 */

class ShowSearchSuggestActEvent : EventModel {
    /**
     * These are the accepted values for the constructor's pageType argument.
     */
    companion object{
        const val page_freq = 0
        const val page_search_default = 1
        const val page_search_result = 2
    }
    val block_id = "search"
    val block_type = "search"
    val block_number = "1"
    val position_id = "none"
    val position_type = "none"
    val window_name = "none"
    val window_type = "none"
    val window_config_id = "none"
    val content: String

    constructor(searchWord:String?,actId:String?,pageType:Int):super(){
        eventName = "get_search_suggest_activity_content"
        // Only page_freq changes these labels. Both search values, and any unknown value, get
        // "搜索"/"search".
        page =if (pageType == page_freq) "书城" else "搜索"
        page_type = if (pageType == page_freq) "freq" else "search"
        page_key = "none"
        page_number = "1"
        // The result is used twice, as the block name and as the content text.
        val actWord = StringUtil.showTextNonNull(searchWord, "none")
        block = actWord
        event_time = DateUtil.currentTime().toString()
        // For example, 0 uses EnterBookMallEventModel's key, 1 uses SearchEventModel's key and 2
        // uses SearchResultEventModel's key. Any other number falls back to the book-mall key,
        // while the labels above still say search.
        page_arrive_key = when(pageType){
            page_freq -> EnterBookMallEventModel.s_page_arrive_key
            page_search_default -> {
                SearchEventModel.s_page_arrive_key
            }
            page_search_result -> {
                SearchResultEventModel.s_page_arrive_key
            }
            else -> EnterBookMallEventModel.s_page_arrive_key
        }
        val contentParam = ContentParam(actWord, 0, StringUtil.showTextNonNull(actId, "none"), "cash_pull_new")
        content = ContentParam.toJsonStr(contentParam)
    }


}
