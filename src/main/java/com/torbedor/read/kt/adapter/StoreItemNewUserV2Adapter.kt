/*
 * Shows a horizontal list of recommended books for new users, one row for each entry in
 * sectionBean's newUserSectionV2 list. Assigning sectionBean refreshes every row. Binding tags
 * each row with its place in the list, then bindBook fills the name, description and cover and
 * sets a click listener. A click goes to the companion onBookClick, which drops filtered repeat
 * clicks, sets prePageInfo, tracks a click event and asks BookOpenChecker to open the book.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bq.EventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserSection
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import cover.CoverLoader
import launcher.BookOpenChecker
import pm.StringUtil

class StoreItemNewUserV2Adapter(val activity: Activity, val channelId: String, val parentAdapter: StoreAdapterExtension) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Replacing the section redraws every row at once; assigning null makes getItemCount return 0,
     * so the list empties.
     */
    var sectionBean: NewUserSectionV2Bean? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var pageEventParam: PageEventParam? = null
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var channelName: String = "书城"
    var pageTitle: String = ""

    override fun getItemCount(): Int {
        return sectionBean?.newUserSectionV2?.size ?: 0
    }

    /**
     * The position is passed on to the click handler so the tracked ContentParam records where the
     * book sat in the list.
     */
    fun bindBook(holder: BaseRVHolder, position: Int, data: NewUserSection) {

        holder.setText(R.id.tv_item_bookName, PATH.getBookNameNoQuotation(data.bookName))

        holder.setText(R.id.tv_item_des, StringUtil.format(data.recommendation))

        CoverLoader
                .loadWithDefault(holder.getView(R.id.iv_book_cover_rotate) as ImageView,
                        data.picUrl, activity, R.drawable.store_item_book_default_cover)
        holder.itemView.setOnClickListener {
            onBookClick(data, this, position, it)
        }
    }

    /**
     * Each row is tagged with position type 2 and given wrap-content width and height, so its size
     * comes from the inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_recommend_book, parent, false)
        view.setTag(R.id.store_home_page_position_type, 2)
        val params = this.run { RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT) }
        return this.run { BaseRVHolder.getRecyclerHolder(APP.getCurrentContext(), view, params) }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {

        val list = sectionBean?.newUserSectionV2
        // Nothing is bound while sectionBean or its list is null or empty.
        if (list.isNullOrEmpty()) {
            return
        }

        val size = list.size

        // Tags each row's place: the first gets 1, the last gets 2 and the others get 0. With four
        // books, positions 0 to 3 get 1, 0, 0, 2. With a single book, position 0 matches the first
        // branch and gets 1, never 2.
        when (position) {
            0 -> {
                holder.itemView.setTag(R.id.store_home_page_position, 1)
            }
            size - 1 -> {
                holder.itemView.setTag(R.id.store_home_page_position,2)
            }
            else -> {
                holder.itemView.setTag(R.id.store_home_page_position, 0)
            }
        }

        bindBook(holder, position, list[position])
    }

    companion object {

        fun onBookClick(data: NewUserSection, adapter: StoreItemNewUserV2Adapter, position: Int, view: View) {
            // When the filter reports the click as a repeat, nothing is tracked or opened.
            if (Util.doubleClickFilter(0L)) {
                return
            }
            // Records the page the book is opened from; an mRankID of 12 gives
            // pp:channel_pt:onebook_pi:12.
            data.prePageInfo = "pp:channel_pt:onebook_pi:" + data.mRankID
            EventTracker.trackEvent(ClickFreqContent.getClickFreqContent(adapter.pageEventParam,
                    adapter.blockEventParam,
                    adapter.fromPageParam,
                    ContentParam(data.bookName, position, data.bookId.toString(), "book")))
            // The book is opened only while the adapter still holds a section, but the click event
            // above is tracked either way.
            if (adapter.sectionBean != null) {
                BookOpenChecker.openBook(data.bookName, data.bookType, data.bookId.toString()){

                }
            }
        }

    }
}
