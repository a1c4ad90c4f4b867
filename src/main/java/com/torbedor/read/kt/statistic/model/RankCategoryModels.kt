/*
 * Two helpers tag an Android view for exposure tracking on ranking pages, using ExposureTracker.
 * Each one marks the view with an event name and then attaches properties as alternating key and
 * value strings.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import statistic.ExposureTracker
import pm.DateUtil

//统计-进入书库榜单-分类页曝光
fun traceExposeEnterRankingPage(view: View, pageParam: String,page_key:String?, pageNum: Int, blockParam: String, blockId: String, blockType: String,fromPageParam: FromPageParam?=null) {
    // The event name is set first, then its properties.
    ExposureTracker.markView(view,"enter_ranking_page")
    // Null inputs become empty strings. The page number is sent one-based: pageNum 0 is sent as
    // "1". Only this helper adds event_time and the is_page_show_event flag.
    ExposureTracker.setProperties(
        view,
        "page_type",
        "ranking",
        "page_key",
        page_key ?: "",
        "page",
        pageParam,
        "page_number",
        (pageNum + 1).toString(),
        "block",
        blockParam,
        "block_id",
        blockId,
        "block_type",
        blockType,
        "position",
        "none",
        "page_arrive_key",
        "ranking",
        "log_version",
        "1.0.1",
        "event_time",
        DateUtil.currentTime().toString(),
        "from_page",
        fromPageParam?.fromPage ?: "",
        "from_page_type",
        fromPageParam?.fromPageType ?: "",
        "from_page_key",
        fromPageParam?.fromPageKey ?: "",
        "is_page_show_event",
        "1"
    )
}

//统计-获取榜单板块
fun traceGetRankingBlock(
    view: View,
    pageParam: String,
    page_key: String?,
    pageNum: Int,
    block_id: String,
    blockParam: String,
    blockId: String,
    blockType: String,
    fromPageParam: FromPageParam? = null
) {
    // Marks the ranking block rather than the page.
    ExposureTracker.markView(view,"get_ranking_block")
    // The keys match the page event, except that event_time and is_page_show_event are not
    // included.
    ExposureTracker.setProperties(
        view,
        "page_type",
        "ranking",
        "page",
        pageParam,
        "page_key",
        page_key ?: "",
        "page_number",
        (pageNum + 1).toString(),
        "block",
        blockParam,
        "block_id",
        blockId,
        "block_type",
        blockType,
        "position",
        "none",
        "page_arrive_key",
        "ranking",
        "from_page",
        fromPageParam?.fromPage ?: "",
        "from_page_type",
        fromPageParam?.fromPageType ?: "",
        "from_page_key",
        fromPageParam?.fromPageKey ?: "",
        "log_version",
        "1.0.1",
    )
}
