/*
 * Show event for the reader's setting panel, with the block and position both set to "setting".
 */
package com.torbedor.read.kt.statistic.model

class getReadpageSettingContent :EventModel() {
    var content: String = "none"

    init {
        eventName = "get_readpage_setting_content"
        block="setting"
        position="setting"
        page_number="1"
    }
}
