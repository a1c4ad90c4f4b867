/*
 * Builds the analytics event for a reading-time task in the reader and packs the task's values
 * into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import pm.DateUtil

class GetReadTaskContent(bookId: String, readTask: ReadTimeTask, arrive_key: String) : EventModel() {

    public val block_id = "none"
    public val block_type = "none"

    public var content: String? = null

    init {
        eventName = "get_read_task_content"
        page_type = "reading"
        page_key = bookId
        page_number = "1"

        // readTimeConfig is multiplied by 60, so 5 gives "300", and the task's step goes in the id
        // slot.
        content = ContentParam.toJsonStr(ContentParam(
            (readTask.readTimeConfig * 60).toString(),
            0,
            readTask.step.toString(),
            "read_task"
        ))

        event_time = DateUtil.now().toString()
        page_arrive_key = arrive_key
    }

}
