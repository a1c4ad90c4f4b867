/*
 * Login-method choice event; m is a settable string that starts empty.
 */
package com.torbedor.read.kt.statistic.model

class LoginClickEventModel : EventModel() {

    init {
        eventName = "login_methods_choose"
    }

    var m = ""
}
