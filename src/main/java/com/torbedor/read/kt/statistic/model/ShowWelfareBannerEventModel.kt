/*
 * Builds tracking data for the welfare page's mid banner under the event name get_welfare_content.
 * The companion function tags a View through ExposureTracker so the exposure properties go with
 * it, and the class is an EventModel filled at construction. Both read
 * WelfareHomeEventModel.s_page_arrive_key when they run, so they carry whatever key it holds then.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import pm.DateUtil
import statistic.ExposureTracker

/**
 * 曝光福利banner埋点 get_welfare_content
 */
class ShowWelfareBannerEventModel(url: String, bannerId: String) : EventModel() {
	companion object {
		/**
		 * A null fromPageParam sends empty strings for all three from_page fields; url may be null
		 * and goes into the content JSON as given.
		 */
		fun traceExposeWelfareBannerEventMode(view: View, url:String?, bannerId: String, fromPageParam: FromPageParam? = null) {
			ExposureTracker.markView(view, "get_welfare_content")
			ExposureTracker.setProperties(view,
					"page_type", "welfare_v2",
					"page_key", "none",
					"page", "福利页",
					"page_number", "1",
					"block", "Mid Banner",
					"block_id", "mid_banner",
					"block_type", "ad",
					"block_number", "2",
					"position", "none",
					"page_arrive_key", WelfareHomeEventModel.s_page_arrive_key,
					"content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
					"from_page", fromPageParam?.fromPage ?: "",
					"from_page_type", fromPageParam?.fromPageType ?: "",
					"from_page_key", fromPageParam?.fromPageKey ?: "",
					"is_page_show_event", "0",
					"log_version", "1.0.1",
			)
		}
	}

	var block_id: String? = "mid_banner"
	var block_type: String? = "ad"
	var block_number: String? = "2"
	/**
	 * Content is the JSON of the banner url, number 0, the banner id and type banner.
	 */
	var content: String? = ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner"))

	init {
		eventName = "get_welfare_content"
		page_type = "welfare_v2"
		page_number = "1"
		block = "Mid Banner"
		page_key = "none"
		page = "福利页"
		event_time = DateUtil.now().toString()
		page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
	}
}
