/*
 * Builds the tracking event for a click on the chapter-start charge content in the reader. The
 * init block runs first and sets the event name, block, page type, timestamp and an arrive key
 * read from EnterReadPage. getEvent in the companion then copies the book, chapter, price and
 * balance values into the new instance and packs the chapter range and chosen action into a JSON
 * content string.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击充值内容
 * 章首的也是这个事件
 */
class ClickReadpageChargeV2Content : EventModel() {
    var cid: String = ""
    var chapName: String = ""
    var iconins_price: String = ""
    var coupon_name: String = "none"
    var icoins_balance: String = ""
    var ivouchers_balance: String = ""
    var icoins_pay_amount: String = ""
    var ivouchers_pay_amount: String = ""
    var content: String = ""
    var is_auto_buy: Boolean = true
    val block_type: String = "charge_book"
    val block_id: String = "charge_book"

    companion object {
        fun getEvent(
            bookId: String,
            cid: String,
            chapName: String?,
            iconins_price: String?,
            coupon_name: String?,
            icoins_balance: String?,
            ivouchers_balance: String?,
            icoins_pay_amount: String?,
            ivouchers_pay_amount: String?,
            chapterCount: String,
            startChapterIndex: Int,
            isNeedRecharge: Boolean, // true recharge false continueReading
            is_auto_buy: Boolean
        ): ClickReadpageChargeV2Content {
            val eventModel = ClickReadpageChargeV2Content()
            eventModel.apply {
                // Each nullable text argument falls back to the literal "none", so after getEvent
                // has run none of these fields keep their empty-string defaults.
                this.chapName = chapName ?: "none"
                this.cid = cid
                page_key = bookId
                this.iconins_price = iconins_price ?: "none"
                // Unlike the other fields, a blank coupon name such as "  " is replaced as well as
                // null, so both give "none".
                this.coupon_name =
                    if (coupon_name != null && !coupon_name.isBlank()) coupon_name else "none"
                this.icoins_balance = icoins_balance ?: "none"
                this.ivouchers_balance = ivouchers_balance ?: "none"
                this.icoins_pay_amount = icoins_pay_amount ?: "none"
                this.ivouchers_pay_amount = ivouchers_pay_amount ?: "none"
                // For example, isNeedRecharge = true with chapterCount "5" and startChapterIndex 3
                // yields ContentParam("5", 3, "recharge", "button"), which ContentParam.toJsonStr
                // turns into a string.
                content =
                    ContentParam.toJsonStr(
                        ContentParam(
                            chapterCount,
                            startChapterIndex,
                            if (isNeedRecharge) "recharge" else "continueReading",
                            "button"
                        )
                    )
                this.is_auto_buy = is_auto_buy
            }
            return eventModel
        }
    }

    init {
        eventName = "click_readpage_charge_v2_content"
        block = "章首"
        page_type = "reading"
        // The timestamp and arrive key are taken when the instance is constructed, so the key is
        // whatever EnterReadPage holds at that moment.
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
