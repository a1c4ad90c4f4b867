/*
 * Builds the click analytics record for the invite-code binding popup. The init block chooses one
 * key from the auto and cash flags and writes it to the page key, window_name and window_type. The
 * five-argument constructor first delegates to the primary one, then overwrites those three values
 * when cold launch is set. Content is JSON built from the caller's text.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * isAuto defaults to false, but because required parameters follow it, callers must pass the later
 * arguments by name to rely on that default.
 */
class ClickInviteSuccessWindowEvent(actId: String, isAuto: Boolean = false, contentStr: String, isCashType: Boolean) : EventModel() {
    var isAuto: Boolean
    var isCashType: Boolean
    var window_name: String
    var window_type: String
    var window_config_id: String
    var content: String?
    private var isColdLaunch: Boolean = false


    override fun isPopWindowEvent(): Boolean =
    true


    constructor(actId: String, isAuto: Boolean, contentStr: String, isCashType: Boolean, isColdLaunch: Boolean) :this(actId, isAuto, contentStr, isCashType){
        this.isColdLaunch = isColdLaunch
        // The primary constructor ran before the flag was set, so apply the cold-launch key here
        if (isColdLaunch) {
            this.setPage_key("cash_pull_new_recharge")
            this.window_name = "cash_pull_new_recharge"
            this.window_type = "cash_pull_new_recharge"
        }
    }


    /**
     * Examples: isAuto=true with isCashType=false gives "bind_invite_code_auto"; isAuto=false with
     * isCashType=true gives "bind_cash_invite_code"; both false gives "bind_invite_code".
     */
    init {
        this.isAuto = isAuto
        this.isCashType = isCashType
        this.window_name = ""
        this.window_type = ""
        this.window_config_id = ""
        this.setEventName("click_window")
        this.setPage_type("popup_window")
        val s: String
        if (isColdLaunch) {
            s = "cash_pull_new_recharge"
        } else if (this.isAuto) {
            if (this.isCashType) {
                s = "bind_cash_invite_code_auto"
            } else {
                s = "bind_invite_code_auto"
            }
        } else if (this.isCashType) {
            s = "bind_cash_invite_code"
        } else {
            s = "bind_invite_code"
        }
        this.setPage_key(s)
        this.window_name = s
        this.window_type = s
        this.window_config_id = actId
        this.setEvent_time(DateUtil.timeOf(4).toString())
        // The caller's text serves as both the content text and the id, with a zero number and
        // type "button".
        this.content = ContentParam.toJsonStr(ContentParam(contentStr, 0, contentStr, "button"))
    }
}
