/*
 * Builds the analytics event for a click on the sign page's mid banner, with all page and block
 * fields fixed in init.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ClickSignBannerEventModel(url:String?,bannerId:String?,type:String): EventModel() {

    var block_id:String? = null
    var block_type:String? = null
    var content:String? = null

    init {

        setEventName("click_sign_content")
        setPage_type("sign")
        setPage_key("none")
        setPage_number("1")
        block_id = "mid_banner"
        setBlock("Mid Banner")
        block_type = "ad"
        setPage("签到页")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(WelfareHomeEventModel.s_page_arrive_key)

        // The banner url and id go into the content JSON with number 0 and the caller's type.
        content = ContentParam.toJsonStr(ContentParam(url,0,bannerId,type))

    }
}
