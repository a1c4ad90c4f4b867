/*
 * Event model for a bookshelf ad display, fixing every block field to "bookshelf_ad" and stamping
 * the current time.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 书架广告 展示
 */
class AdShowBookShelfAd : EventModel() {

    val block_id = "bookshelf_ad"
    val block_type = "bookshelf_ad"

    init {
        eventName = "ad_show_bookshelf_ad"

        page_type = "bookshelf"
        event_time = DateUtil.now().toString()

        block = "bookshelf_ad"
    }
}
