package preload

import com.torbedor.iReader.DB.DBAdapter

/**
 * Work done on the init thread before the first screen needs it.
 */
class DataPreloader {
    companion object {
        /**
         * Reads the shelf once, so the book database is opened (and upgraded) here rather than on
         * the main thread when the shelf first shows.
         */
        fun preload() {
            try {
                DBAdapter.queryALLBook()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
