/*
 * Describes exposure on the sign page. The companion functions tag a View through ExposureTracker:
 * one for the mid banner under get_sign_content, one for a task block under get_sign_block, and
 * both send the fixed string sign as page_arrive_key. The class is an EventModel for a task block
 * built from its id, name and list position.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import statistic.ExposureTracker

/**
 * 签到页-任务 get_sign_block
 */
class SignTaskEventModel(taskId: Int, name: String, pos: Int) : EventModel() {
	companion object {
		/**
		 * url and bannerId may both be null; they go into the content JSON with number 0 and type
		 * banner.
		 */
		fun traceExposeSignBannerEventMode(view: View, url: String?, bannerId: String?, fromPageParam: FromPageParam? = null) {
			ExposureTracker.markView(view, "get_sign_content")
			ExposureTracker.setProperties(view,
				"page_type", "sign",
				"page_key", "none",
				"page", "签到页",
				"page_number", "1",
				"block_id", "mid_banner",
				"block", "Mid Banner",
				"block_type", "ad",
				"block_number", "1",
				"position", "none",
				"page_arrive_key", "sign",
				"content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),
				"from_page", fromPageParam?.fromPage ?: "",
				"from_page_type", fromPageParam?.fromPageType ?: "",
				"from_page_key", fromPageParam?.fromPageKey ?: "",
				"is_page_show_event", "0",
				"log_version", "1.0.1",
			)
		}

		/**
		 * number is zero-based: number 0 is sent as block_number 1, number 3 as 4.
		 */
		fun traceExposeSignBlockEventMode(view: View, taskId: String, name: String, number: Int, fromPageParam: FromPageParam? = null) {
			ExposureTracker.markView(view, "get_sign_block")
			ExposureTracker.setProperties(view,
					"page_type", "sign",
					"page_key", "none",
					"page", "签到页",
					"page_number", "1",
					"block_id", taskId.toString(),
					"block_type", "task",
					"block_number", (number + 1).toString(),
					"page_arrive_key", "sign",
					"position", "none",
					"block", name,
					"from_page", fromPageParam?.fromPage ?: "",
					"from_page_type", fromPageParam?.fromPageType ?: "",
					"from_page_key", fromPageParam?.fromPageKey ?: "",
					"is_page_show_event", "0",
					"log_version", "1.0.1",
			)
		}
	}

	var block_id: String? = taskId.toString()
	var block_type: String? = "task"
	/**
	 * pos is zero-based in the same way, so pos 2 becomes block_number 3.
	 */
	var block_number: String? = (pos + 1).toString()

	/**
	 * Unlike the other models here, this init sets no event_time or page_arrive_key, so those keep
	 * what EventModel gives them.
	 */
	init {
		eventName = "get_sign_block"
		page_type = "sign"
        page_key = "sign"
		page_number = "1"
		block = name
		page = "签到页"
	}
}
