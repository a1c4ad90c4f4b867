/*
 * Wraps the book-detail endpoints of the service that BaseRepository provides. fetchBookDetail is
 * a suspend call that returns the parsed result, while the Call-returning methods leave executing
 * or enqueueing to the caller. The three concise calls all pass the same fixed "0" and "1"
 * arguments. requestDetail passes a null id list through as null and otherwise copies it into an
 * ArrayList<Int?>.
 */
package bookdetail

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import app.api.BaseRepository
import com.torbedor.read.kt.model.NewBookDetailBean
import retrofit2.Call

class BookDetailRepository : BaseRepository() {
    suspend fun fetchBookDetail(bookid: String): Result<BookDetailBodyInRead>? {
        return service().loadBookDetailConcise(bookid,"0","1")
    }
    /**
     * These two build the same arguments and differ only in endpoint: getBookDetailConciseV2 here,
     * getBookDetailConcise below.
     */
    fun fetchBookDetailCall(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return  service().getBookDetailConciseV2(bookid,"0","1")
    }
    fun fetchBookDetailWithChaptersCall(bookid: String): Call<Result<BookDetailBodyInRead>> {
        return  service().getBookDetailConcise(bookid,"0","1")
    }

    /** One page of book details by id, id list or info; the request is zn.BookRepository.getBookList's. */
    fun requestDetail(bookId: String, bookIds: List<Int>?, infoId: String, infoType: String, page: Int, size: Int): Call<Result<NewBookDetailBean>> =
        zn.BookRepository().getBookList(bookId, bookIds?.let { ArrayList<Int?>(it) }, infoId, infoType, page, size)

    /**
     * Same request as requestDetail, with the arguments unchanged.
     */
    fun getBookDetail(bookId: String, bookIds: List<Int>?, infoId: String, infoType: String, page: Int, size: Int) =
        requestDetail(bookId, bookIds, infoId, infoType, page, size)

}
