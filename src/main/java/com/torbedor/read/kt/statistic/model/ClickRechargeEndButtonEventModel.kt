/*
 * Records a click on the bottom button of the recharge page, with fixed page fields and an arrive
 * key read from EnterRechargeEventModel at construction. The three constructor strings go straight
 * into the content JSON with index 0.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 点击充值页面的底部按钮
 */
class ClickRechargeEndButtonEventModel(tag:String,actionId:String,taskId:String) : EventModel() {
    var button: String = "TOP UP"
    var pay_amount: String = ""
    var recharge_sub_id: String = ""
    var icoins: String = ""
    var ivouchers: String = ""
    var recharge_type: String = ""
    var content:String?=null
    init {
        eventName = "click_Recharge_End_Button"
        pointId="638"
        page = "充值页"
        block = "底部"
        page_type = "recharge"
        // Replaces the "TOP UP" field default, so the event carries the lowercase "top up".
        button = "top up"
        event_time = DateUtil.now().toString()
        page_arrive_key = EnterRechargeEventModel.s_page_arrive_key
        content = ContentParam.toJsonStr(ContentParam(tag,0, actionId, taskId))

    }
}
