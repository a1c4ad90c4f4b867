package bookshelf

import com.torbedor.iReader.DB.SPHelper

/**
 * Where the shelf's "more" page shows its start-reading button: from the given page and chapter,
 * as the common config sets them.
 */
object BookShelfConfig {

    const val KEY_PAGE_BEGIN = "book_shelf_page_begin"
    const val KEY_CHAPTER_BEGIN = "book_shelf_chapter_begin"

    @JvmStatic
    fun setBeginPosition(page: Int, chapter: Int) {
        SPHelper.getInstance().setInt(KEY_PAGE_BEGIN, page)
        SPHelper.getInstance().setInt(KEY_CHAPTER_BEGIN, chapter)
    }
}
