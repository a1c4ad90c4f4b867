/*
 * Binds a horizontal ranked list of books from the base adapter's bookItem, showing a rank badge,
 * name, author, popularity count and cover for each. Each bind also logs through the parent
 * StoreAdapterExtension and marks the row for book_expose exposure with page, module and book
 * properties. A tap runs the companion onBookClick, which filters repeat clicks and tracks a click
 * event. It then opens the book through BookOpenChecker with a BookStoreNavigator callback, logs
 * to the parent and sends a book_click event with the same keys as the exposure.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bq.EventTracker
import statistic.ExposureTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import app.deeplink.AnalyticsHelper
import hk.ImageLoader
import hk.BookStoreNavigator
import launcher.BookOpenChecker

class StoreItemTopNAdapter (channelId: String, parentAdapter: StoreAdapterExtension)
    : StoreItemHorHorScrollableAdapter (channelId, parentAdapter) {
    /**
     * Parent adapter kept from the constructor; both binding and onBookClick log through it.
     */
    private val storeAdapter: StoreAdapterExtension

    /**
     * Sent as first_page and second_page in both the exposure properties and the click event.
     */
    var firstPageName: String
    var secondPageName: String

    /**
     * Indices 0, 1 and 2, shown as ranks 1 to 3, get the top-three background; index 3 and later
     * get the other one.
     */
    fun getRankBackground(index: Int): Int {
        return if (index == 0 || index == 1 || index == 2) {
            R.drawable.bg_rank_top3
        } else R.drawable.bg_rank_other
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(APP.getCurrentContext())
        val view = inflater.inflate(R.layout.store_item_view_hor_scrollable_top_n_item, viewGroup, false)
        return BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(baseRVHolder: BaseRVHolder, i: Int) {
        val items: List<BookEntity>? = bookItem?.getItems()
        if (!items.isNullOrEmpty()) {
            val item = items[i]
            val tvRank = baseRVHolder.itemView.findViewById<TextView>(R.id.tv_rank)
            tvRank.setBackgroundResource(getRankBackground(i))
            // The displayed rank is one-based, so index 0 shows 1.
            val rank = i + 1
            tvRank.setText(rank.toString())
            baseRVHolder.setText(R.id.tv_name, item.getText())
            baseRVHolder.setText(R.id.tv_author, item.getExt()?.getAuthor())
            val tvHot = baseRVHolder.itemView.findViewById<TextView>(R.id.tv_hot)
            tvHot.setText(item.getExt()?.getPopularCount())
            // The popularity count is hidden only when the section's mPopularCountShow is 0; any
            // other value shows it.
            tvHot.setVisibility(if (bookItem?.mPopularCountShow == 0) View.GONE else View.VISIBLE)
            ImageLoader.load(baseRVHolder.getView(R.id.iv_cover) as ImageView, item.getImage())
            baseRVHolder.itemView.setOnClickListener { onBookClick(this, item, i, it) }
            var parentAdapter = storeAdapter
            parentAdapter.logClickEvent(item.mRankType, item.getRankStyle(), item.mPopularCountShow,
                    rank, item.getValue(), item.getText())
            ExposureTracker.markView(baseRVHolder.itemView, "book_expose")
            // Null module names, ids and book names become empty strings so every key has a value;
            // these keys match the book_click event sent in onBookClick.
            ExposureTracker.setProperties(baseRVHolder.itemView,
                    "first_page", firstPageName,
                    "second_page", secondPageName,
                    "module_name", item.mRankName ?: "",
                    "module_id", item.mRankID ?: "",
                    "book_id", item.mBookID,
                    "book_name", item.getText() ?: "")
        }
    }

    companion object {
        fun onBookClick(adapter: StoreItemTopNAdapter, data: BookEntity, position: Int, view: View?) {
            if (Util.doubleClickFilter(0L)) {
                return
            }
            EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(
                    adapter.pageEventParam,
                    adapter.blockEventParam,
                    adapter.fromPageParam,
                    ContentParam(data.getText(), position, data.getBookID(), "book")))
            val bean = adapter.bookItem
            if (bean != null) {
                // The book type falls back to 0 when the entry has no ext. The lambda, which opens
                // the recommendation with the section's mBookCovers, is passed as the callback to
                // openBook.
                BookOpenChecker.openBook(data.getText(), data.getExt()?.getBookType() ?: 0, data.getBookID()) {
                    BookStoreNavigator.openRecommendBook(bean.mBookCovers, data)
                }
            }

            // Runs whether or not a section is held; position + 1 gives the same one-based rank
            // that the row displays.
            adapter.storeAdapter.logDeprecatedClick(data.mRankType, data.getRankStyle(), data.mPopularCountShow,
                    position + 1, data.getValue(), data.getText())

            AnalyticsHelper.trackPairs("book_click",
                    "first_page", adapter.firstPageName,
                    "second_page", adapter.secondPageName,
                    "module_name", data.mRankName ?: "",
                    "module_id", data.mRankID ?: "",
                    "book_id", data.mBookID,
                    "book_name", data.getText() ?: "")

        }
    }

    /**
     * Assigns the properties declared without initializers. firstPageName starts as the default
     * store label and secondPageName as empty until a caller sets them.
     */
    init {
        storeAdapter = parentAdapter
        firstPageName = "书城"
        secondPageName = ""
    }
}
