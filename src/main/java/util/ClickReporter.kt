package util

import com.torbedor.iReader.Platform.Collection.behavior.BEvent

/**
 * Reports a click on a book in a store list: where it came from, the book, the list's label and
 * type, and the section it sits in.
 */
object ClickReporter {
    @JvmStatic
    fun reportBookClick(from: String?, bookId: String?, name: String?, type: String?, section: String?) {
        val event = HashMap<String, String>()
        event["type"] = "bookclick"
        event["from"] = from ?: ""
        event["id"] = bookId ?: ""
        event["name"] = name ?: ""
        event["list_type"] = type ?: ""
        event["section"] = section ?: ""
        BEvent.firebaseEvent("book_click", event)
    }
}
