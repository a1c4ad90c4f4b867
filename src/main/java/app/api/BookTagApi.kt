/*
 * Fetches book tags for a list of book ids, passed as one string straight to the service with no
 * buildParams step.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.BookInfoTag
import retrofit2.Call

class BookTagApi : BaseRepository() {

    @JvmField
    val repositoryName = "NewSignRepository"


    fun getBookTag(bookIdList: String): Call<Result<BookInfoTag>> {
        return service.getBookTag(bookIdList)

    }
}
