/*
 * Reports exposure of a welfare-page task entry as get_welfare_content. The companion function
 * attaches properties to a View through ExposureTracker, naming the block by taskName and typing
 * it by taskId. The class is an EventModel whose init sets fixed page fields and uses name as the
 * block.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import pm.DateUtil
import statistic.ExposureTracker

/**
 * 福利-任务 get_welfare_content
 */
class ShowWelfareTaskEventModel(id: Int, name: String, number: Int) : EventModel() {
    companion object {
        /**
         * fromPageParam has a default but sits before required parameters, so callers must name
         * the later arguments to skip it.
         */
        fun traceExposeWelfareTaskEventMode(
                view: View,
                taskName: String,
                taskId: String,
                fromPageParam: FromPageParam? = null,
                contextStr: String,
                content_number: Int,
                content_id: String,
                content_type: String) {
            ExposureTracker.markView(view, "get_welfare_content")
            // Here page_arrive_key is a fresh millisecond timestamp taken on each call, while the
            // class init copies the shared WelfareHomeEventModel key, so the two paths can report
            // different keys.
            ExposureTracker.setProperties(view,
                    "page_type", "welfare_v2",
                    "page_key", "none",
                    "page", "福利页",
                    "page_number", "1",
                    "block", taskName,
                    "block_id", "taskList",
                    "block_type", taskId,
                    "block_number", "4",
                    "position", "none",
                    "content", ContentParam.toJsonStr(ContentParam(contextStr, content_number, content_id, content_type)),
                    "page_arrive_key", System.currentTimeMillis().toString(),
                    "from_page", fromPageParam?.fromPage ?: "",
                    "from_page_type", fromPageParam?.fromPageType ?: "",
                    "from_page_key", fromPageParam?.fromPageKey ?: "",
                    "is_page_show_event", "0",
                    "log_version", "1.0.1",
            )
        }
    }

    var block_id: String? = "taskList"
    var block_type: String? = "taskList"
    var block_number: String? = "4"

    init {
        eventName = "get_welfare_content"
        page_type = "welfare_v2"
        page = "福利页"
        page_key = "none"
        page_number = "1"
        block = name
        event_time = DateUtil.now().toString()
        page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
    }
}
