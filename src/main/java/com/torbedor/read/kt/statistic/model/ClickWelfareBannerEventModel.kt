/*
 * Click event for the welfare page's middle banner. Init fixes page "1" and the mid_banner ad
 * block, copies the welfare page's arrival key, and encodes url, bannerId and type as content JSON
 * at position 0, sent as "1".
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickWelfareBannerEventModel(url:String?, bannerId:String, type:String?):EventModel(){

    var block_id:String? = null
    var block_type:String? = null
    var content:String? = null

    init {
        eventName = "click_welfare_content"
        page_type = "welfare_v2"
        page_key = "none"
        page_number = "1"
        block_id = "mid_banner"
        block = "Mid Banner"
        block_type = "ad"
        page = "福利页"
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, type))
    }
}
