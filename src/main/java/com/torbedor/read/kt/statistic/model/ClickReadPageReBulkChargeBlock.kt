/*
 * Reports a tap on the bulk-purchase button on the reading page, using point id 647. Chapter
 * count, prices, balances, the chosen coupon and the button are public fields that default to
 * empty strings for the caller to set.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 阅读器批量购买按钮点击上报
 */
class ClickReadPageReBulkChargeBlock(
    book_id:String , book_name:String, book_type:String, tg:String
) : BaseReadModels(book_id,book_name,book_type,tg) {

    var is_auto_buy = false
    var buy_chapter_count : String? = ""
    var icoins_price : String? = ""
    var icoins_real_price : String? = ""
    var icoins_balance : String? = ""
    var ivouchers_balance : String? = ""
    var coupon_key : String? = ""
    var coupon_name : String? = ""
    var ivouchers_pay_amount : String? = ""
    var icoins_pay_amount : String? = ""
    var button : String? = ""

    init {
        setEventName("click_Readpage_BulkCharge_Content")
        setPointId("647")
        setBlock("阅读页")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
