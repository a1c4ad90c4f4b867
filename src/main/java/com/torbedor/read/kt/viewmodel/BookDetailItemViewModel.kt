/*
 * Builds and edits the ordered list of display items for one book's detail screen from a fetched
 * BookDetail and an optional recommendation list. loadBookDetail fetches the detail through the
 * repository and passes it to buildBookDetailItems, which stores the result in items. When the
 * book has no trial content, that step also starts loadRecommendations. The list ends up in one of
 * two layouts, chosen by trialMode, and the many small helper methods edit its tail based on that
 * layout. Most helpers return a count or position that the caller can use to refresh a view.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookModelItemDivider
import com.torbedor.read.kt.model.BookModelItemHeader
import com.torbedor.read.kt.model.BookModelItemRecommend
import com.torbedor.read.kt.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.model.BookModelItemStatus
import com.torbedor.read.kt.model.BookModelItemSummary
import com.torbedor.read.kt.model.BookModelItemTabBar
import com.torbedor.read.kt.model.BookModelItemTag
import com.torbedor.read.kt.model.BookModelItemThree
import com.torbedor.read.kt.model.BookModelItemThresholdText
import com.torbedor.read.kt.model.BookModelItemTitle
import com.torbedor.read.kt.model.BookModelItemTrialContent
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem

import repository.BookDetailService
import repository.RecommendService

import fk.b
import fk.d_2
import fk.q_2

import pm.StringUtil

class BookDetailItemViewModel : BaseViewModel<IBookModelItem, BookDetailService>() {

    /**
     * Assigned from outside; because it is lateinit, reading it before assignment throws.
     */
    lateinit var infoType: String
    lateinit var infoId: String
    var fragment: BookDetailItemFragment? = null

    var recommendList: List<RecommendItem>? = null

    var bookDetail: BookDetail? = null

    var trialContentItem: IBookModelItem? = null

    /**
     * Set by buildBookDetailItems and read by removeLoadingItem and appendRecommendations to
     * choose which layout to assume.
     */
    var trialMode = false
    var recommendLoaded = false
    var thresholdText: BookModelItemThresholdText? = null

    val recommendLiveData = MutableLiveData<List<RecommendItem>>()

    private val recommendService = RecommendService()

    var bookId: String = ""
    /**
     * Replaced on every successful build and edited in place by the helpers below, so its order is
     * the order of rows.
     */
    var items = mutableListOf<IBookModelItem>()
    /**
     * Without recommendations this holds exactly three entries: a divider, a title and a status.
     * appendRecommendations puts fetched entries in front of them.
     */
    var recommendItems = mutableListOf<IBookModelItem>()
    /**
     * A single shared instance; index and error are changed on it rather than making a new one.
     */
    var loadingItem = BookModelItemRecommendLoading(0, false)

    override fun createRepository(): BookDetailService {
        return BookDetailService()
    }

    /**
     * Type 0 gets ".ebk3" and anything else gets ".epub", so full_name "x" with type 1 gives the
     * book dir plus "x.epub".
     */
    fun getBookFilePath(): String? {
        val detail = bookDetail ?: return ""
        val ext = if (detail.type == 0) ".ebk3" else ".epub"
        return PATH.getBookDir() + detail.full_name + ext
    }

    fun getItemCount(): Int = items.size

    fun loadBookDetail(): MutableLiveData<List<IBookModelItem>> {
        // With no id nothing is fetched or posted, and the caller gets the LiveData unchanged.
        if (bookId.isEmpty()) return listData()
        // A list that is already built is posted again instead of being fetched twice.
        if (items.isNotEmpty()) {
            listData().postValue(items)
            return listData()
        }
        getRepository().getBookDetail(bookId).a(object : d_2<Result<BookDetail>> {
            override fun a(call: b<Result<BookDetail>>, t: Throwable) {
                // Any failure posts null, so observers must treat null as a failed load.
                listData().postValue(null)
            }

            override fun a(call: b<Result<BookDetail>>, response: q_2<Result<BookDetail>>) {
                if (response.a()?.isOk == true) {
                    listData().postValue(buildBookDetailItems(response.a()?.body))
                } else {
                    listData().postValue(null)
                }
            }
        })
        return listData()
    }

    fun buildBookDetailItems(detail: BookDetail?): List<IBookModelItem>? {
        // Rejects a missing detail, a non-positive id or an empty name. In that case bookDetail
        // and items stay as they were.
        if (detail == null || detail.id <= 0 || StringUtil.isEmpty(detail.name)) return null
        this.bookDetail = detail

        val resultItems = mutableListOf<IBookModelItem>()
        // Numbers the dividers in sequence. With tags the dividers get 2 and 4 and the recommend
        // divider gets 5; without tags they get 2 and then 3.
        var divider = 2
        val author = if (!detail.authors.isNullOrEmpty()) detail.authors!![0].name else ""

        resultItems.add(BookModelItemHeader())

        resultItems.add(BookModelItemSummary(detail.name, author, "", detail.popular_count, detail.description, detail.chapter_count, detail.is_complete))
        if (!detail.tags.isNullOrEmpty()) {
            resultItems.add(BookModelItemDivider(divider))
            divider++
            resultItems.add(BookModelItemTag(detail.tags!!))
            divider++
        }
        resultItems.add(BookModelItemDivider(divider++))

        recommendItems = mutableListOf()
        recommendItems.add(BookModelItemDivider(divider))
        recommendItems.add(BookModelItemTitle(APP.getString(R.string.book_detail_bookinfo)))

        val payModeInfo = detail.priceInfo
        val bookInfoText = APP.getString(R.string.book_detail_up_time) + detail.put_away_date
        // Reads indexes 0 and 1 of priceInfo, so it expects at least two entries there.
        recommendItems.add(BookModelItemStatus(payModeInfo[0], payModeInfo[1], detail.endTime, detail.status, detail.wordCount, bookInfoText))

        // Without trial content the recommendations are loaded; otherwise the trial text is shown
        if (detail.trial_content.isNullOrEmpty()) {
            trialMode = false
            // Non-trial layout is header, summary, optional divider and tag, divider, loadingItem,
            // then the three recommendItems. This puts loadingItem fourth from the end.
            loadingItem.index = divider
            resultItems.add(loadingItem)
            resultItems.addAll(recommendItems)
            // Called after loadingItem is in place, so a failure can set its error flag.
            loadRecommendations()
        } else {
            trialMode = true
            resultItems.add(BookModelItemTabBar())
            trialContentItem = BookModelItemTrialContent(detail.trial_content)
            resultItems.add(trialContentItem!!)
        }

        this.items = resultItems
        return resultItems
    }

    fun appendThresholdText(): Boolean {
        if (thresholdText == null) {
            thresholdText = BookModelItemThresholdText(APP.getString(R.string.pull_to_enter_read))
        }
        // contains uses equality, so the text is added at most once while it stays in the list,
        // and never to an empty list.
        if (items.isEmpty() || items.contains(thresholdText)) return false
        items.add(thresholdText!!)
        return true
    }

    fun removeTrailingGroup(): Int {
        var removed = 0
        // Each check runs only if the previous type was removed or absent, so it strips at most
        // one 19, then one 18, then one 14, in that order.
        if (items.isNotEmpty() && items.last().getType() == 19) { items.removeLast(); removed++ }
        if (items.isNotEmpty() && items.last().getType() == 18) { items.removeLast(); removed++ }
        if (items.isNotEmpty() && items.last().getType() == 14) { items.removeLast(); removed++ }
        return removed
    }

    fun removeTrailingDividers(): Int {
        var removed = 0
        // Checks type 19 and then type 18 at the end, only when more than two items exist.
        if (items.size > 2) {
            if (items.last().getType() == 19) { items.removeLast(); removed++ }
            if (items.last().getType() == 18) { items.removeLast(); removed++ }
        }
        return removed
    }

    fun removeLoadingItem(): Int {
        if (trialMode) {
            if (items.size > 0 && items.last().getType() == 15) {
                items.removeLast()
                return items.size
            }
        } else {
            // In the non-trial layout the loading row sits before the three recommend rows. For a
            // 7-item list without tags it is at index 3; after removal the method returns 6 - 3 =
            // 3, its former position.
            if (items.size > 3 && items[items.size - 4].getType() == 15) {
                items.removeAt(items.size - 4)
                return items.size - 3
            }
        }
        return -1
    }

    fun removeRecommendTail(): Int {
        var removed = 0
        if (items.size > 0 && items.last().getType() == 15) {
            items.removeLast()
            removed++
        }
        // Drops as many trailing rows as recommendItems holds, but only when the last row has type
        // 6.
        if (items.size > recommendItems.size && items.last().getType() == 6) {
            repeat(recommendItems.size) { items.removeLast() }
            removed += recommendItems.size
        }
        return removed
    }

    fun addLoadingItem(): Int {
        // After stripping a trailing 19 and 18, a trailing 14 is swapped for loadingItem at the
        // same position, and that index is returned. Otherwise it returns -1, even if rows were
        // already removed.
        if (items.size > 0 && items.last().getType() == 19) items.removeLast()
        if (items.size > 0 && items.last().getType() == 18) items.removeLast()
        if (items.size > 0 && items.last().getType() == 14) {
            items.removeLast()
            loadingItem.index = items.size
            items.add(loadingItem)
            return items.size - 1
        }
        return -1
    }

    fun appendEndMarker(): Boolean {
        // Avoids a second end marker and never adds one to an empty list.
        if (items.isNotEmpty() && items.last().getType() != 19) {
            items.add(EndMarkerItem())
            return true
        }
        return false
    }

    fun appendTrialItem(): Int {
        // Returns 1 when the trial row was appended and 0 otherwise, as a count for the caller.
        if (recommendItems.isNotEmpty() && items.size > 0 && items.last().getType() != 14 && trialContentItem != null) {
            items.add(trialContentItem!!)
            return 1
        }
        return 0
    }

    fun appendRecommendItems(): Int {
        if (recommendItems.isNotEmpty() && items.size > 0 && items.last().getType() != 6) {
            items.addAll(items.size, recommendItems)
        }
        return 0
    }

    private fun hasRecommendHeader(): Boolean {
        return items.any { it.getType() == 16 }
    }

    /** Trailing marker item of type 19. */
    class EndMarkerItem : IBookModelItem {
        override fun getType(): Int = 19
    }

    fun appendRecommendations(recommendations: List<RecommendItem>): Int {
        if (items.isEmpty()) return 0
        // Once a type 16 row exists, later results are ignored and nothing is inserted.
        if (hasRecommendHeader()) return 0
        recommendList = recommendations

        var insertCount = 0
        if (recommendations.isEmpty()) {
            // With an empty result only trial mode appends the plain info rows. The non-trial
            // layout already contains them.
            if (trialMode) {
                items.addAll(recommendItems)
                insertCount = recommendItems.size
            }
        } else {
            val recommends = recommendations.map { item ->
                BookModelItemRecommend(
                    item.book_id, item.book_name, item.author, item.desc,
                    item.score, item.pic_url, item.popular_count
                )
            }
            // Putting the fetched rows first lets trial mode append recommendations, divider,
            // title and status in a single addAll.
            recommendItems.addAll(0, recommends)
            if (trialMode) {
                items.addAll(recommendItems)
                insertCount = recommendItems.size
            } else {
                // Insert the title and recommendations before the last three items
                val recommendSize = items.size - 3
                items.add(recommendSize, BookModelItemTitle(APP.getString(R.string.label_trending_stories)))
                items.addAll(items.size - 3, recommends)
                insertCount = recommends.size + 1
            }
        }
        // Set only when the method gets past its early returns.
        recommendLoaded = true
        return insertCount
    }

    /**
     * Collects up to three entries starting at rawIndex and stamps each with its position. With
     * rawIndex 3 and 5 entries it takes indexes 3 and 4.
     */
    private fun buildRecommendThree(rawIndex: Int, data: List<RecommendItem>): BookModelItemThree {
        val threeItem = BookModelItemThree(mutableListOf())
        val dataSize = data.size
        for (index in 0 until 3) {
            val recommendIndex = rawIndex + index
            if (recommendIndex >= dataSize) break
            data[recommendIndex].index = recommendIndex
            threeItem.list.add(data[recommendIndex])
        }
        return threeItem
    }

    fun loadRecommendations(): MutableLiveData<List<RecommendItem>> {
        // A stored non-empty list is posted again without a new request. An empty list is fetched
        // again.
        if (!recommendList.isNullOrEmpty()) {
            recommendLiveData.postValue(recommendList)
            return recommendLiveData
        }
        recommendService.getRecommendList(bookId).a(object : d_2<Result<Data<List<RecommendItem>>>> {
            override fun a(call: b<Result<Data<List<RecommendItem>>>>, t: Throwable) {
                loadingItem.error = true
                recommendLiveData.postValue(null)
            }
            override fun a(call: b<Result<Data<List<RecommendItem>>>>, response: q_2<Result<Data<List<RecommendItem>>>>) {
                val result = response.a()
                if (result?.isOk == true) {
                    // A successful response with no data posts an empty list, so observers can
                    // tell it apart from the null that signals failure.
                    recommendLiveData.postValue(result.body?.data ?: kotlin.collections.emptyList())
                } else {
                    loadingItem.error = true
                    recommendLiveData.postValue(null)
                }
            }
        })
        return recommendLiveData
    }

}
