/*
 * Builds the analytics event for the bulk chapter-purchase block at a chapter's start. It stores
 * the book name and id both as properties and as page fields, and it reports itself as a
 * pop-window event.
 */
package com.torbedor.read.kt.statistic.model

import pm.DateUtil

class GetReadpageBulkChargeV2Block(
    bookName: String,
    bookId: String
) : EventModel() {
    public val bookName: String
    public val bookId: String

    public val block_id = "bulk_charge_book"
    public val block_type = "bulk_charge_book"

    init {
        this.bookName = bookName
        this.bookId = bookId
        eventName = "get_readpage_bulk_charge_v2_block"
        block = "章首"

        page_type = "reading"
        page = bookName
        page_key = bookId

        event_time = DateUtil.now().toString()
        // page_type was set to "reading" just above, so this takes the EnterReadPage key.
        page_arrive_key = if ("newbookdetail" == page_type) {
            EnterBookDetailPage.s_page_arrive_key
        } else EnterReadPage.s_page_arrive_key
    }

    /**
     * Overrides the base class to mark this event as a pop-window event.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
