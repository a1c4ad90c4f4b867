/*
 * Loads one subject's item list page by page through the api from BaseRepository and sends
 * donation requests for it. pagingSpecialItems exposes a Paging 3 flow whose factory builds a new
 * SpecialItemPagingSource for every paging generation. That source's load calls getSpecialDetail
 * with a page size of 10 and turns the returned page metadata into previous and next keys.
 * getRefreshKey picks a page near the last viewed position, so a refresh resumes there. A missing
 * body or a caught exception becomes a LoadResult.Error instead of being thrown.
 */
package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.SuccessfulInt
import entity.SpecialItemEntity
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

class SpecialItemsRepository : BaseRepository() {
     /**
      * The subject id, page and size go into the map handed to commonParams and are also passed
      * directly to the call, which takes only channel, version and token from the commonParams
      * result.
      */
     suspend fun getSpecialDetail(specialId: Int, curPageIndex: Int, pageSize: Int): Result<SpecialDetail> {
        val hashMap = HashMap<String, String>()
        hashMap["subject_id"] = specialId.toString()
        hashMap["current_page"] = curPageIndex.toString()
        hashMap["page_size"] = pageSize.toString()
        val params = commonParams(false, hashMap)
        return api().getWelfareSubject(
            params.channel,
            params.version,
            params.token,
            specialId,
            curPageIndex,
            pageSize
        )
    }


    /**
     * path becomes the query subject id. initialLoadSize equals pageSize, so the first load
     * matches the 10 items that load always requests.
     */
    fun pagingSpecialItems(path: Int) = Pager<Int, SpecialItemEntity>(
        PagingConfig(
            // 每页显示pageSize个数据
            pageSize = 10,
            // 距离底部还剩多少个元素时，就加载下一页
            prefetchDistance = 1,
            // 是否占位符
            enablePlaceholders = false,
            // 首次加载多少个数据
            initialLoadSize = 10
        ),
        pagingSourceFactory = { SpecialItemPagingSource(this, path) }
    ).flow


    /**
     * Returns an unexecuted Retrofit Call, so the caller must execute or enqueue it.
     */
    fun donateBook(specialId: Int, bookid: String): Call<Result<SuccessfulInt>> {
        val hashMap = HashMap<String, String>()
        hashMap["book_id"] = bookid
        hashMap["subject_id"] = specialId.toString()
        val params = commonParams(false, hashMap)
        return api().donateBook(
            params.channel,
            params.version,
            params.token,
            specialId,bookid
        )
    }

    class SpecialItemPagingSource(
        val service: SpecialItemsRepository,
        val query:Int
    ) : PagingSource<Int, SpecialItemEntity>() {
        override fun getRefreshKey(state: PagingState<Int, SpecialItemEntity>): Int? {
            /**
             * Return the next key to be used as [LoadParams.key] for subsequent calls to
             * [PagingSource.load] after [invalidate] is called.
             *
             * If null is returned, a `null` will be passed to [LoadParams.key] of the next
             * call to [PagingSource.load] triggered by [invalidate].
             *
             * The [state] parameter provides information on what items were most recently
             * accessed to help you select what the next [LoadParams.key] will be.
             */
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                // With an anchor page whose prevKey is 2, the refresh key is 3. On the first page
                // prevKey is null, so nextKey 2 minus 1 gives 1. If both keys are null, the result
                // is null and load restarts at page 1.
                anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpecialItemEntity> {
            return try {
                // Pages are 1-based, and a null key on the initial load or a refresh means page 1.
                val curPage = params.key ?: 1
                val result = service.getSpecialDetail(query,curPage,10)
                val body = result.body
                if (body == null) {
                    // A missing body becomes an error state, not an empty page.
                    LoadResult.Error<Int, SpecialItemEntity>(NullPointerException())
                } else {
                    var nextKey: Int? = null
                    // Keys follow the page number the server reports, not the requested curPage.
                    // Page 3 of 3 gives a null nextKey, which ends appending, while page 2 of 5
                    // gives 3.
                    if (body.page.currentPage < body.page.totalPage) {
                        nextKey = body.page.currentPage + 1
                    }

                    // 当前页大于1，则有前一页，prevKey = 当前页 - 1
                    var prevKey = if (body.page.currentPage > 1) body.page.currentPage - 1 else null

                    LoadResult.Page<Int, SpecialItemEntity>(
                        data = body.data,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }catch (e: IOException){
                LoadResult.Error<Int, SpecialItemEntity>(e)
            }catch (e: HttpException){
                LoadResult.Error<Int, SpecialItemEntity>(e)
            }catch (e: Exception){
                // All three catch branches wrap the caught exception in the same error result.
                LoadResult.Error<Int, SpecialItemEntity>(e)
            }
        }
    }
}
