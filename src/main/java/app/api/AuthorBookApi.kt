/*
 * Builds calls for author book search, gift redemption, search tags, chapter content and book
 * recommendations. Each method first passes its arguments as a string map to buildParams. It then
 * hands the result's time, sign and params fields to the matching service method, followed by the
 * same arguments in their original types. Only redeemGift passes true as the first buildParams
 * argument, and every method returns an unexecuted Retrofit Call.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.RalvaRenBody
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call

class AuthorBookApi : BaseRepository() {
    /**
     * current_page and page_size default to 1 and 10. The map gets them as strings such as "1" and
     * "10", while the service gets the Int values.
     */
    fun searchAuthorBooks(
        author_name: String,
        current_page: Int = 1,
        page_size: Int = 10
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>> {
        val collection = buildParams(
            false,
            mapOf(
                "author_name" to author_name,
                "current_page" to current_page.toString(),
                "page_size" to page_size.toString()
            )
        )
        return service.searchAuthorBooks(
            collection.time,
            collection.sign,
            collection.params,
            author_name,
            current_page,
            page_size
        )
    }

    /**
     * The gift_key goes both into the buildParams map and straight to obtainGift.
     */
    fun redeemGift(gift_key: String): Call<Result<Successful>> {
        val collection = buildParams(true, hashMapOf("gift_key" to gift_key))
        return service.obtainGift(collection.time, collection.sign, collection.params, gift_key)
    }

    fun getSearchTags(book_id: String): Call<Result<RalvaRenBody>> {
        val collection = buildParams(false, mapOf("book_id" to book_id))
        return service.getSearchTags(
            collection.time,
            collection.sign,
            collection.params,
            book_id
        )
    }

    /**
     * chapter_id defaults to "1", so getBookName, which passes only book_id, always asks for that
     * chapter.
     */
    fun getBookChapterContent(
        book_id: String,
        chapter_id: String = "1"
    ): Call<Result<String>> {
        val collection = buildParams(false, hashMapOf("book_id" to book_id, "chapter_id" to chapter_id))
        return service.getBookChapterContent(
            collection.time,
            collection.sign,
            collection.params,
            book_id,
            chapter_id
        )
    }

    /** The first chapter's text of a recommended book, as RecommendViewModel shows it. */
    fun getBookName(book_id: String): Call<Result<String>> = getBookChapterContent(book_id)

    /**
     * author_name has a default and is put into the map even when omitted, so the map always holds
     * both keys.
     */
    fun getRecommendBookV2(book_id: String, author_name: String = ""): Call<Result<AuthorBookData>> {
        val collection = buildParams(false, hashMapOf("book_id" to book_id, "author_name" to author_name))
        return service.getRecommendBookV2(
            collection.time,
            collection.sign,
            collection.params,
            book_id,
            author_name
        )
    }

    /**
     * Takes the same parameters and builds the same map as getRecommendBookV2, but calls a
     * different service method and returns a RecommendBody.
     */
    fun getRecommendBook(book_id: String, author_name: String = ""): Call<Result<RecommendBody>> {
        val collection = buildParams(false, hashMapOf("book_id" to book_id, "author_name" to author_name))
        return service.getRecommendBook(
            collection.time,
            collection.sign,
            collection.params,
            book_id,
            author_name
        )
    }

    /** getRecommendBook under the name RecommendViewModel calls; its second value is the author name. */
    fun recommend(book_id: String, author_name: String): Call<Result<RecommendBody>> =
        getRecommendBook(book_id, author_name)
}
