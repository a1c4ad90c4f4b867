/*
 * Records a click on the reader's watch-video reward entry, a click that can also come from the
 * book detail page.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 功能：看视频领福利入口事件
 */
class ClickRewardedEnterEventModel(bookid:Int, contentStr:String, contentId:String, isBookDetailPage:Boolean) : EventModel() {
    var block_id:String?=null
    var block_type:String?=null
    var content:String?=null

    init {
        eventName = "click_readpage_activity_entrance_content"
        page_type="reading"
        // The Int book id becomes the page key string, so 42 gives "42".
        page_key = bookid.toString()
        block_id = "none"
        block_type = "none"
        block = "top"
        page_number = "1"
        page = "阅读器"
        event_time = DateUtil.now().toString()
        // isBookDetailPage picks which page's arrive key this click is linked to:
        // EnterBookDetailPage when true, otherwise EnterReadPage.
        page_arrive_key = if(isBookDetailPage) EnterBookDetailPage.s_page_arrive_key else EnterReadPage.s_page_arrive_key
        // The last content value here is "btn", not "button".
        content= ContentParam.toJsonStr(ContentParam(contentStr,0, contentId, "btn"))
    }
}
