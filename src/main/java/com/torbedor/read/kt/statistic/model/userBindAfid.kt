/*
 * Event reporting the AppsFlyer UID, fetched from the app context when constructed, plus creation
 * time.
 */
package com.torbedor.read.kt.statistic.model

import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import pm.DateUtil

open class userBindAfid : EventModel() {

    val af_id: String? = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())

    init {
        eventName = "user_bind_afid"
        event_time = DateUtil.now().toString()
    }
}
