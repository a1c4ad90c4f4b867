/*
 * Row for one chapter's unlock state; updateTime defaults to 0 when not supplied.
 */
package jo

data class UnlockBookForDb(
    val bookId: Int,
    val chapterIndex: Int,
    val state: Int,
    var updateTime: Long = 0L
) {

    override fun toString(): String {
        return "UnlockBookForDb(bookId=$bookId, chapterIndex=$chapterIndex, state=$state, updateTime=$updateTime)"
    }
}
