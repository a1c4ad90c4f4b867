/*
 * Shows a horizontal row of category entries taken from a MenuItemsBean's mLabels. setMenuItems
 * replaces the data and redraws the whole row. The page, source and block params set by the host
 * are only read when a click is tracked. A click is filtered by Util.doubleClickFilter, logged as
 * a click-frequency event with the entry's text, position and id, and then handed to
 * BookStoreNavigator for the channel.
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
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import hk.BookStoreNavigator

import cover.CoverLoader

open class StoreItemCategoryScrollableAdapter(
    private val activity: Activity,
    private val channelId: String,
) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Null until setMenuItems is called. While it is null the row is empty.
     */
    private var menuBean: MenuItemsBean? = null

    fun activity(): Activity {
        return activity
    }

    fun menuItems(): MenuItemsBean? {
        return menuBean
    }

    fun setMenuItems(value: MenuItemsBean?) {
        menuBean = value
        // Calls a full notifyDataSetChanged, because the whole label list is swapped with no
        // diffing.
        notifyDataSetChanged()
    }

    fun pageEventParam() = pageParam

    fun setPageParam(pageParam: PageEventParam?) {
        this.pageParam = pageParam
    }

    /**
     * Like fromParam and blockParam, this stays null unless set, and it is passed unchanged into
     * click tracking.
     */
    private var pageParam: PageEventParam? = null

    fun fromPageParam() = fromParam

    fun setFromPageParam(fromPageParam: FromPageParam?) {
        fromParam = fromPageParam
    }

    private var fromParam: FromPageParam? = null

    fun blockEventParam() = blockParam

    fun setBlockEventParam(blockEventParam: BlockEventParam?) {
        this.blockParam = blockEventParam
    }

    fun channelId() = channelId

    private var blockParam: BlockEventParam? = null

    override fun getItemCount(): Int {
        // A null bean or null label list gives zero items.
        return menuBean?.mLabels?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val data = menuBean?.mLabels
        // Guards against the list being swapped to null or empty between counting and binding.
        if (data.isNullOrEmpty())
            return
        // Only the first entry gets the position-type tag with value 6. A reused holder keeps that
        // tag at other positions, since it is never cleared.
        if (position == 0) {
            holder.itemView.setTag(
                R.id.store_home_page_position_type,
                6
            )
        }
        val item = data[position]
        val imageView = holder.getView(R.id.iv_cover) as ImageView
        CoverLoader.load(
            imageView, item.getImage(), activity, true
        )
        holder.setText(R.id.tv_title, item.getText())
        (holder.getView(R.id.tv_title) as TextView).setVisibility(View.GONE)
        // The captured position is the one at bind time, and it is the index reported in click
        // tracking.
        holder.itemView.setOnClickListener { view -> bindItem(item, position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            APP.getCurrentContext(), LayoutInflater.from(APP.getCurrentContext())
                .inflate(R.layout.store_item_view_hor_scrollable_hor_item, parent, false)
        )
    }

    private fun StoreItemCategoryScrollableAdapter.bindItem(
        item: BaseEntity,
        position: Int,
        it: View
    ) {
        // A click is dropped before any tracking or navigation when the filter returns true.
        if (Util.doubleClickFilter(0L)) {
            return
        }
        // Builds the click-frequency payload from whatever page, block and source params are set,
        // which may be null.
        EventTracker.trackEvent(
            ClickFreqContent.getClickFreqContent(
                pageParam, blockParam, fromParam,
                ContentParam(item.getText(), position, item.getID(), "button")
            )
        )
        // Dispatch happens after tracking, with the fixed "category_detail" type and this
        // adapter's channelId.
        BookStoreNavigator.dispatchStoreItem(channelId, "category_detail", item)
    }
}
