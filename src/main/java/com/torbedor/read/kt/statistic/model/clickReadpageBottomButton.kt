/*
 * Click event for a reader bottom button. Only the event name and page number are set on the base
 * fields; the book, chapter and button details are carried in this class's own fields.
 */
package com.torbedor.read.kt.statistic.model

class clickReadpageBottomButton(book_type:String,book_name:String,chapter:String,cid:String,button:String) :EventModel() {
    val book_type = book_type
    val button = button
    val book_name = book_name//书籍名称
    val chapter = chapter//章节名称
    val cid = cid//章节id
    init {
        eventName = "click_readpage_bottom_button"

        page_number = "1"

    }
}
