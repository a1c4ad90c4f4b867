/*
 * Builds the event for a tap on a reading-page top button, such as add to shelf, bulk purchase or
 * more. The factory fills the book, chapter and button fields after the base init has run. The
 * class is open, so subclasses can extend it.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 阅读页面顶部按钮点击上报
 */
open class ClickReadPageTopButton (bookid: String? = "0") : EventModel() {

    companion object {
        @JvmField
        val BUTTON_TYPE_ADD_SHELF = "addShelf"
        @JvmField
        val BUTTON_TYPE_BULK_CHARGE = "bulkCharge"
        @JvmField
        val BUTTON_TYPE_ADD_MORE = "more"
        /**
         * A null chapterParm is stored as an empty string, while a null tgParam is stored as null.
         * The event time and arrive key are stamped again after the init values.
         */
        fun getClickReadPageTopButton(
            bookId: String?,
            bookType: String,
            booName: String,
            chapterParm: String?,
            cidParam: String,
            tgParam: String?,
            buttonParam: String
        ): ClickReadPageTopButton{
            return ClickReadPageTopButton( bookId).apply {
                this.book_type = bookType
                this.book_name = booName
                this.chapter = chapterParm ?: ""
                this.cid = cidParam
                this.tg = tgParam
                this.button = buttonParam
                setEvent_time(DateUtil.now().toString())
                setPage_arrive_key(EnterReadPage.s_page_arrive_key)
            }
        }

    }

    var book_type: String? = ""
    var book_name: String? = ""
    var chapter: String? = ""
    var cid: String? = ""
    var tg: String? = ""
    var button: String? = ""

    init {
        setEventName("click_readpage_top_button")
        setPage_type("reading")
        // A null bookid passed explicitly falls back to "0", the same as the default when the
        // argument is omitted.
        setPage_key(bookid ?: "0")
        setEvent_time(DateUtil.now().toString())
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
