/*
 * Callback reporting that the current chapter of a book has changed.
 */
package callback

interface ChapterChangeListener {
    fun onChapterChanged(bookId: Int, chapterId: Int)
}
