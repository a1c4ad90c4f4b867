/*
 * Shows an author's other books in a load-more list that mixes plain book rows with recommend
 * block rows. getItemType picks the row kind from the bean's class, createItemViewHolder builds
 * the matching view, and bindItemViewHolder fills it and tags it for exposure tracking. A tap on a
 * book row collects every book in the list as covers and opens the tapped one through
 * BookOpenChecker. isScrolling is state shared between the scroll listener, which writes it, and
 * trackChannelClick, which reads it to drop events while the list is moving.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AnalyticsHelper
import statistic.ExposureTracker
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.view.RecommendBookWithTitleAndGotoStore
import hk.ImageLoader
import launcher.BookOpenChecker
import org.json.JSONObject
import pm.StringUtil
import org.json.JSONArray

class AuthorBooksAdapter @JvmOverloads constructor(activity: Activity, recycleView: RecyclerView?) : BaseRVLoadMoreAdapter<LoadMoreBean?>(activity) {
    /**
     * True while the list is being dragged or is settling. It stays false when the adapter is
     * built without a RecyclerView, because no listener is attached then.
     */
    var isScrolling = false


    init {
        isCanLoadMoreEnble = true
        if (recycleView != null) {
            recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                }
            })
        }
    }

    override fun bindItemViewHolder(holder: BaseRVHolder?, position: Int) {
        // Skips positions past the end of the current list, such as a stale position after the
        // list shrank. A null list counts as size 0.
        if ((items?.size ?: 0) > position) {
            val bean = items!![position]
            if (holder != null && bean != null) {
                if (bean is AuthorBookItem) {
                    holder.setText(R.id.tv_name, bean.book_name)
                    // Shows categorys unless StringUtil.isNullWord flags it, in which case the
                    // author name is shown instead.
                    holder.setText(R.id.tv_author, if (StringUtil.isNullWord(bean.categorys)) (bean.author_name) else (bean.categorys))
                    holder.setText(R.id.tv_desc, bean.desc)
                    val tv_hot = holder.getView(R.id.tv_hot) as TextView
                    val tv_dot = holder.getView(R.id.tv_dot) as TextView
                    val read_uv = bean.read_uv;
                    // The hot count and its separator dot are shown or hidden together. For
                    // example, read_uv "1200" shows both, while null, blank or exactly "0" hides
                    // both.
                    if (read_uv != null && read_uv.isNotBlank() && bean.read_uv != "0") {
                        tv_hot.visibility = View.VISIBLE
                        tv_dot.visibility = View.VISIBLE
                        tv_hot.text = APP.getString(R.string.hot_num_read, bean.read_uv)
                    } else {
                        tv_hot.visibility = View.GONE
                        tv_dot.visibility = View.GONE
                    }
                    ImageLoader.load(holder.getView(R.id.iv_cover) as ImageView, bean.pic_url)
                    // The listener captures this bean, so a recycled holder gets the new item's
                    // click target each time it is bound.
                    holder.itemView.setOnClickListener { onBookClick(bean, it) }
                    ExposureTracker.markView(holder.itemView, "book_expose")
                    // The exposure properties carry the book id as text, and a null book name is
                    // sent as an empty string.
                    ExposureTracker.setProperties(holder.itemView, "first_page", "\u4f5c\u8005\u5176\u4ed6\u4e66\u9875\u9762", "book_id", bean.book_id.toString(), "book_name", bean.book_name ?: "");

                } else if (bean is RecommendItemOnAuthorBook) {
                    (holder.itemView as RecommendBookWithTitleAndGotoStore).setData(bean)

                    // The cast just above relies on createItemViewHolder building a
                    // RecommendBookWithTitleAndGotoStore for TYPE_RECOMMEND. The try catches and
                    // ignores any exception from building the exposure JSON, so the row is still
                    // bound.
                    try {
                        val data = bean.data
                        if (data != null) {
                            ExposureTracker.markView(holder.itemView, "writer_recommend_expose")
                            var jo = JSONObject()
                            // Book ids are added as strings in data order. For example, ids 5 and
                            // 9 give ["5","9"].
                            jo.put("writer_recommend_list", JSONArray().apply {
                                data.forEach {
                                    put(it.book_id.toString())

                                }
                            })

                            ExposureTracker.setProperty(holder.itemView, jo);

                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
        val itemView: View
        if (viewType == TYPE_RECOMMEND) {
            // Building a recommend row also clears the load-more flag that init set to true.
            isCanLoadMoreEnble = false
            itemView = RecommendBookWithTitleAndGotoStore(activity)
        } else {
            itemView = activity.getLayoutInflater().inflate(R.layout.item_author_books, parent, false)
        }
        return BaseRVHolder.getRecyclerHolder(activity, itemView)
    }

    /**
     * A bean of any other kind, or null, falls back to TYPE_BOOK. The list itself must be non-null
     * here, or the !! throws.
     */
    override fun getItemType(position: Int): Int {
        val bean = items!![position]
        if (bean is AuthorBookItem) {
            return TYPE_BOOK
        } else if (bean is RecommendItemOnAuthorBook) {
            return TYPE_RECOMMEND
        }
        return TYPE_BOOK
    }

    override fun createLoadMoreItem(): AuthorBookItem {
        return AuthorBookItem();
    }

    /**
     * Returns without sending anything while isScrolling is true. Otherwise it sends channel_click
     * with keys kept in insertion order by the LinkedHashMap; a null cellType becomes an empty
     * string, and location and showHot are sent as text.
     */
    fun trackChannelClick(type: String?, cellType: String?, cellStyle: String?, showHot: Int, location: Int = 0, id: String? = "", name: String? = "") {
        // 未滚动
        if (isScrolling) {
            return
        }

        val map: MutableMap<String, String?> = LinkedHashMap()
        map["type"] = type
        map["celltype"] = cellType ?: ""
        map["cellstyle"] = cellStyle
        map["location"] = location.toString()
        map["id"] = id
        map["name"] = name
        map["showhot"] = showHot.toString()
        BEvent.firebaseEvent("channel_click", map)
    }

    override fun getNoMoreText(): String {
        return super.getNoMoreText()
    }

    /**
     * Every AuthorBookItem with a positive book_id goes into the cover list in adapter order, so
     * the reader receives the whole list and not just the tapped book. A null pic_url becomes an
     * empty string.
     */
    private fun onBookClick(book: LoadMoreBean, view: View?) {
        val books: ArrayList<BookCover> = ArrayList()
        val items = items!!
        for (item in items) {
            if (item is AuthorBookItem && item.book_id > 0) {
                books.add(BookCover(item.book_id.toString(), item.pic_url ?: ""))
            }
        }


        (book as AuthorBookItem).apply {
            // The reader page opens only inside the callback passed to BookOpenChecker.check,
            // while the two analytics calls below run on every click.
            BookOpenChecker.check(book_name, -1, book_id.toString()) {
                BookStoreFragmentManager.getInstance().openReadLastPage(book_id.toString(), books, FromPage("read_lastpage", "", "").apply {
                    fromName = book_name ?: ""
                })
            }
        }
        AnalyticsHelper.trackEvent("\u4f5c\u8005\u5176\u4ed6\u4e66")
        AnalyticsHelper.trackPairs("writer_author_click", "book_id", book.book_id.toString(), "book_name", book.book_name)
    }

    companion object {
        /**
         * These are the view type ids that getItemType returns and createItemViewHolder tests.
         */
        const val TYPE_BOOK = 1;
        const val TYPE_RECOMMEND = 2;
    }
}
