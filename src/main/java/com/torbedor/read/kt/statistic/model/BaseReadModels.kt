/*
 * Base for reader-page events: construction sets the page fields to the reader and keys them by
 * book_id, and setFromParam then fills the three source-page fields.
 */
package com.torbedor.read.kt.statistic.model

open class BaseReadModels(val book_id: String, val book_name: String, val book_type: String, val tg: String) : EventModel() {
    var cid: String? = ""
    var chapter: String? = ""
    init {
        page = "阅读器"
        page_type = "reading"
        page_key = book_id
    }

    fun setFromParam(fromPage: String, fromPageType: String, fromPageKey: String) {
        this.from_page = fromPage
        this.from_page_type = fromPageType
        this.from_page_key = fromPageKey
    }
}
