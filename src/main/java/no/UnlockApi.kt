package no

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result

/** The wait-to-unlock request of a chapter. */
class UnlockApi : BaseRepository() {
    suspend fun unlockChapter(bookId: String, chapterOrder: Int): Result<String> =
        service().delayUnlockChapter(bookId, chapterOrder)
}
