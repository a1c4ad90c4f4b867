/*
 * Builds the item lists for a book detail screen and fetches the recommended books shown with
 * them. loadDetailItems requests the book detail through the repository, waits briefly, then turns
 * it into a list with buildDetailItems and posts that list to the base live data. buildDetailItems
 * also rebuilds the separate items list and caches its result, which later loads reuse.
 * addRecommendItems checks that cache before inserting recommendations at the head of items.
 * loadRecommendItems posts recommendations to recommendLiveData and marks the shared loading model
 * as errored on failure. topicId must be set first: the requests, navigation and like calls all
 * send it.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import app.api.AuthorBookApi
import app.deeplink.AnalyticsHelper

import zn.BookRepository

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemDivider
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.viewmodel.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import strings.isNullWord

class BookDetailItemViewModel : BaseViewModel<List<IBookModelItem>, BookRepository>() {
    /**
     * Filled by loadRecommendItems: null after a failure or a non-ok result, and an empty list
     * when an ok result carries no data.
     */
    val recommendLiveData = MutableLiveData<List<RecommendItem>>()

    private val authorBookApi = AuthorBookApi()

    /**
     * While empty, loadDetailItems returns the live data without posting anything.
     */
    var topicId: String = ""

    lateinit var infoId: String

    lateinit var infoType: String

    /**
     * Set only by addRecommendItems; once it is non-empty, loadRecommendItems reposts it instead
     * of requesting again.
     */
    var recommendItems: List<RecommendItem>? = null

    var detailFragment: BookDetailItemFragment? = null

    var bookDetail: BookDetail? = null

    /**
     * Written by buildDetailItems; true only when trial content remains after hideTrial is
     * applied.
     */
    var isTabBarShown = false

    /**
     * When true, buildDetailItems clears the book's trial content before checking it, so the tab
     * bar gives way to a plain title.
     */
    var hideTrial = false

    var isRecommendAdded = false

    private var titleComment: BookModelItemTitleComment? = null

    /**
     * buildDetailItems places this at the head of items and sets its index, and the recommendation
     * callbacks set its isError, so whoever shows it sees those changes.
     */
    var loadingModel: BookModelItemRecommendLoading


    /**
     * Opens fragment 2 with only the topic id, unlike openComment, which also passes the chosen
     * comment.
     */
    fun viewAllComments() {
        val bundle = Bundle()
        bundle.putString("topicId", topicId)
        BookStoreFragmentManager.getInstance().startFragment(2, bundle)
        BEvent.firebaseEvent("book_detail_click", "viewall")
    }

    /**
     * The list from the last successful buildDetailItems; while it is non-empty, loadDetailItems
     * skips the network.
     */
    var cachedDetailItems: List<IBookModelItem> = ArrayList<IBookModelItem>()

    fun loadDetailItems(): MutableLiveData<List<IBookModelItem>> {
        if (topicId.isEmpty()) {
            return liveData()
        } else {
            if (cachedDetailItems.isNotEmpty()) {
                liveData().postValue(cachedDetailItems)
            } else {
                // Even on success the posted value can be null, because buildDetailItems returns
                // null for a detail that fails its id or name check.
                api().getBookDetail(topicId, "3").enqueue(object : Callback<Result<BookDetail>> {
                    override fun onFailure(call: Call<Result<BookDetail>>, t: Throwable) {
                        liveData().postValue(null)
                    }

                    override fun onResponse(call: Call<Result<BookDetail>>, response: Response<Result<BookDetail>>) {
                        val resultBookDetail = response.body()
                        if (resultBookDetail != null && resultBookDetail.isOk) {
                            // Building and posting happen 300 ms after the response arrives, not
                            // inside the callback itself.
                            APP.runDelayed(300L) {
                                val arrayList = buildDetailItems(resultBookDetail.body)
                                liveData().postValue(arrayList)
                            }
                        } else {
                            liveData().postValue(null)
                            // The error code is null when the response had no body.
                            AnalyticsHelper.trackPairs("book_details_expose",
                                    "book_id", topicId,
                                    "is_normal_expose", false,
                                    "error_code", resultBookDetail?.code?.toString()
                            )
                        }
                    }
                })
            }
            return liveData()
        }
    }

    // removes the first item when it has type 15
    fun removeLeadingItem(): Int {
        // Returns 1 after a removal and -1 when the list is empty or the head has another type.
        return if (!items.isEmpty() && items[0].type == 15) {
            items.removeAt(0)
            1
        } else {
            -1
        }
    }

    /**
     * Rebuilt by buildDetailItems; removeLeadingItem and addRecommendItems edit it in place.
     */
    var items: MutableList<IBookModelItem> = arrayListOf()

    /**
     * Locks on this view model, so concurrent calls insert one at a time.
     */
    @Synchronized
    fun addRecommendItems(fromList: List<RecommendItem>): Int {
        // Nothing is inserted and 0 is returned for an empty list, or when the cached detail items
        // hold any item of type 16.
        return if (fromList.isEmpty() || hasCommentTitle()) {
            0
        } else {
            recommendItems = fromList

            val bookModels = fromList
                    .map { m ->
                        BookModelItemRecommend(
                                bookId = m.book_id,
                                bookName = m.book_name,
                                author = m.author,
                                desc = m.desc,
                                score = m.score,
                                coverUrl = m.pic_url,
                                hotCount = m.popular_count)
                    }

            // Recommendations keep their source order and go before the loading model. For
            // example, a four-entry items list plus three recommendations returns 7.
            items.addAll(0, bookModels)
            isRecommendAdded = true

            items.size
        }
    }

    fun openComment(commentBean: CommentBean?) {
        val bundle = Bundle()
        bundle.putString("topicId", topicId)
        bundle.putSerializable("commentBean", commentBean)
        BookStoreFragmentManager.getInstance().startFragment(2, bundle)
    }

    fun buildDetailItems(bean: BookDetail?): List<IBookModelItem>? {
        // A rejected bean leaves bookDetail, items and the cache untouched.
        if (bean == null || bean.id <= 0 || bean.name.isNullWord()) {
            return null
        }
        bookDetail = bean

        val itemList = ArrayList<IBookModelItem>()
        itemList.add(BookModelItemSummary(bean.name, bean.authors, "",
                bean.popular_count, bean.description,
                bean.chapter_count, bean.score, bean.is_complete, bean.delay_info));

        // index numbers the dividers and ends up on loadingModel. With tags, two or more comments
        // and trial content, the first dividers get 1 and 3 and index reaches 7. With none of
        // these, the first divider gets 1 and index reaches 4.
        var index = 1
        if (!bean.tags.isNullOrEmpty()) {
            // 加入标题分隔线
            itemList.add(BookModelItemDivider(index++))
            itemList.add(BookModelItemTag(bean.tags))
            index++
        }
        // 评论分隔线
        itemList.add(BookModelItemDivider(index++))
        // 第一个阅读评论为空时显示为“无评论”
        val comment = bean.comment?.data
        if (!comment.isNullOrEmpty()) {
            titleComment = BookModelItemTitleComment(APP.getString(R.string.label_top_reviews), APP.getString(R.string.book_detail_all_comment))
            itemList.add(titleComment!!)
            index++
            // 只要一条评论时直接使用可以点击的评论item
            if (comment.size == 1) {
                // A single comment is added as an item itself rather than wrapped in a comment
                // list.
                itemList.add(comment[0])
            } else {
                itemList.add(BookModelItemCommentList(comment))
            }
        } else {
            // 评论第一没留评论时也要加上可以查看最新评论的按钮
            if (bean.comment?.has_comment == true) {
                titleComment = BookModelItemTitleComment(APP.getString(R.string.label_top_reviews), APP.getString(R.string.book_detail_all_comment))
                itemList.add(titleComment!!)
                // Pre-increment gives this divider the bumped value, so index ends one step
                // higher, the same as in the other branches.
                itemList.add(BookModelItemDivider(++index))
            } else {
                itemList.add(BookModelItemTitle(APP.getString(R.string.label_top_reviews)))
                itemList.add(BookModelItemNoComment())
                index++
            }
        }
        // Advances index once more after the comment block, whichever branch ran.
        index++

        if (hideTrial) {
            // Mutates the passed-in bean, so bookDetail also holds the cleared trial content.
            bean.trial_content = ""
        }
        val trialContent = bean.trial_content
        if (trialContent == null || trialContent.isEmpty()) {
            isTabBarShown = false

            itemList.add(BookModelItemTitle(APP.getString(R.string.label_trending_stories)))
        } else {
            // 加入精读内容
            isTabBarShown = true
            itemList.add(BookModelItemTabBar())
            index++
        }
        // Added in every case, after either the trending title or the tab bar.
        itemList.add(BookModelItemViewPager(this))

        // Replaced rather than cleared, so every successful build drops earlier recommendation
        // inserts and removals.
        items = ArrayList()
        // for recommend design
        loadingModel.index = index
        items.add(loadingModel)
        items.add(BookModelItemDivider(index++))

        items.add(BookModelItemTitle(APP.getString(R.string.book_detail_bookinfo)))
        val priceInfo = bean.priceInfo
        // Expects priceInfo to hold at least two entries; fewer throws an index error.
        items.add(BookModelItemStatus(priceInfo[0], priceInfo[1], bean.endTime, bean.status, bean.wordCount,
                APP.getString(R.string.book_detail_up_time) + bean.put_away_date))

        // Only itemList is cached and returned; items stays on the view model separately.
        cachedDetailItems = itemList
        return itemList
    }

    fun hasCommentTitle(): Boolean {
        // Scans the cached detail list, not items, so it stays false until a build has succeeded.
        return cachedDetailItems.any { it.type == 16 }
    }

    fun likeComment(commentId: String) {
        val param = HashMap<String, String>()
        param["comment_id"] = commentId
        param["topic_id"] = topicId
        // The liked comment is sent as its own root comment.
        param["root_comment_id"] = commentId
        // The response is ignored, and the analytics event below fires without waiting for it.
        RequestUtil.onPostData("https://api.books.example/store/comment/like", param) { _, _, _ -> }
        BEvent.firebaseEvent("book_detail_click", "comment_like", commentId)
    }

    override fun createApi(): BookRepository {
        return BookRepository()
    }

    init {
        // loadingModel has no initializer, so it starts here with 0 and false until a build sets
        // its index.
        loadingModel = BookModelItemRecommendLoading(0, false)
    }

    fun loadRecommendItems(): MutableLiveData<List<RecommendItem>> {
        // This cache is fed only through addRecommendItems, so a fetched list is requested again
        // until the caller passes it to that method.
        if (recommendItems?.isNotEmpty() == true) {
            recommendLiveData.postValue(recommendItems)
        } else {
            authorBookApi.getRecommendBook(topicId).enqueue(object : Callback<Result<RecommendBody>> {
                override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                    // The error flag is set on the shared loading model before null is posted, so
                    // observers reacting to null can read it.
                    loadingModel.isError = true
                    recommendLiveData.postValue(null)

                }

                override fun onResponse(call: Call<Result<RecommendBody>>, response: Response<Result<RecommendBody>>) {
                    val result = response.body()
                    if (result != null && result.isOk) {
                        // An ok result without data posts an empty list and leaves the error flag
                        // unset.
                        recommendLiveData.postValue(result?.body?.data ?: emptyList())
                    } else {
                        loadingModel.isError = true
                        recommendLiveData.postValue(null)
                    }
                }
            })
        }
        return recommendLiveData
    }

}
