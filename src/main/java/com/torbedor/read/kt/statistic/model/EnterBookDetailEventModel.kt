/*
 * Builds the book detail page-show event from a BookDetail by copying its data into string
 * properties, and fills fields that have no source with "none". setPageArriveKey stamps the
 * current time into both the companion's shared key and this instance's key. Other events can then
 * read the most recent arrival key from the companion.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.model.BookDetail

class EnterBookDetailEventModel(book: BookDetail) : EventModel() {

    override fun isPageShowEvent(): Boolean {
        return true
    }

    /**
     * The timestamp goes into the companion first, so the newest detail-page arrival stays
     * readable after this instance is gone.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        page_arrive_key = s_page_arrive_key
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var author_name: String
    var book_type: String
    var like_num: String
    var chapter: String
    var word_num: String
    var cp_name: String
    var update: String
    var book_id: String
    var marking_price: String
    var book_name: String
    var discount_rate: String
    var is_listen: String
    var read_num: String
    var price: String
    var review_score: String
    var popularity: String
    var category: String

    init {

        eventName = "enter_Bookdetail_Page"
        pointId = "640"

        page = "书籍详情页"
        page_type = "bookdetail"
        page_key = "${book.id}"

        author_name = book.authorString
        book_type = if (book.is_complete) "完结" else "连载"
        like_num = "none"
        chapter = "${book.chapter_count}"
        word_num = "${book.word_count}"
        cp_name = book.publisher
        update = book.status
        book_id = "${book.id}"
        marking_price = "none"
        book_name = book.name
        discount_rate = "${book.priceDiscountRate}"
        is_listen = "none"
        read_num = "none"
        price = "none"
        review_score = "${book.score}"
        // Null tags give "none". An empty tag list gives an empty string, because joinToString on
        // no items returns "".
        category = book.tags?.joinToString(",") { it.name } ?: "none"
        popularity = "${book.popular_count}"

        // 任一价格为空时以另一价格代替
        val priceInfo = book.priceInfo;
        // priceInfo must hold at least two strings, otherwise indexing throws. For example, ["",
        // "3.00"] sets both marking_price and price to "3.00". If both are blank, both fields stay
        // blank.
        marking_price = if (priceInfo[0].isBlank()) priceInfo[1] else priceInfo[0]
        price = if (priceInfo[1].isBlank()) priceInfo[0] else priceInfo[1]
    }
}
