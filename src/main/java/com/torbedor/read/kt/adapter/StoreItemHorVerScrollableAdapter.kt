/*
 * Feeds a horizontally scrolling RecyclerView with the books of one StoreBookMulItemBean, each row
 * a fixed-width card showing cover, name, author, description, corner tag and popularity count.
 * Assigning bookItem rebinds the whole list. onBindViewHolder tags the card's place in the list
 * and then delegates to bindBook, which fills the views, reports the row to parentAdapter and sets
 * the click listener. A click goes to onItemClick, which stamps the entity's previous-page info,
 * records a tracking event, asks BookOpenChecker to open the book through a callback and reports
 * the click to parentAdapter.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bq.EventTracker

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import hk.BookStoreNavigator
import hk.BookPathBuilder
import hk.CornerTagHelper

import launcher.BookOpenChecker

import cover.CoverLoader

class StoreItemHorVerScrollableAdapter(
    val activity: Activity, val channelId: String, val parentAdapter: StoreAdapterExtension
) : RecyclerView.Adapter<BaseRVHolder>() {
    var bookItem: StoreBookMulItemBean? = null
        set(value) {
            field = value
            // Any assignment, even null, triggers a full rebind with no diffing.
            notifyDataSetChanged()
        }
    var pageEventParam:PageEventParam?=null
    var blockEventParam: BlockEventParam? = null
    var channelName = "书城"
    var keyword = ""
    var fromPageParam:FromPageParam?= null

    private fun onItemClick(data: BookEntity, position: Int, v: View) {
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // The entity is mutated and later passed to navigation, so this prefix travels with it; a
        // null mRankID is concatenated as the text null.
        data.setPrePageInfo("pp:channel_pt:onebook_pi:" + data.mRankID)
        EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(pageEventParam,blockEventParam,fromPageParam,ContentParam(data.getText(),position,data.getBookID(),
            "book")))

        // Navigation needs the bean's mBookCovers, so it is skipped when no bean is set, while the
        // logging below still runs.
        bookItem?.let {
            BookOpenChecker.instance.check(data.getText(), data.getExt().getBookType(), data.getBookID(), fun() {
                BookStoreNavigator.openRecommendBook(
                    it.mBookCovers,
                    data
                )
            })
        }
        // This count is 1-based, so the first card reports 1, while ContentParam above got 0.
        parentAdapter.logDeprecatedClick(
            data.mRankType,
            data.getRankStyle(),
            data.mPopularCountShow,
            position + 1,
            data.getValue(),
            data.getText()
        )
    }

    private fun bindBook(holder: BaseRVHolder, position: Int, data: BookEntity) {
        holder.itemView.setTag(BookPathBuilder.buildPath(data.value, data.ext.fullName))
        holder.setText(R.id.tv_item_bookName, data.getText())
        holder.setText(R.id.tv_item_author, data.ext.author)
        holder.setText(R.id.tv_item_des, data.ext.description)

        CornerTagHelper.applyCorner(holder.getView(R.id.tv_item_corner) as TextView, data.ext.cornerType)
        holder.setText(R.id.tv_item_hot_count, data.ext.popularCount)
        holder.itemView.setOnClickListener {
            onItemClick(data,position,it)
        }
        // Called on each bind, so scrolling back over a card reports it again, separately from any
        // tap.
        parentAdapter.logClickEvent(
            data.mRankType,
            data.getRankStyle(),
            data.mPopularCountShow,
            position + 1,
            data.getValue(),
            data.getText()
        )
        // Loads the entity's image against the constructor's activity and passes the default cover
        // drawable along with it.
        CoverLoader.loadWithDefault(
            holder.getView(R.id.iv_item_cover) as ImageView, data.getImage(), activity, R.drawable.store_item_book_default_cover
        )
        holder.itemView.setTag(BookPathBuilder.buildPath(data.getExt().getBookType(), data.getExt().getFullName()))
    }

    override fun getItemCount(): Int {
        // A null bean or a null item list yields zero rows.
        return bookItem?.getItems()?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.store_item_view_single_book_horizontal, parent, false
        )
        // This tag is set once at creation, so every card keeps position type 2 through all of its
        // rebinds.
        view.setTag(R.id.store_home_page_position_type,2)
        // Each card gets a fixed width of 300dp converted to pixels and wraps its content
        // vertically.
        val params = RecyclerView.LayoutParams(Util.dipToPixel(APP.getCurrentContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(), view, params)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        bookItem?.getItems()?.let { items ->
            if (items.isNotEmpty()) {
                val size = items.size
                // Tags each card as first, last or middle. With five books the tags run 1, 0, 0,
                // 0, 2. With a single book the first branch wins, so it gets 1.
                if (position == 0) {
                    holder.itemView.setTag(R.id.store_home_page_position, 1)
                } else if (position == (size - 1)) {
                    holder.itemView.setTag(R.id.store_home_page_position, 2)
                } else {
                    holder.itemView.setTag(R.id.store_home_page_position, 0)
                }
                val bookEntity = items[position]
                bindBook(holder, position, bookEntity)
            }

        }

    }
}
