/*
 * Builds signed Retrofit calls for the book endpoints. Each method puts its request values into a
 * string map and passes that map to buildSign. It then forwards the resulting sign, timestamp and
 * nonce, together with the same values, to the matching ApiService method. The returned Call has
 * not run yet, so the caller must enqueue or execute it.
 */
package zn

import app.api.ApiService
import app.api.BaseRepository

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean

import retrofit2.Call

import java.util.ArrayList
import java.util.HashMap

class BookRepository: BaseRepository() {
    // 章节列表

    fun getChapterList(
        book_id:Int,
        page: Int,
        size:Int
    ): Call<Result<BookChapterListBean>> {
        val param = HashMap<String, String>()
        param["book_id"] = book_id.toString()
        param["page"] = page.toString()
        param["size"] = size.toString()
        val read = buildSign(false, param)
        // api() is cast to ApiService; this cast throws ClassCastException if api() returns any
        // other type.
        return (api() as ApiService).getBookChapters(
            read.sign,
            read.timestamp,
            read.nonce,
            book_id,
            page,
            size)
    }

    // 小说详情
    fun getBookDetail(
        book_id:String,
        comments:String="3"
    ): Call<Result<BookDetail>> {
        val param = HashMap<String, String>()
        param["book_id"] = book_id
        // The with_chapters and need_reply values are fixed. The same literals are passed to the
        // call below, so the signed map and the sent query stay the same.
        param["with_chapters"] = "0"
        param["with_comments"] = comments
        param["need_reply"] = "1"
        val read = buildSign(false, param)
        return (api() as ApiService).getBookDetail(
            read.sign,
            read.timestamp,
            read.nonce,
            book_id,
            "0",
            comments,
            "1")
    }

    // 按 info_id / info_type 分页查询书籍
    fun getBookList(
        book_id:String,
        book_ids: ArrayList<Int?>?,
        info_id: String,
        info_type: String,
        page: Int,
        size: Int,
    ): Call<Result<NewBookDetailBean>> {

        val param = HashMap<String, String>()
        // A null book_ids sends an empty string. A list such as [3, null, 7] becomes "3,null,7",
        // because joinToString writes null elements as "null".
        var idArrays = ""
        if (book_ids != null) {
            var requestIds: String? = book_ids.joinToString(",")
            if (requestIds != null) {
                idArrays = requestIds
            }
        }
        param["book_id"] = book_id
        param["book_ids"] = idArrays
        param["info_id"] = info_id
        param["info_type"] = info_type
        param["page"] = page.toString()
        param["size"] = size.toString()
        val read = buildSign(false, param)
        return (api() as ApiService).getBookList(
            read.sign,
            read.timestamp,
            read.nonce,
            book_id ,
            idArrays ,
            info_id ,
            info_type,
            page ,
            size
            )
    }
}
