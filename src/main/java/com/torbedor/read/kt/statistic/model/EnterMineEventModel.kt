/*
 * Describes the show event of the mine tab and records which bottom tab the user came from; the
 * arrival key lives in a companion string that setPageArriveKey refreshes with the current time.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.R
import pm.DateUtil

class EnterMineEventModel(lastPos: Int) : EventModel() {

    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    init {
        eventName = "enter_mine_v2_page"
        pointId = "639"
        page = "我的"
        page_type = "mine"
        // lastPos is a view id; any id not listed here leaves from_page_type unchanged.
        when (lastPos) {
            R.id.home_vip -> from_page_type = "vip"
            R.id.home_shelf -> from_page_type = "bookshelf"
            R.id.home_store -> from_page_type = "freq"
            R.id.home_rank -> from_page_type = "rankings"
            R.id.home_welfare -> from_page_type = "rewards"
        }
        page_number = "5"
        tab = "我的"
        event_time = DateUtil.currentTime().toString()
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }


}
