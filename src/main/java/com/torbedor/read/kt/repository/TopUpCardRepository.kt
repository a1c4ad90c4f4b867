package com.torbedor.read.kt.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.TopUpCardItem
import retrofit2.HttpException
import java.io.IOException

class TopUpCardRepository: BaseRepository() {
    suspend fun getTopUpCardPage(status: Int, curPage:Int, pageSize:Int): Result<TopUpCardBody> {
        // Unlike getSpecialDetail, no commonParams are added here.
        return api().getRechargeVoucherList(status, curPage,pageSize)
    }

    /**
     * path is the status filter handed to each new paging source.
     */
    fun pagingTopUpCards(path: Int) = Pager(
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
        pagingSourceFactory = { TopUpCardPagingSource(this, path) }
    ).flow


    inner class TopUpCardPagingSource(
        val service: TopUpCardRepository,
        val status: Int
    ) : PagingSource<Int, TopUpCardItem>() {
        override fun getRefreshKey(state: PagingState<Int, TopUpCardItem>): Int? {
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
                // Same rule: prevKey 4 refreshes at page 5. On the first page, nextKey 2 gives
                // page 1.
                anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TopUpCardItem> {

            /**
             * 页码使用params.key来获取, 为空时从第1页开始
             */

            return try {
                val curPage = params.key ?: 1
                // The page size is fixed at 10 to match PagingConfig.
                val result = service.getTopUpCardPage(status,curPage,10)
                val body = result.body
                if (body == null) {
                    // A null body becomes an error rather than an empty list.
                    LoadResult.Error<Int, TopUpCardItem>(NullPointerException())
                } else {
                    var nextKey: Int? = null
                    // Paging ends when current_page reaches page_count. For example, 2 of 2 leaves
                    // nextKey null.
                    if (body.page.current_page < body.page.page_count) {
                        nextKey = body.page.current_page + 1
                    }

                    // 当前页大于1，则有前一页，prevKey = 当前页 - 1
                    var prevKey = if (body.page.current_page > 1) body.page.current_page - 1 else null

                    LoadResult.Page<Int, TopUpCardItem>(
                        data = body.data,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                }
            }catch (e: IOException){
                LoadResult.Error<Int, TopUpCardItem>(e)
            }catch (e: HttpException){
                LoadResult.Error<Int, TopUpCardItem>(e)
            }catch (e: Exception){
                // Failures of every type are returned as LoadResult.Error.
                LoadResult.Error<Int, TopUpCardItem>(e)
            }
        }
    }
}
