/*
 * Reports a tap on a chapter-start purchase button in the reader, using point id 648. The base
 * class takes the book details. The price, balance, coupon and button fields are public, default
 * to empty strings, and are left for the caller to set before reporting.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 阅读器章首按钮点击上报
 */
class ClickReadPageChargeBlock (
    book_id:String , book_name:String, book_type:String, tg:String
) : BaseReadModels(book_id,book_name,book_type,tg) {
    var is_auto_buy = false
    var icoins_price : String? =  ""
    var coupon_name : String? = ""
    var icoins_balance : String?  =""
    var ivouchers_balance : String? = ""
    var icoins_pay_amount : String? = ""
    var ivouchers_pay_amount : String? = ""
    var button : String? =  ""

    init {
        setEventName("click_Readpage_Charge_Content")
        setPointId("648")
        setBlock("章首")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
