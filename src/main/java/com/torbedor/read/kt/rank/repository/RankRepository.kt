/*
 * Fetches ranking categories and ranked book pages from the API service, and exposes one ranking's
 * books as a Paging 3 flow. getRankBooksFlow builds a Pager whose factory creates a new
 * BookListPagingSource each time paging is invalidated. Each load asks getRankBooks for one page
 * number of 10 items, then derives the previous and next keys from the returned page info. Any
 * Exception thrown while loading, including a missing page field, becomes a LoadResult.Error
 * rather than propagating.
 */
package com.torbedor.read.kt.rank.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody

import app.api.ApiService
import app.api.BaseRepository

import kotlinx.coroutines.flow.Flow

import retrofit2.HttpException

import java.io.IOException

class RankRepository : BaseRepository() {

    suspend fun getRankCategory(): Result<RankCategoryBody> {
        return service().getRankingCategories()
    }

    suspend fun getRankBooks(rankRuleId: String, current_page: Int): Result<RankBookListBody> {
        // Page size is fixed at 10 here, matching the Pager's pageSize and initialLoadSize, so
        // each page number maps to exactly one loaded page.
        return service().getRankingBooks(rankRuleId, current_page, 10)
    }

    fun getRankBooksFlow(rankRuleId: String): Flow<PagingData<BookItemInRankList>> {
        return Pager(PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false,initialLoadSize = 10),
            pagingSourceFactory = { BookListPagingSource(this, rankRuleId) }).flow
    }

    inner class BookListPagingSource(private val service: RankRepository, private val rankRuleId: String) :
        PagingSource<Int, BookItemInRankList>() {
        override fun getRefreshKey(state: PagingState<Int, BookItemInRankList>): Int? {
            // Returning null here makes the refresh call load with a null key, which starts again
            // from page 1.
            val anchorPosition = state.anchorPosition ?: return null
            // Prefer the page after the closest page's previous key, else the one before its next key
            return state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookItemInRankList> {
            try {
                // A null key, on the first load or on a refresh with no anchor, means page 1.
                val nextPageNumber = params.key ?: 1
                val results = service.getRankBooks(rankRuleId, nextPageNumber)
                val bookList = results.body
                if (bookList == null) {
                    return LoadResult.Error(throwable = NullPointerException())
                } else {
                    // Example: currentPage 3 of totalPage 5 gives nextKey 4 and prevKey 2. On page
                    // 1 prevKey is null, and on the last page nextKey is null, so paging stops in
                    // that direction.
                    val nextKey = if (bookList.page!!.currentPage < bookList.page.totalPage) {
                        bookList.page.currentPage + 1
                    } else null
                    val prevKey = if (bookList.page.currentPage > 1) {
                        bookList.page.currentPage - 1
                    } else null
                    return LoadResult.Page(bookList.data, prevKey, nextKey)
                }
            } catch (e: IOException) {
                return LoadResult.Error(e)
            } catch (e: HttpException) {
                return LoadResult.Error(e)
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }
        }

    }
}
