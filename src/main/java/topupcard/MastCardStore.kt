package topupcard

import com.torbedor.iReader.DB.SPHelper
import com.torbedor.read.kt.topup.model.MastCardItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * The bank cards saved by the card payment page (one token each), kept in SPHelper as JSON. A
 * card's time is when it was saved or last paid with; an expired card is dropped.
 */
object MastCardStore {
    private const val KEY_CARDS = "key_mast_card_list"

    private val cards = mutableListOf<MastCardItem>()

    @Synchronized
    fun cards(): List<MastCardItem> = cards.toList()

    /** Reads the saved cards, replacing what is held. */
    @Synchronized
    fun load() {
        cards.clear()
        val json = SPHelper.getInstance().getString(KEY_CARDS, "")
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                cards.add(MastCardItem(o.optString("token"), o.optString("number"), o.optInt("cardType"), o.optLong("time")))
            }
        } catch (e: Exception) {
            cards.clear()
        }
    }

    /** Saves a card; a card with the same token is replaced. */
    @Synchronized
    fun save(item: MastCardItem) {
        if (cards.isEmpty()) {
            load()
        }
        cards.removeAll { it.token == item.token }
        cards.add(item)
        store()
    }

    /** A payment with this card went through: it becomes the most recently used. */
    @Synchronized
    fun onPaySuccess(token: String?) {
        if (cards.isEmpty()) {
            load()
        }
        cards.find { it.token == token }?.let {
            it.time = System.currentTimeMillis()
            store()
        }
    }

    /** The card has expired: it is no longer offered. */
    @Synchronized
    fun onCardExpired(token: String?) {
        if (cards.isEmpty()) {
            load()
        }
        if (cards.removeAll { it.token == token }) {
            store()
        }
    }

    private fun store() {
        val array = JSONArray()
        cards.forEach {
            array.put(JSONObject().put("token", it.token).put("number", it.number).put("cardType", it.cardType).put("time", it.time))
        }
        SPHelper.getInstance().setString(KEY_CARDS, array.toString())
    }
}
