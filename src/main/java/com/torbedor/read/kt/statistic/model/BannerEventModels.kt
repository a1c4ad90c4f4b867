/*
 * Builds and sends banner tracking events for the bookshelf, sign and recharge pages. The
 * constructor fixes page_number to "1" and block_type to "ad". The first trackBannerEvent fills
 * the content JSON, page-arrival key and event time, then passes the model to EventTracker. The
 * bookshelf helpers and the pagePos overload only choose event name, page and block values, then
 * delegate to it.
 */
package com.torbedor.read.kt.statistic.model

import bq.EventTracker

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem

import pm.DateUtil

/**
 * Banner 事件埋点
 */
class BannerEventModels(
    event: String,
    page: String,
    pageType: String,
    block: String,
    blockId: String,
) : EventModel() {

    /**
     * content stays "none" unless trackBannerEvent replaces it with JSON built from the banner
     * item.
     */
    var content = "none"
    var block_id = "none"
    var block_type = "none"

    init {
        eventName = event
        this.page = page

        //	"page_type": "bookshelf" //bookshelf/sign/recharge
        page_type = pageType

        //	"page_number": 1, // 固定1
        page_number = "1"

        this.block = block

        block_id = blockId
        block_type = "ad"
    }

    companion object {
        const val EVENT_PRE_TYPE_GET = "get_"
        const val EVENT_PRE_TYPE_CLICK = "click_"

        /**
         * Only FloatViewAndBannerLocalDataItem instances are tracked; any other BannerItem, or
         * null, sends nothing. The content JSON holds the image URL, the given position, contentId
         * (or the item id as text when it is null) and contentType.
         */
        @JvmStatic
        fun trackBannerEvent(
            event: String,
            data: BannerLayout.BannerItem?,
            position: Int,
            page: String,
            pageType: String,
            block: String,
            blockId: String,
            contentType: String = "banner",
            contentId: String? = null,
        ) {
            if (data is FloatViewAndBannerLocalDataItem) {
                val eventModel = BannerEventModels(event, page, pageType, block, blockId)
                eventModel.content = ContentParam.toJsonStr(
                    ContentParam(
                        data.img_url, position, contentId ?: data.id.toString(), contentType
                    )
                )

                // The arrival key is read from the matching page model's s_page_arrive_key at send
                // time. Any page type other than the three listed gets an empty string.
                val pageArriveKey = when (pageType) {
                    "bookshelf" -> EnterBookShelfEventModel.s_page_arrive_key
                    "sign" -> EnterSignEventModel.s_page_arrive_key
                    "recharge" -> EnterRechargeEventModel.s_page_arrive_key
                    else -> ""
                }

                eventModel.page_arrive_key = pageArriveKey
                // The time comes from DateUtil.timeOf(3) rather than DateUtil.now(), which the ad
                // event models use.
                eventModel.event_time = DateUtil.timeOf(3).toString()
                EventTracker.trackEvent(eventModel)
            }
        }

        /**
         * 显示 topBanner 埋点
         */
        @JvmStatic
        fun attachBookShelfBannerPageCallback(bannerLayout: BannerLayout) {
            // Every page selection on the banner sends a get_bookshelf_content event with the
            // selected item and its index.
            bannerLayout.setOnPageSelectedCallback { data, index ->
                run {
                    trackBookShelfBannerEvent(EVENT_PRE_TYPE_GET + "bookshelf_content", data, index)
                }
            }
        }

        /**
         * Fixes the bookshelf page, page type and Top Banner block, so callers supply only the
         * event name, item and position.
         */
        @JvmStatic
        fun trackBookShelfBannerEvent(event: String, data: BannerLayout.BannerItem?, position: Int) {
            trackBannerEvent(
                event, data, position, "书架", "bookshelf", "Top Banner", "top_banner"
            )
        }

        /**
         * pagePos 为 6 时是签到页，为 7 时是充值页，其余为书架
         */
        @JvmStatic
        fun trackBannerEvent(
            eventPre: String,
            item: FloatViewAndBannerLocalDataItem,
            pagePos: Int,
            contentType: String,
            contentId: String? = null,
        ) {
            val page: String
            val pageType: String
            val event: String
            val blockName: String
            val blockId: String

            // For example, pagePos 6 with eventPre "click_" gives click_sign_content on the sign
            // page's mid_banner block. The value 7 gives recharge_content on top_banner, and any
            // other value, negatives included, falls back to bookshelf_content.
            when (pagePos) {
                6 -> {
                    event = eventPre + "sign_content"
                    page = "签到页"
                    pageType = "sign"
                    blockName = "Mid Banner"
                    blockId = "mid_banner"
                }

                7 -> {
                    event = eventPre + "recharge_content"
                    page = "充值页"
                    pageType = "recharge"
                    blockName = "Top Banner"
                    blockId = "top_banner"
                }

                else -> {
                    event = eventPre + "bookshelf_content"
                    page = "书架"
                    pageType = "bookshelf"
                    blockName = "Top Banner"
                    blockId = "top_banner"
                }
            }

            // The position passed on is the item's own dataIndex, not pagePos.
            trackBannerEvent(
                event,
                item,
                item.dataIndex,
                page,
                pageType,
                blockName,
                blockId,
                contentType,
                contentId
            )
        }
    }
}
