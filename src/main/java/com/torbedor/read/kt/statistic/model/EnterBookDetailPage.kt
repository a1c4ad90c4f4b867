/*
 * Builds a second book-detail enter event from loose nullable arguments rather than a BookDetail,
 * through the companion factory. The factory turns nulls into empty strings and overwrites the
 * deep-link flag. Fields it does not take keep their "none" or empty defaults. Like the other
 * page-show events, setPageArriveKey refreshes a companion key that is shared across instances.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

/**
 * 进入书籍详情页事件
 */
class EnterBookDetailPage : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * Both keys get the same value, so later events that read the companion key match this
     * instance's page_arrive_key.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    companion object {
        /**
         * This key holds the time the companion was first initialised until setPageArriveKey is
         * called.
         */
        var s_page_arrive_key = System.currentTimeMillis().toString()
        /**
         * 按参数构造书籍详情页进入事件
         */
        fun getEnterBookDetailPage(
            page_key: String?,
            bookId: String?,
            bookName: String?,
            cpName: String?,
            authorName: String?,
            score: String?,
            populartiy: String?,
            commentNum: String?,
            rankType: String?,
            chapter: String?,
            eventTime: String?,
            is_deep_link: String,
            deep_link: String?
        ): EnterBookDetailPage {
            // Every null argument becomes an empty string, except eventTime, which falls back to
            // DateUtil.now().
            val page = EnterBookDetailPage()
            page.page_key = page_key ?: ""
            page.book_id = bookId ?: ""
            page.book_name = bookName ?: ""
            page.cp_name = cpName ?: ""
            page.author_name = authorName ?: ""
            page.review_score = score ?: ""
            page.popularity = populartiy ?: ""
            page.comment_num = commentNum ?: ""
            page.rank_type = rankType ?: ""
            page.chapter = chapter ?: ""
            page.event_time = eventTime ?: "${DateUtil.now()}"
            // This value is passed straight through without a null check, so the default "2" never
            // survives a factory-built object.
            page.is_deep_link = is_deep_link
            page.deep_link = deep_link ?: ""
            return page
        }
    }

    
    /**
     * The event name is the same as EnterBookDetailEventModel's, and only page_type and page
     * ("newbookdetail") tell the two apart.
     */
    init {
        eventName = "enter_Bookdetail_Page"
        page_type = "newbookdetail"
        page = "newbookdetail"
    }

    var book_id: String = ""
    var book_name: String = ""
    var cp_name: String = ""
    var author_name: String = ""
    var review_score: String = ""
    var popularity: String = ""
    var comment_num: String = ""
    var rank_type: String = ""
    var chapter: String = ""
    /**
     * The factory never sets these fields, so they stay "none" unless a caller assigns them
     * afterwards.
     */
    var category: String = "none"
    var word_num: String = "none"
    var price: String = "none"
    var marking_price: String = "none"
    var discount_rate: String = "none"
    var read_num: String = "none"
    var like_num: String = "none"
    var is_deep_link: String = "2"
    var deep_link: String = ""
    /**
     * The factory never fills the error fields, so they stay empty unless set directly.
     */
    var error_msg: String = ""
    var error_code: String = ""
}
