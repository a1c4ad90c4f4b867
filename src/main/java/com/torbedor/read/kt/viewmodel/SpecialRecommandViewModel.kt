/*
 * Turns a repository's paged SpecialItem stream for one special id into RecommendUiModel paging
 * data. Each item is wrapped as an Item, and one Footer is added at the end. The resulting flow is
 * cached in viewModelScope.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import com.torbedor.read.kt.repository.SpecialItemsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import recommend.RecommendUiModel
import special.SpecialItem

class SpecialRecommandViewModel(
    private val specialDao: SpecialItemsRepository
) : ViewModel() {

    private var pagingFlow: Flow<PagingData<RecommendUiModel>>? = null

    /**
     * Each call builds and caches a new flow and replaces the stored pagingFlow.
     */
    fun loadSpecialItems(specialItemId: Int): Flow<PagingData<RecommendUiModel>>? {
        val repos: Flow<PagingData<SpecialItem>> = specialDao.pagingItems(specialItemId)
        pagingFlow = repos.map {
            it.map<SpecialItem, RecommendUiModel> { item -> RecommendUiModel.Item(item) }
        }.map {
            // SOURCE_COMPLETE adds the footer once the paging source reports that it has no more
            // pages to append.
            it.insertFooterItem(
                terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                item = RecommendUiModel.Footer()
            )
        }.cachedIn(viewModelScope)
        return pagingFlow
    }

}
