/*
 * Holds the common device and app fields attached to tech events. Every property is filled in when
 * an instance is constructed, so the device ids and the CPU and memory readings are a snapshot
 * taken at that moment. Nullable ids come straight from DeviceInfor and may stay null.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

class PublicTechEventModel {
    var di: String? = DeviceInfor.getDeviceId()
    var customer_id: String = Device.CUSTOMER_ID
    var app_platform: String = "501644"
    var inner_version: String = Device.APP_UPDATE_VERSION
    var vc: String = "3217"
    var imei: String = ""
    var ai: String = "com.torbedor.read.storytube"
    var android_id: String? = DeviceInfor.getAndroidId()
    var gaid: String? = DeviceInfor.getGaid()
    // The build type is fixed at compile time
    var is_debug: String = if ("release" == "debug") {
        "1"
    } else {
        "0"
    }
    /**
     * Multiplying by 1.0f gives a floating value, and "%.2f" keeps two decimals in the default
     * locale, so 0.5 becomes "0.50".
     */
    var cpu: String = String.format("%.2f", MemUtil.cpuUsage * 1.0f)
    /**
     * Divided by 1000 before being turned into text.
     */
    var tm: String = (MemUtil.getmem_TOLAL() / 1000).toString()
    var lm: String = (MemUtil.getmem_UNUSED(APP.getAppContext()) / 1000).toString()
    var mp: String = String.format("%.2f", MemUtil.getMem_mp(APP.getAppContext()))
}
