/*
 * Models the start_pay analytics event. Construction names the event and stamps it with
 * DateUtil.now(). The companion factory fills in the recharge fields and issues a fresh
 * page-arrive key, which it also stores in a companion variable shared by all instances.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

open class StartPay : EventModel() {
    var recharge_type: String? = ""//the method of recharge
    var pay_amount: String? = ""

    var fee_id: String? = ""
    var recharge_page: String? = ""
    var order_id: String? = ""

    // 付费卡信息，默认传“none”
    var card = "none"

    init {
        eventName = "start_pay"
        event_time = DateUtil.now().toString()
    }

    companion object {
        val  RECHARGE_PAGE_ORDERPLUGIN = "orderplugin"
        val  RECHARGE_PAGE_RECHARGE = "recharge"
        val RECHARGE_PAGE_OPERATIONACT = "operationact"
        //the StartPayEvent's arriving_key
        var s_page_arrive_key:String = System.currentTimeMillis().toString()
        //to generate a start_pay event with the given arguments
        fun getStarPayEvent(type:String, payAmount: String? = null, feeId:String,
                            page:String?, orderId:String?, cardInfo: String?):StartPay{
            val  starPayEvent = StartPay()
            starPayEvent.apply {
                this.fee_id = feeId
                this.pay_amount = payAmount
                this.recharge_type = type
                this.recharge_page = page
                this.order_id = orderId
                // A null or blank cardInfo leaves card at its default "none", so the factory never
                // sends a blank card.
                if (!cardInfo.isNullOrBlank()) {
                    this.card = cardInfo
                }
            }
            //generate the new arriving key
            s_page_arrive_key =  System.currentTimeMillis().toString()
            starPayEvent.page_arrive_key = s_page_arrive_key

            return  starPayEvent

        }
    }
}
