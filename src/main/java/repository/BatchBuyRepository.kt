package repository

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList

/**
 * The batch-buy requests: the batch options of a chapter range, its price and the download info
 * that buys it.
 */
class BatchBuyRepository : BaseRepository() {

    suspend fun getBatchList(bookId: String, startChapterId: String?): Result<BatchBuyItemList> =
        service.getBatchV3(bookId, startChapterId)

    /** The account-signed variant with the user's batch discounts. */
    suspend fun getBatchListV2(bookId: String, startChapterId: String?): Result<BatchBuyItemList> =
        service.getBatchDiscountPortrait(bookId, startChapterId)

    suspend fun getFeeInfo(bookId: String, startChapterId: String?, chapterCount: Int): Result<FeeResultBean> =
        service.getFeeChapterNewBatch(bookId, startChapterId, chapterCount)

    suspend fun getBatchDownloadInfo(
        bookId: String,
        startChapterId: String?,
        chapterCount: Int,
        couponKey: String?
    ): Result<DownloadBookBean> = service.batchBuyChapters(bookId, startChapterId, chapterCount, couponKey)
}
