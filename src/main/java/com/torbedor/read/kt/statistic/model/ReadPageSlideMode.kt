/*
 * Defines the event for the reader's page-turn mode, with named constants for the slide_mode
 * values.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 阅读页翻页模式事件
 */
class ReadPageSlideMode(var slide_mode: String? = "") :
    EventModel() {

    /**
     * page_arrive_key is copied from EnterReadPage's shared value when the event is built.
     */
    init {
        eventName = "readpage_slide_mode"
        // Uses DateUtil.currentTimeOf(1), unlike the currentTime() calls in the sibling events.
        event_time = DateUtil.currentTimeOf(1).toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }


    /**
     * The accepted slide_mode strings. The default mode is an empty string.
     */
    companion object {
        //仿真
        const val SLIDE_MODE_SIMULATION_PAGE = "simulationPage"

        //覆盖
        const val SLIDE_MODE_OVERLAY_PAGE = "overlayPage"

        //滚动
        const val SLIDE_MODE_SCROLLING_PAGE = "scrollingPage"

        //无翻页
        const val SLIDE_MODE_NONE_EFFECT_PAGE = "NoneEffectPage"
    }
}
