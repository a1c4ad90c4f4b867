/*
 * Builds the analytics event for a subscription product on the subscribe page, with a fixed "vip"
 * block.
 */
package com.torbedor.read.kt.statistic.model

class GetSubscribeContent(productId: String?, isAvailable: Boolean, number: Int) : EventModel() {

    public val block_id = "vip"
    public val block_type = "vip"

    public var content: String? = null

    init {
        eventName = "get_subscribe_content"
        page = "subscribe"
        page_type = "subscribe"

        page_number = "1"

        // number becomes the JSON index, and isAvailable selects the type "available" or
        // "unavailable".
        content = ContentParam.toJsonStr(
            ContentParam(
                "buy", number, productId,
                if (isAvailable) "available" else "unavailable"
            )
        )
    }

}
