/*
 * Builds the paged ranking list and loads ranking categories for the rank screen. loadRankPages
 * wraps each repository book as a UI item, appends a footer, optionally prepends a subtitle
 * header, then caches the flow in viewModelScope. loadRankCategory posts the result into
 * categoryData from a coroutine and returns that LiveData at once, so observers receive the value
 * later. Each RankUiModel subclass sets its uiType when constructed.
 */
package com.torbedor.read.kt.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.repository.RankRepository
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RankViewModel : BaseViewModel<RankCategoryBody, RankRepository>() {


    var pagingData: Flow<PagingData<BookItemBean>>? = null

    override fun createRepository(): RankRepository {
        return RankRepository()
    }

    fun loadRankPages(ruleData: RankRuleData?, ruleId: String = "0"): Flow<PagingData<RankUiModel>>? {
        // A non-null rankingId wins; otherwise ruleId is used, so a null ruleData with defaults
        // requests "0".
        val id = ruleData?.rankingId ?: ruleId
        // FULLY_COMPLETE holds the footer back until both the source and any remote loading report
        // no more pages.
        var dataList: Flow<PagingData<RankUiModel>> = repository.getRankBooksFlow(id)
            .map { pagingData ->
                pagingData.map<BookItemInRankList, RankUiModel> {
                    RankUiModel.RankBookViewUiModel(it)
                }.insertFooterItem(
                    item = RankUiModel.Footer(),
                    terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE
                )
            }
        if (ruleData?.content?.isNotBlank() == true) {
            val content = ruleData?.content
            if (content != null) {
                // SOURCE_COMPLETE shows the header once the source has nothing to prepend.
                dataList = dataList.map { pagingData ->
                    pagingData.insertHeaderItem(
                        item = RankUiModel.RankTypeSubTitle(content),
                        terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE
                    )
                }
            }
        }
        // Applied last, so the cached stream already holds the header and footer and can be
        // collected again without reloading.
        dataList = dataList.cachedIn(viewModelScope)
        return dataList
    }

    fun loadRankCategory(): MutableLiveData<RankCategoryBody> {
        viewModelScope.launch {
            try {
                val response = repository.getRankCategory()
                // A response that is not ok posts null, the same as an exception, so observers
                // treat null as failure.
                categoryData.postValue(if (response.isOk) response.body else null)
            } catch (e: Exception) {
                categoryData.postValue(null)
            }
        }
        return categoryData
    }

    sealed class RankUiModel {

        /**
         * Starts as TYPE_NONE and is overwritten in each subclass's init block.
         */
        var uiType: Int = TYPE_NONE

        companion object {
            const val TYPE_NONE: Int = 0
            const val TYPE_BOOK_ITEM: Int = 1
            const val TYPE_TITLE: Int = 2
            const val TYPE_FOOTER: Int = 3

        }

        /**
         * 排行榜每本书
         * @property bookItem BookItemInRankList
         */
        data class RankBookViewUiModel(val bookItem: BookItemInRankList) :
            RankUiModel() {
            init {
                uiType = TYPE_BOOK_ITEM
            }
        }

        /**
         * 排行榜分类名
         * @property title String
         */
        data class RankTypeSubTitle(
            val title: String
        ) : RankUiModel() {
            init {
                uiType = TYPE_TITLE
            }
        }


        /**
         * Footer is not a data class, so two instances are equal only by identity.
         */
        class Footer : RankUiModel() {
            init {
                uiType = TYPE_FOOTER
            }
        }

    }



}
