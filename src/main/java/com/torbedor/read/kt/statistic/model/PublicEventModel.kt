/*
 * Builds the common device and app fields that go with statistics events. Most values are fixed at
 * construction: the channel and inner version are read from Device, and the device, Android and
 * GAID identifiers are read from DeviceInfor.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

/**
 * Each instance takes a new reading of the DeviceInfor identifiers, so a later read can differ
 * from an earlier instance.
 */
class PublicEventModel {
    /**
     * 渠道码
     */
    var channel_id: String
    /**
     * 应用类型
     */
    var app_platform: String
    /**
     * 包内版本号
     */
    var inner_version: String
    /**
     * 发布版本号
     */
    var version_code: String
    /**
     * 手机IMEI
     */
    var imei: String
    /**
     * app_name
     */
    var app_id: String
    /**
     * 设备device_id
     */
    var device_id: String? = DeviceInfor.getDeviceId()
    /**
     * 设备 andriod_id
     */
    var android_id: String? = null

    /**
     * 设备 GAID(google为android设备提供的识别码)
     */
    var gaid: String? = null

    init {
        channel_id = Device.CUSTOMER_ID
        // The platform and release version codes are fixed string literals, not read from the
        // build.
        app_platform = "501644"
        inner_version = Device.APP_UPDATE_VERSION
        version_code = "3217"
        // The IMEI is always sent as an empty string.
        imei = ""
        app_id = "com.torbedor.read.storytube"
        // Both values may be null; their declarations allow it.
        android_id = DeviceInfor.getAndroidId()
        gaid = DeviceInfor.getGaid()
    }
}
