/*
 * Supplies cover pages to a RecyclerView-backed pager. Each item inflates the cover layout and
 * loads its cover's pic_url into the ImageView. Covers only accumulate, through appendCovers.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import util.ImageLoader
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.storytube.R as StoryTubeR

class BookDetailViewPager2Adapter(val context: Context) : RecyclerView.Adapter<BaseRVHolder>() {

    var covers: MutableList<BookCover> = mutableListOf()

    override fun getItemCount(): Int = covers.size

    fun appendCovers(list: List<BookCover>?) {
        // A null list is ignored, so callers can pass a missing response straight through.
        if (list == null) return
        covers.addAll(list)
        // The whole list is redrawn, not only the appended range.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.getRecyclerHolder(
            context, LayoutInflater.from(context).inflate(
                R.layout.book_detail_cover_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val imageView = holder.getView(StoryTubeR.id.iv_cover) as ImageView
        // The index i comes from getItemCount, so it stays below covers.size.
        ImageLoader.load(imageView, covers[i].pic_url)
    }
}
