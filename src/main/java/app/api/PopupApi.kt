/*
 * Builds popup calls for popup info, preferred tags, reports, gifts, popups by book and, as a
 * suspend function, books recommended by a book. Most methods put their arguments into a map for
 * buildParams and pass its time, sign and params ahead of the raw arguments. getPopupInfoV2 and
 * getRecommendByBook pass their arguments straight to the service.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call

class PopupApi : BaseRepository() {

    fun getPopupInfoV2(isLaunch: Int): Call<Result<PopupInfoBeanV2>> {
        buildParams(false, null)
        return service.getPopupInfoV2("0", isLaunch)
    }

    fun setPreferTags(tags: String): Call<Result<Successful>> {
        val params = buildParams(false, mapOf("tags" to tags))
        return service.setPreferTags(params.time, params.sign, params.params, tags)
    }

    /**
     * The endpoint depends on bookid. With pop_id "7" and no bookid, the map is {pop_id=7} and
     * reportPopupV2 is used. With bookid "42", the map also gets book_id=42, and reportPopup
     * receives both ids.
     */
    fun reportPopup(pop_id: String, bookid: String? = null): Call<Result<Successful>> {
        val map = hashMapOf("pop_id" to pop_id)
        bookid?.let { map["book_id"] = it }
        val params = buildParams(false, map)
        return if (bookid == null) {
            service.reportPopupV2(params.time, params.sign, params.params, pop_id)
        } else {
            service.reportPopup(params.time, params.sign, params.params, pop_id, bookid)
        }
    }

    suspend fun getRecommendByBook(
        bookid: String,
        page: Int,
        size: Int,
    ): Result<RecommendByBooKBody>? {
        return service.getRecommendByBook(bookid, page, size)
    }

    fun giftPopup(pop_id: String, gift_id: String): Call<Result<Successful>> {
        val map = hashMapOf("pop_id" to pop_id, "gift_id" to gift_id)
        val params = buildParams(false, map)
        return service.obtainPopupGift(params.time, params.sign, params.params, pop_id, gift_id)
    }

    fun getPopupListByBook(bookid: String?): Call<Result<List<PopupBean>>> {
        // The map needs a non-null String, so a null bookid goes in as an empty string, while the
        // service receives the raw bookid, null included.
        val params = buildParams(false, mapOf("book_id" to (bookid ?: "")))
        return service.getPopupListByBook(params.time, params.sign, params.params, bookid)
    }
}
