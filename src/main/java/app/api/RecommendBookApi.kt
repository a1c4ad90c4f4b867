/*
 * Requests the launch book list for a book id and recommendation type, passing both Ints straight
 * to the service and returning an unexecuted Retrofit Call.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import retrofit2.Call

class RecommendBookApi : BaseRepository() {
    @JvmField
    val repositoryName = "RecommendBook"

    fun getLaunchBookList(bookId: Int, recommendType: Int): Call<Result<RecommendBook>> {
        return service.getLaunchBookList(bookId, recommendType)
    }
}
