/*
 * Builds the recharge click event shown on the reading page's chapter-start block. The constructor
 * picks the page name and page key, and getEvent then adds the payment method. It also fills the
 * content from an optional ChargeBean or, when none is given, from empty values.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean

import pm.DateUtil

/**
 * 点击事件 点击阅读页充值
 */

@StatisticBaseModelSql
class ClickReadpageBulkRechargeContent : EventModel {
    val block_id: String = "bulk_readpage_recharge"

    //支付方式
    var payment_method: String = ""

    //充值卡金额
    var top_up_card_ivouchers: String = "none"

    //新人返券
    val new_user_ivouchers = "none"

    var content: String = ""


    constructor(bookName: String?, bookId: String, button: String?, pageStr: String?, actId: String?) {
        eventName = "click_readpage_bulk_recharge_content"
        block = "章首"
        block_type = "bulk_readpage_recharge"

        // pageStr takes priority over bookName, and if both are null page is "".
        if (null != pageStr) {
            page = pageStr
        } else {
            page = bookName ?: ""
        }
        page_type = "reading"
        // With actId "a1" and bookId "b9" the key is "a1_b9". getEvent always passes a non-null
        // actId, so its events take this branch.
        if (null != actId) {
            page_key = actId + "_" + bookId
        } else {
            page_key = bookId
        }
        event_time = DateUtil.now().toString()
        page_arrive_key = if (page_type == "newbookdetail") {
            EnterBookDetailPage.s_page_arrive_key
        } else {
            EnterReadPage.s_page_arrive_key
        }
    }

    /**
     * This val is assigned exactly once, in the constructor above.
     */
    val block_type: String

    companion object {
        fun getEvent(
                bookName: String?, bookId: String, paymentMethod: String,
                button: String, chargeBean: ChargeBean?, pageStr: String, actId: String
        ): ClickReadpageBulkRechargeContent {
            val content = ClickReadpageBulkRechargeContent(bookName, bookId, button, pageStr, actId)
            content.payment_method = paymentMethod
            // With mDoloar 6, iCoins 600 and iVouchers 100 the first value is
            // "6_600icoins_100ivouchers", and mID is the third.
            chargeBean?.let {
                content.top_up_card_ivouchers = it.topupCardIVouchers.toString()
                content.content = ContentParam.toJsonStr(ContentParam(
                        it.mDoloar.toString() + "_" + it.iCoins + "icoins_" + it.iVouchers + "ivouchers",
                        0,
                        it.mID,
                        paymentMethod
                ))
            }
            // Without a ChargeBean, only the payment method is recorded and top_up_card_ivouchers
            // stays "none".
            if (chargeBean==null)
            {
                content.content = ContentParam.toJsonStr(ContentParam(
                        "",
                        0,
                        "",
                        paymentMethod
                ))
            }
            return content
        }
    }

}
