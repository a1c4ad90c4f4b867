/*
 * Carries a caller-supplied package list string as an installed_apps event.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 返回安装app包名信息
 */
class PackagesEventModels(pkgList: String) : EventModel() {
    val packages = pkgList

    init {
        eventName = "installed_apps"
    }
}
