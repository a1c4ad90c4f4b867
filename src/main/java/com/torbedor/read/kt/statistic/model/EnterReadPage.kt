/*
 * Describes the show event of the reading page, adding read-specific fields to the book data that
 * BaseReadModels takes from the constructor.
 */
package com.torbedor.read.kt.statistic.model

@Suppress("unused")
class EnterReadPage(
    book_id: String, book_name: String, book_type: String, tg: String
) : BaseReadModels(book_id, book_name, book_type, tg) {

    /**
     * Each setPageArriveKey call replaces this shared key with the current millisecond time, and
     * every instance sees the new value.
     */
    companion object{
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var is_first: String = ""

    /**
     * 该书阅读进度
     */

    var progress: String = ""

    var is_deep_link: String = "2"

    /**
     * 深度链接地址
     */
    var deep_link: String = ""
    var error_msg: String = ""
    var error_code: String = ""


    init {
        eventName = "enter_Read_Page"
        pointId = "642"
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
