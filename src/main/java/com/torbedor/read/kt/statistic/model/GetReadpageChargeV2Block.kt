/*
 * Builds the analytics event for the single chapter-purchase block at a chapter's start. The
 * chapter id, book name and book id are kept as properties, and the book name and id also fill the
 * page fields.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadpageChargeV2Block(
    cid: String,
    bookName: String,
    bookId: String
) : EventModel() {
    public val cid: String
    public val bookName: String
    public val bookId: String

    public val block_type = "charge_book"
    public val block_id = "charge_book"

    init {
        this.cid = cid
        this.bookName = bookName
        this.bookId = bookId
        eventName = "get_readpage_charge_v2_block"
        block = "章首"

        page_type = "reading"
        page = bookName
        page_key = bookId

        event_time = DateUtil.now().toString()
        // The visit key comes from EnterReadPage as it is at construction.
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
