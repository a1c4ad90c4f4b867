/*
 * Builds a click event for the recharge button on the mine page, stamped with the current time at
 * construction and tied to the page-arrival key held in EnterMineEventModel.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class MineTabEventModel(buttonStr: String) : EventModel(null) {
    private var button: String? = null

    init {
        eventName = "click_mine_recharge_button"
        page_type = "mine"
        page_key = "none"
        page_number = "1"
        button = "recharge"
        page = "我的"
        page_key = "none"
        event_time = DateUtil.currentTime().toString()
        page_arrive_key = EnterMineEventModel.s_page_arrive_key
    }

    fun getButton(): String? {
        return button
    }

    fun setButton(button: String?) {
        this.button = button
    }
}
