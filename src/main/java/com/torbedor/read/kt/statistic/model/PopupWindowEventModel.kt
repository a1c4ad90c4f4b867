/*
 * Builds popup-window exposure and click events for floating views and sends them through
 * EventTracker. The init block gives every PopupWindowEventModel its popup defaults, point id and
 * timestamp. Each companion helper then fills in the window name, window type "9", config id and
 * an arrival key before tracking. page_key copies window_config_id in every helper, so it has to
 * be set after the id or it would copy the empty default.
 */
package com.torbedor.read.kt.statistic.model

import bq.EventTracker

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem

import kotlin.jvm.JvmStatic

import pm.DateUtil

class PopupWindowEventModel : EventModel() {
    var window_name: String = ""

    var window_type: String = ""

    var window_config_id: String = ""

    /**
     * Defaults shared by every instance; the helpers that build this class only overwrite the
     * window-specific fields.
     */
    init {
        eventName = "popup_window"
        page_type = "popup_window"
        pointId = "968"
        page = "弹窗"
        event_time = DateUtil.currentTimeOf(4).toString()
    }

    override fun isPopWindowEvent(): Boolean =
        true

    companion object {
        @JvmStatic
        fun traceFloatPopupWindowByView(id: String, name: String) {
            val popupWindowEventModel = PopupWindowEventModel()
            // Re-sets the init defaults and adds log_version 1.0.1, linking the event to the
            // book-mall arrival key.
            popupWindowEventModel.page_type = "popup_window";
            popupWindowEventModel.window_config_id = id
            popupWindowEventModel.page_key = popupWindowEventModel.window_config_id
            popupWindowEventModel.page = "弹窗"
            popupWindowEventModel.pointId = "968"
            popupWindowEventModel.window_name = name
            popupWindowEventModel.window_type = "9"
            popupWindowEventModel.log_version = "1.0.1"
            popupWindowEventModel.page_arrive_key = EnterBookMallEventModel.s_page_arrive_key;

            EventTracker.trackEvent(popupWindowEventModel)
        }

        /**
         * Same exposure event for the bookshelf, linked to the bookshelf arrival key and sent
         * without log_version.
         */
        fun trackFloatBookSelfPopupWindow(id: String, name: String) {
            val popupWindowEventModel = PopupWindowEventModel()
            popupWindowEventModel.window_name = name
            popupWindowEventModel.window_type = "9"
            popupWindowEventModel.window_config_id = id
            popupWindowEventModel.page_key = popupWindowEventModel.window_config_id
            popupWindowEventModel.page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
            EventTracker.trackEvent(popupWindowEventModel)
        }


        //浮点弹框点击统计
        @JvmStatic
        fun trackFloatClickWindow(
            localItem: FloatViewAndBannerLocalDataItem?, buttonContent: String,
            p_arrive_key: String,
        ) {
            // Click events use ClickWindowEventModel; a null item yields name and id "none" and
            // data index 0 in the content JSON.
            val model = ClickWindowEventModel()
            model.window_name = localItem?.title ?: "none"
            model.window_type = "9"
            model.window_config_id = localItem?.id?.toString() ?: "none"
            model.page_key = model.window_config_id
            model.page_arrive_key = p_arrive_key
            model.content = ContentParam.toJsonStr(
                ContentParam(
                    buttonContent,
                    localItem?.dataIndex ?: 0,
                    "none",
                    "button"
                )
            )
            EventTracker.trackEvent(model)
        }

        //浮点弹框曝光统计
        @JvmStatic
        fun trackFloatPopupWindow(
            localItem: FloatViewAndBannerLocalDataItem?,
            p_arrive_key: String
        ) {
            // Exposure counterpart of trackFloatClickWindow, with the same "none" fallbacks when
            // the item is null.
            val model = PopupWindowEventModel()
            model.window_name = localItem?.title ?: "none"
            model.window_type = "9"
            model.window_config_id = localItem?.id?.toString() ?: "none"
            model.page_key = model.window_config_id
            model.page_arrive_key = p_arrive_key
            EventTracker.trackEvent(model)
        }
    }
}
