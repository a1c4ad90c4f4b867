package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import backup.BackupHelper
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.statistic.model.FromPageParam
import hk.ImageLoader
import bookopen.BookOpener

class FbAdBooksAdapter @JvmOverloads constructor(activity: Activity, recycleView: RecyclerView?) : BaseRVLoadMoreAdapter<BookInfo?>(activity) {
    /**
     * The scroll listener below sets this to true for any state other than idle. Without a
     * RecyclerView it stays false, so every event is sent.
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
        if ((items?.size ?: 0) > position) {
            val bookInfo = items!![position]
            if (holder != null && bookInfo != null) {
                holder.setText(R.id.tv_desc, bookInfo.content)
                holder.setText(R.id.tv_title, bookInfo.book_name)
                val iv_cover = holder.getView<View>(R.id.iv_cover)
                ImageLoader.load(iv_cover as ImageView, bookInfo.image_url)
                // One listener is shared by the whole row and the read button, so both taps behave
                // the same.
                val onclick = View.OnClickListener {
                    onAdClick(bookInfo, this@FbAdBooksAdapter, position, it)
                }

                holder.itemView.setOnClickListener(onclick)
                holder.getView<View>(R.id.mbtn_read).setOnClickListener(onclick)

                // location is 1-based, so the row at position 0 is reported as "1". Each bind made
                // while the list is idle sends one event, so a row that is bound again is logged
                // again.
                trackChannelClick("cellshow", "fb_ads", "", 0, position + 1, bookInfo.book_id.toString(), bookInfo.book_name)


            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseRVHolder {
        val itemView = activity.layoutInflater.inflate(R.layout.store_item_fb_ads, parent, false)
        return BaseRVHolder.getRecyclerHolder(activity, itemView)
    }

    override fun getItemType(position: Int): Int {
        // Always returns the same view type, so every row uses store_item_fb_ads.
        return itemType
    }

    override fun createFooterItem(): BookInfo {
        return BookInfo();
    }

    private val itemType = 1;

    /**
     * Returns without sending anything while scrolling. Otherwise it sends channel_click with keys
     * in insertion order, and a null cellType becomes an empty string.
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

    companion object {
        private fun onAdClick(info: BookInfo, adapter: FbAdBooksAdapter, position: Int, view: View?) {

            if (info.jump_url.isNullOrEmpty() || info.jump_url?.startsWith("native://trialread") == true) {
                BookOpener.getInstance().openBook(info.book_id, info.book_full_name, info.book_type, 0, FromPageParam("discover", "freq", "fb_ads"))
            } else {
                BackupHelper.openUrl(info.jump_url, "fb_channel")
            }
            adapter.trackChannelClick("cellclick", "fb_ads", "", 0, position + 1, info.book_id.toString(), info.book_name)
        }
    }
}
