/*
 * Feeds a horizontally scrolling RecyclerView with the books of one StoreBookMulItemBean, each row
 * showing a cover, a title and an optional popularity count. Assigning bookItem refreshes the
 * whole list. Binding reads the entity at the row position, fills the views, reports the row to
 * parentAdapter and installs a click listener. A click goes through onItemClick, which records a
 * tracking event, hands the open-book navigation to BookOpenChecker as a callback and reports the
 * click to parentAdapter. The three event param fields are read at click time, so values assigned
 * later still apply to later clicks.
 */
package com.torbedor.read.kt.adapter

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
import hk.ImageLoader

import launcher.BookOpenChecker

open class StoreItemHorHorScrollableAdapter(
    val channelId: String,
    val parentAdapter: StoreAdapterExtension
) : RecyclerView.Adapter<BaseRVHolder>() {
    var bookItem: StoreBookMulItemBean? = null
        set(value) {
            field = value
            // Every assignment, including null or the same bean, triggers a full rebind, because
            // notifyDataSetChanged does no diffing.
            notifyDataSetChanged()
        }

    var pageEventParam:PageEventParam?=null
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null

    private fun onItemClick(data: BookEntity, position: Int, v: View) {
        // When the filter reports a repeated tap, the click is dropped before any tracking or
        // navigation happens.
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // With no bean set, the click does nothing at all; the bean supplies mBookCovers for
        // navigation.
        bookItem?.let { bookItemBean ->
            EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(pageEventParam,blockEventParam,fromPageParam,ContentParam(data.getText(),position,data.getBookID(),"book")))
            // Navigation is passed as a callback, so the checker decides whether and when the book
            // opens, while the logging below runs right away.
            BookOpenChecker.instance.check(data.text,data.getExt().getBookType(),data.getBookID(), fun() {
                BookStoreNavigator.openRecommendBook(
                    bookItemBean.mBookCovers,
                    data
                )
            })
            // Position is reported 1-based here but 0-based to ContentParam above: the first row
            // sends 0 there and 1 here.
            parentAdapter.logDeprecatedClick(
                data.mRankType,
                data.getRankStyle(),
                data.mPopularCountShow,
                position + 1,
                data.getValue(),
                data.getText()
            )
        }
    }

    override fun getItemCount(): Int {
        // A null bean or a null item list yields zero rows.
        return bookItem?.getItems()?.size?:0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(APP.getCurrentContext()).inflate(
            R.layout.store_item_view_hor_scrollable_item_big,
            parent,
            false
        )
        return BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        bookItem?.getItems()?.let { items ->
            if (items.isNotEmpty()) {
                // Only the first row gets position-type tag 6; the other rows set no tag here.
                if (position==0){
                    holder.itemView.setTag(R.id.store_home_page_position_type,6)
                }
                val itemBean = items[position]
                ImageLoader.load(holder.getView(R.id.iv_cover) as ImageView,itemBean.cartoonImageUrl)
                holder.setText(R.id.tv_title, itemBean.getText())
                val hotTextView = holder.getView(R.id.tv_hot) as TextView
                // The badge follows the flag of the whole bean, not of each entity, so either
                // every row shows it or none does.
                if (bookItem?.mPopularCountShow == 1) {
                    hotTextView.visibility = View.VISIBLE
                    hotTextView.text = itemBean.ext.popularCount
                } else {
                    hotTextView.visibility = View.GONE
                }
                // Runs on every bind, including rebinds of the same row after scrolling, not only
                // on taps.
                parentAdapter.logClickEvent(
                    itemBean.mRankType,
                    itemBean.getRankStyle(),
                    itemBean.mPopularCountShow,
                    position + 1,
                    itemBean.getValue(),
                    itemBean.getText()
                )
                // The listener captures this bind's entity and position, and it replaces any
                // listener left on the recycled holder by an earlier bind.
                holder.itemView.setOnClickListener {
                   onItemClick(itemBean,position,it)
                }
            }
        }
    }
}
