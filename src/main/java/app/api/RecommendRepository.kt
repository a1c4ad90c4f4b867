/*
 * Fetches and reports the bookshelf recommendation. Neither method lets an exception reach the
 * caller; the fetch answers null and the report only logs.
 */
package app.api

import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.RecommendBookOnShelf

/** 书架推荐。 */
class RecommendRepository : BaseRepository() {

    /**
     * 静默拉取推荐；请求失败或出错时返回 null。
     */
    suspend fun fetchRecommendBook(): RecommendBookOnShelf? {
        return try {
            val res = service().getBookshelfRecommend()
            // An ok result with a null body also yields null, so callers cannot tell it apart from
            // a failure.
            if (res.isOk()) res.body else null
        } catch (e: Exception) {
            null
        }
    }

    /** 上报 UV；失败时只记录日志。 */
    suspend fun reportUv(testId: Int, bookId: Int) {
        // The ok and error branches log at the same level and differ only in including res.code.
        runCatching {
            val res = service().reportRecommendBook(testId, bookId)
            if (res.isOk()) {
                LOG.E("recommend", " reportUV " + res.msg)
            } else {
                LOG.E("recommend", " reportUV code " + res.code + " " + res.msg)
            }
        }.onFailure {
            LOG.E("recommend", " reportUV error " + it.message)
        }
    }
}
