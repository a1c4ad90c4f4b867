package vp

import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import readtask.ReadTimeTaskRepository

/**
 * The reader page's requests: a chapter's fee template, the page aggregation (fee template with
 * the chapters around it), the chapters the user owns and the read-time task.
 */
class ReaderService : BaseRepository() {

    private val readTimeTasks = ReadTimeTaskRepository()

    suspend fun fetchFeeTpl(bookId: String, chapterId: String, buttonShow: Int, track: String): Result<FeeResultBean>? {
        return service().getFeeChapterTpl(bookId, chapterId, buttonShow, track.ifEmpty { null })
    }

    /** The subscription variant of fetchFeeTpl. */
    suspend fun fetchFeeTplAlt(bookId: String, chapterId: String, buttonShow: Int, track: String): Result<FeeResultBean>? {
        return service().getFeeChapterSubscription(bookId, chapterId, buttonShow, track.ifEmpty { null })
    }

    suspend fun fetchFeeAggregation(
        bookId: String, chapter: String, next: Int, need_pre_next_line: Int, need_content: Int
    ): Result<ReadFeePageAggregation>? {
        return service().getChapterPageAggregation(bookId, chapter, next, need_pre_next_line, need_content)
    }

    suspend fun fetchFeeAggregationInNovelWorld(
        bookId: String, chapter: String, next: Int, need_pre_next_line: Int, need_content: Int
    ): Result<ReadFeePageAggregationInNovelWorld>? {
        return service().getChapterPageSubAggregation(bookId, chapter, next, need_pre_next_line, need_content)
    }

    suspend fun fetchUserAssetChapterIds(bookId: String): Result<UserAssetChapterIds> {
        return service().getUserAssetChapterIds(bookId)
    }

    suspend fun fetchReadTimeTask(): ReadTimeTask? = readTimeTasks.fetchReadTimeTask()
}
