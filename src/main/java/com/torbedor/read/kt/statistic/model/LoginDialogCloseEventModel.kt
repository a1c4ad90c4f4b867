/*
 * Event for closing the login dialog; only its name is set.
 */
package com.torbedor.read.kt.statistic.model

class LoginDialogCloseEventModel : EventModel() {
    init {
        eventName = "login_dialog_close_click"
    }
}
