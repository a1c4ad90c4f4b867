/*
 * Reads and writes the two add-to-shelf A/B values in the MMKV store with id "ab_test". The
 * readers return 0 when a key was never saved or the store can't be opened. saveAddToShelfAb
 * writes both keys in one call.
 */
package bookdetail

import com.tencent.mmkv.MMKV

class BookDetailConfig {
    companion object AbTest {
        const val BOOK_DETAIL = "BOOK_DETAIL"

        fun isEnabled() = true

        fun addToShelfPageAb(): Int {
            return if (isEnabled()) {
                MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", 0) ?: 0
            } else {
                0
            }
        }


        fun addToShelfChapterAb(): Int {
            return if (isEnabled()) {
                MMKV.mmkvWithID("ab_test")?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", 0) ?: 0
            } else {
                0
            }
        }

        /**
         * If mmkvWithID returns null, nothing is written.
         */
        fun saveAddToShelfAb(pageAb: Int, chapterAb: Int) {
            MMKV.mmkvWithID("ab_test")?.apply {
                encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", pageAb)
                encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", chapterAb)
            }
        }
    }


}
