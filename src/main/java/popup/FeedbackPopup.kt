package popup

/**
 * The feedback offer that a book's popup list carries (template 12): whether one arrived, and its
 * popup id, kept for the session.
 */
object FeedbackPopup {
    private var read = false
    private var popId = -1

    @JvmStatic
    fun markRead(value: Boolean) {
        read = value
    }

    @JvmStatic
    fun setBookId(id: Int) {
        popId = id
    }
}
