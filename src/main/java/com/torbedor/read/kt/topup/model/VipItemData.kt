/*
 * Holds the text for one VIP option (title, price, tip, hot tip) and an id. Every field has a
 * default, so VipItemData() yields placeholder strings and id 0. Equality checks all five fields,
 * and the hash folds them in the same order with multiplier 31.
 */
package com.torbedor.read.kt.topup.model

data class VipItemData(
    val title: String =
        "title", val price: String = "price", val tip: String = "tip",
    val hotTip: String = "hotTip",
    val id: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if(this===other)
            return true
        if (other !is VipItemData)
            return false
        if (title != other.title) {
            return false
        }
        if (price != other.price) {
            return false
        }
        if (tip != other.tip) {
            return false
        }
        if (hotTip != other.hotTip) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // All strings here are non-null, so each hash is taken directly with no null fallback.
        var result = title.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + tip.hashCode()
        result = 31 * result + hotTip.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "VipItemData(title=$title, price=$price, tip=$tip, hotTip=$hotTip, id=$id)"
    }


}
