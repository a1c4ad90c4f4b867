package bookshelf

/**
 * The books of each bookshelf test that have been shown to the user, by test id.
 */
object BookshelfTest {

    private val exposedBooks = HashMap<Int, MutableSet<Int>>()

    @JvmStatic
    fun addExposedBook(testId: Int, bookId: Int) {
        synchronized(exposedBooks) {
            exposedBooks.getOrPut(testId) { LinkedHashSet() }.add(bookId)
        }
    }
}
