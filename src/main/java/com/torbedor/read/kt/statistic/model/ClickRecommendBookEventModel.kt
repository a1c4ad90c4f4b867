/*
 * Records a click in the strongly recommended book popup. The book id is used as the window config
 * id, and the given text fills both the first and third content values.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

public class ClickRecommendBookEventModel(bookId:String,contextText:String,fromType:String) : EventModel() {
    var window_name:String?=null
    var window_type:String?=null
    var window_config_id:String?=null
    var content:String?=null
    init {
        eventName = "click_window"
        from_page_type=fromType
        page_type = "popup_window"
        window_name="strongly_recommend"
        window_type="strongly_recommend"
        window_config_id = bookId
        page_key = "strongly_recommend"
        event_time=(DateUtil.now().toString());
        // The arrive key is read from ShowRecommendBookEventModel when this instance is created.
        page_arrive_key=ShowRecommendBookEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(contextText,0, contextText, "button"))
    }

    /**
     * Returns true so this event counts as a popup window event.
     */
    override fun isPopWindowEvent(): Boolean = true

    companion object{
        /**
         * Set to the current epoch milliseconds when the companion object is first initialised; as
         * a var it can be replaced later.
         */
        var s_page_arrive_key=System.currentTimeMillis().toString();
    }
}
