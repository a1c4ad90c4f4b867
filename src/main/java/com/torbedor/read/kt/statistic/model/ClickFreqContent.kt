/*
 * Models a click on bookstore content and provides a factory that copies page, block and
 * source-page details into a new instance. The init block sets the event name, placeholder
 * defaults and the timestamp. getClickFreqContent then overwrites those fields from each parameter
 * object that is non-null, so a null parameter leaves its defaults in place. The factory also sets
 * the shared onClick flag and attaches the arrival key from EnterBookMallEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

open class ClickFreqContent: EventModel() {

    var block_id: String = ""
    var block_number: String = ""
    var block_type: String = ""
    var content: String? = ""
    var position_type: String? = null
    var position_id: String? = null

    companion object {
        /**
         * Shared across all instances and set to true by each factory call; nothing shown here
         * resets it to false.
         */
        var onClick = false;
        const val CONTENT_NAME = "content"
        const val CONTENT_ID = "content_id"
        const val CONTENT_NUMBER = "content_number"
        const val CONTENT_TYPE = "content_type"

        public fun getClickFreqContent(pageEvent: PageEventParam?,blockEvent: BlockEventParam?, fromPage: FromPageParam?, content: ContentParam?): ClickFreqContent {
            onClick = true;
            val clickFreqContent = ClickFreqContent()
            pageEvent?.run {
                clickFreqContent.page_type = page_type
                clickFreqContent.page_key = page_key?:""
                clickFreqContent.page = page?:""
                // The incoming page number is raised by one before it is stored as text, so a
                // numeric 0 is reported as "1". block_number below is shifted the same way.
                clickFreqContent.page_number = (page_number+1).toString()
            }
            blockEvent?.run {
                clickFreqContent.block_id = block_id?: ""
                clickFreqContent.block_number = (block_number+1).toString()
                clickFreqContent.block_type = block_type?:""
                clickFreqContent.block = block?:""
            }
            fromPage?.run {
                // The this qualifier is needed because inside run the bare name fromPage would
                // resolve to the function parameter, not to the FromPageParam property.
                clickFreqContent.from_page = this.fromPage?:""
                clickFreqContent.from_page_key = fromPageKey?:""
                clickFreqContent.from_page_type = fromPageType?:""
            }
            clickFreqContent.content = ContentParam.toJsonStr(content)
            clickFreqContent.page_arrive_key = EnterBookMallEventModel.s_page_arrive_key

            return clickFreqContent
        }
    }
    /**
     * Runs during the ClickFreqContent() call inside the factory, so the factory's later
     * assignments override these defaults.
     */
    init {
        eventName = "click_freq_content"
        page_type = "freq"
        pointId = "965"
        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"
        event_time = DateUtil.now().toString()
    }

}
