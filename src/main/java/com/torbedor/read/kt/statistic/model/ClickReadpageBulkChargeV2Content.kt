/*
 * Builds the bulk chapter purchase click event for the chapter-start pop window. Callers go
 * through getEvent: the constructor's init block first sets the event name, block, page type, time
 * and arrive key, then getEvent copies the price, balance and chapter data. It maps null strings
 * to "none" and encodes the chosen action as JSON content.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

@StatisticBaseModelSql
class ClickReadpageBulkChargeV2Content : EventModel() {


    val block_type: String = "bulk_charge_book"
    val block_id: String = "bulk_charge_book"
    /**
     * These defaults only last until getEvent overwrites them.
     */
    var cid: String = ""
    var chapter: String = ""
    var iconins_price: String = ""
    var coupon_name: String = ""
    var icoins_balance: String = ""
    var ivouchers_balance: String = ""
    var ivouchers_pay_amount: String = ""
    var icoins_pay_amount: String = ""
    var content: String = ""
    var   is_auto_buy: Boolean=true

    /**
     * Marks this event as a pop-window event for EventModel's handling.
     */
    override fun isPopWindowEvent(): Boolean = true

    companion object {
        fun getEvent(bookId: String, cid: String
                     , chapterName: String?, iconins_price: String?
                     , coupon_name: String?, icoins_balance: String?
                     , ivouchers_balance: String?, icoins_pay_amount: String?
                     , ivouchers_pay_amount: String?, chapterCount: String, startChapterIndex: Int
                     , isPayNow: Boolean,     is_auto_buy: Boolean
        ): ClickReadpageBulkChargeV2Content {
            // Because init runs here, event_time records when getEvent was called.
            val content = ClickReadpageBulkChargeV2Content()
            // Nullable inputs fall back to "none", while cid and bookId are copied as given.
            content.chapter =  chapterName ?: "none"
            content.cid = cid
            content.page_key = bookId
            content.iconins_price =iconins_price ?: "none"
            content.coupon_name = coupon_name ?: "none"
            content.icoins_balance = icoins_balance ?: "none"
            content.ivouchers_balance = ivouchers_balance ?: "none"
            content.ivouchers_balance = ivouchers_balance ?: "none"
            content.icoins_pay_amount = icoins_pay_amount ?: "none"
            content.ivouchers_pay_amount=ivouchers_pay_amount ?: "none"
            // With isPayNow false, chapterCount "10" and startChapterIndex 3, this gives
            // ContentParam("10", 3, "continueReading", "button").
            content.content = ContentParam.toJsonStr(ContentParam(
                    chapterCount, startChapterIndex, if (isPayNow) "recharge" else "continueReading", "button"
            ))
            content.is_auto_buy=is_auto_buy
            return content
        }
    }

    init {
        eventName = "click_readpage_bulk_charge_v2_content"
        block = "章首"
        page_type = "reading"
        event_time = DateUtil.now().toString()
        page_arrive_key = if (page_type == "newbookdetail") {
            EnterBookDetailPage.s_page_arrive_key
        } else {
            EnterReadPage.s_page_arrive_key
        }
    }
}
