/*
 * Builds the reading-task click event for a book from a ReadTimeTask, and packs the task's reward
 * data into a JSON content string.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.opt.readtime.ReadTimeTask

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadTaskContent : EventModel {
    val block_id: String = "none"
    val block_type: String = "none"

    var content: String? = null

    constructor(bookId: String, readTask: ReadTimeTask, arrive_key: String) {
        eventName = "click_read_task_content"
        page_type = "reading"
        page_key = bookId
        page_number = "1"


        // times(60) multiplies the configured value, so a config of 5 is reported as "300"; the
        // step goes in the third slot.
        content = ContentParam.toJsonStr(ContentParam(
                readTask.readTimeConfig.times(60).toString(),
                0,
                readTask.step.toString(),
                "read_task"
        ))

        event_time = DateUtil.now().toString()
        page_arrive_key = arrive_key
    }


}
