/*
 * Builds the popup-window event for the invite-success window, with window_name, window_type and
 * page_key all set to one key. The primary constructor picks that key from isAuto and isCashType.
 * The secondary constructor first runs the primary one, including init, and then overrides the key
 * with "cash_pull_new_recharge" when coldLaunch is true. In every path, window_config_id is actId.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class ShowInviteSuccessWindowEvent(
        actId: String,
        var isAuto: Boolean = false,
        var isCashType: Boolean
) :
        EventModel() {
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""

    constructor(
            actId: String,
            isAuto: Boolean = false,
            isCashType: Boolean,
            coldLaunch: Boolean
    ) : this(actId, isAuto, isCashType) {
        isColdLaunch = coldLaunch
        // The init block has already run, so the cold-launch key is applied here
        if (isColdLaunch) {
            this.page_key = "cash_pull_new_recharge"
            window_name = "cash_pull_new_recharge"
            window_type = "cash_pull_new_recharge"
        }
    }

    /**
     * Kotlin runs this initializer before the init block below, so init always sees false. Only
     * the secondary constructor body changes it afterwards.
     */
    private var isColdLaunch = false

    init {
        this.eventName = "popup_window"
        this.page_type = "popup_window"
        // Example: isAuto true and isCashType false give "bind_invite_code_auto". isAuto false and
        // isCashType true give "bind_cash_invite_code".
        val pageKey =
                if (isColdLaunch) {
                    "cash_pull_new_recharge"
                } else {
                    if (isAuto) {
                        if (isCashType) "bind_cash_invite_code_auto" else "bind_invite_code_auto"
                    } else {
                        if (isCashType) "bind_cash_invite_code" else "bind_invite_code"
                    }
                }
        this.page_key = pageKey
        window_name = pageKey
        window_type = pageKey
        window_config_id = actId
        event_time = DateUtil.currentTimeOf(4).toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }

}
