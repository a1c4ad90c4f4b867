/*
 * Exposes a paged flow of top-up cards filtered by status. The flow is cached in viewModelScope,
 * so collectors share the loaded pages, and pagingData holds the flow from the latest call.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.repository.TopUpCardRepository
import kotlinx.coroutines.flow.Flow

class TopUpCardViewModel : ViewModel() {

    val repository = TopUpCardRepository()
    var pagingData: Flow<PagingData<TopUpCardItem>>? = null

    fun loadPagingData(status: Int): Flow<PagingData<TopUpCardItem>>? {
        // Each call builds and caches a fresh flow, which then replaces pagingData.
        val newData = repository.pagingTopUpCards(status).cachedIn(viewModelScope)
        pagingData = newData
        return newData
    }

    /** loadPagingData under the name the top-up card list calls. */
    fun getTopUpCardList(status: Int): Flow<PagingData<TopUpCardItem>>? = loadPagingData(status)
}
