/*
 * Builds the billing and chapter-purchase requests and forwards them to ApiService. Most methods
 * suspend and return the service Result unchecked. fetchFeeBatch alone returns a Retrofit Call,
 * and it is the only one that computes headers through commonParams. The subscription and
 * fee-template methods URL-encode the caller's previous-page info into the track argument, and
 * send null when that info is empty.
 */
package app.api

import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import java.net.URLEncoder
import nn.AdConfigRepository as RequestParams
import retrofit2.Call

// 计费请求集中在本文件同一个 Repository 类中。
class FeeRepository : BaseRepository() {

    /**
     * Only bookId, chapterId and adType reach donateChapter; chapterId stays an Int.
     */
    suspend fun fetchDownloadBook(
        bookId: String, chapterId: Int, adType: String
    ): Result<DownloadBookBean> {
        mutableMapOf<String, String>().apply {
            this["book_id"] = bookId
            this["chapter_id"] = chapterId.toString()
        }
        return service().donateChapter(
            book_id = bookId, chapter_id = chapterId, ad_type = adType
        )
    }

    suspend fun fetchWatchAdDownloadInfo(
        chapterId: String, bookId: String
    ): Result<WatchAdDownloadInfo> {

        // When AppsFlyer returns no UID, an empty string is sent as afid.
        val auid = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()) ?: ""
        return service().getAdBillingTemplate(
            media = RequestParams.getFreeNovelType(),
            afid = auid,
            adType = "rewarded",
            position = "unlock_rewarded",
            chapterId = chapterId,
            bookId = bookId
        )
    }

    suspend fun fetchBookPrice(bookId: String): Result<BookPrice> {
        return service().getBookPrice(bookId = bookId)
    }

    /**
     * Without a startChapterId, the options start from "0".
     */
    fun fetchFeeBatch(bookId: String, startChapterId: String = "0"): Call<Result<FeeBatchBean>> {
        val params = mutableMapOf<String, String>().apply {
            this["book_id"] = bookId
            this["start_chapter_id"] = startChapterId
        }
        // Headers are built unsigned (useSign false) over book_id and start_chapter_id. Their
        // three values are passed positionally, in the accountSign, sign, client order that
        // getBatchOptions takes.
        val request = commonParams(false, params)
        return service().getBatchOptions(
            request.accountSign,
            request.sign,
            request.client,
            bookId = bookId,
            startChapterId = startChapterId
        )
    }

    suspend fun fetchFeeBookSubscription(bookId: String, prePageInfo: String): Result<FeeResultBean> {
        // URLEncoder.encode uses form encoding, so "from=home page" becomes "from%3Dhome+page". An
        // empty string is sent as a null track rather than an empty one.
        val encodedPrePageInfo =
            if (!TextUtils.isEmpty(prePageInfo)) URLEncoder.encode(prePageInfo) else null
        return service().getFeeBookSubscription(
            bookId = bookId, track = encodedPrePageInfo
        )
    }


    suspend fun fetchFeeChapterSubscription(
        bookId: String, chapterId: String, buttonShow: Int, prePageInfo: String
    ): Result<FeeResultBean> {
        // Same track encoding as in fetchFeeBookSubscription.
        val encodedPrePageInfo =
            if (!TextUtils.isEmpty(prePageInfo)) URLEncoder.encode(prePageInfo) else null
        return service().getFeeChapterSubscription(
            bookId = bookId,
            chapterId = chapterId,
            buttonShow = buttonShow,
            track = encodedPrePageInfo
        )
    }

    suspend fun fetchFeeChapter(
        bookId: String, chapterId: String, buttonShow: Int, prePageInfo: String
    ): Result<FeeResultBean> {
        // Same track encoding as in fetchFeeBookSubscription.
        val encodedPrePageInfo =
            if (!TextUtils.isEmpty(prePageInfo)) URLEncoder.encode(prePageInfo) else null
        return service().getFeeChapterTpl(
            bookId = bookId,
            chapterId = chapterId,
            buttonShow = buttonShow,
            track = encodedPrePageInfo
        )
    }

    suspend fun fetchFeeResult(bookId: String, prePageInfo: String): Result<FeeResultBean> {
        // Same track encoding as in fetchFeeBookSubscription.
        val encodedPrePageInfo =
            if (!TextUtils.isEmpty(prePageInfo)) URLEncoder.encode(prePageInfo) else null
        return service().getFeeBook(bookId = bookId, track = encodedPrePageInfo)
    }


    /**
     * By default, BATCH_PRELOAD_CHAPTER_COUNT (10) chapters are requested, starting at chapterId.
     */
    suspend fun fetchChapterBatch(
        bookId: String, chapterId: Int, batchCount: Int = BATCH_PRELOAD_CHAPTER_COUNT
    ): Result<HashMap<String, String>> {
        mutableMapOf<String, String>().apply {
            this["book_id"] = bookId
            this["chapter_id"] = chapterId.toString()
            this["chapter_count"] = batchCount.toString()
        }
        return service().getChapterContentBatch(
            book_id = bookId, start_chapter = chapterId, chapter_count = batchCount
        )
    }

    /**
     * bookId is the only argument sent to getMaxDiscountByPortrait.
     */
    suspend fun fetchMaxDiscountBanner(bookId: String): Result<MaxDiscountBanner> {
        return service().getMaxDiscountByPortrait(bookId = bookId)
    }
}
