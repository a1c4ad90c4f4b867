/*
 * Builds the "show_pay" event that lists the recharge ways on a page. Callers either pass a list
 * or first set the shared rechargeList, which getShowPayEvent consumes. isDefaultPayWay checks a
 * pay way against the same source without clearing it.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import pm.DateUtil

class ShowPayEvent : EventModel() {
    var recharge_types: String? = ""
    var default_recharge_type: String? = ""
    var default_pay_amount: String? = ""
    var default_fee_id: String? = ""
    var recharge_page: String? = ""

    init {
        eventName = "show_pay"
        event_time = DateUtil.currentTime().toString()
    }

    companion object {


        var rechargeList: List<RechargeWayWrapV2>? = null
        fun getShowPayEvent(
            defaultAmount: String?, defaultFeeId: String?, page: String,
            list: ArrayList<RechargeWayWrapV2>? = null
        ): ShowPayEvent? {
            val showPayEvent = ShowPayEvent()
            // An explicit list takes precedence, and the shared rechargeList is only the fallback.
            val payList: List<RechargeWayWrapV2>? = if (list == null) {
                rechargeList
            } else {
                list
            }
            // A null or empty source returns null and leaves rechargeList untouched.
            if (payList == null || payList.isEmpty()) return null
            // joinToString uses ", " by default, so way ids 3 and 1 give "3, 1", and
            // default_recharge_type becomes "3".
            showPayEvent.recharge_types = payList.joinToString {
                it.way.id.toString()
            }
            showPayEvent.default_recharge_type = payList[0].way.id.toString()
            showPayEvent.default_pay_amount = defaultAmount
            showPayEvent.default_fee_id = defaultFeeId
            // Clearing the shared list means a later call without an explicit list returns null
            // until rechargeList is set again.
            rechargeList = null
            showPayEvent.recharge_page = page
            return showPayEvent
        }

        fun isDefaultPayWay(payWay: Int, list: List<RechargeWayWrapV2>? = null): Boolean {
            val payList: List<RechargeWayWrapV2>? = if (list == null) {
                rechargeList
            } else {
                list
            }
            // Gives false when the source is null or empty, because a null id never equals an Int.
            return payList?.firstOrNull()?.way?.id == payWay
        }

    }
}
