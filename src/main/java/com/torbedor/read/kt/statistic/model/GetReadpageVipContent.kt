/*
 * Builds the VIP block analytics event for the reader page. The book type, name, chapter and
 * chapter id are kept as nullable properties, and the price and product id are packed into JSON
 * content tagged "googlepay".
 */
package com.torbedor.read.kt.statistic.model

class GetReadpageVipContent(
    book_type: String?,
    book_name: String?,
    chapter: String?,
    cid: String?,
    bookid: String?,
    productId: String?,
    price: String
) : EventModel() {
    public val book_type: String? =book_type
    public val book_name: String? = book_name
    public val chapter: String? =chapter
    public val cid: String? =cid

    public var content: String? = null

    init {
        eventName = "get_readpage_vip_block"
        page = "reading"
        page_type = "reading"
        // A null book id becomes an empty page key.
        page_key = bookid ?: ""
        page_number = "1"

        // The price fills the text slot and the index is fixed at 0.
        content = ContentParam.toJsonStr(
            ContentParam(
                price,
                0,
                productId,
                "googlepay"
            )
        )

    }

}
