/*
 * Event for showing the login page; only its name is set.
 */
package com.torbedor.read.kt.statistic.model

class LoginPageShowEventModel : EventModel() {
    init {
        eventName = "login_page_show"
    }
}
