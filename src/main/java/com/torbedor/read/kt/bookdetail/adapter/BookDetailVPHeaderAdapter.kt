/*
 * Shows book cover images in a RecyclerView and reports taps on each cover's mask view to an
 * optional listener, together with the tapped position. Covers only grow, through addCovers, which
 * appends and redraws every row. Every row is inflated from layoutResId, so that layout needs
 * views with ids iv_cover and v_mask for images to appear and taps to register.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover

import hk.ImageLoader

class BookDetailVPHeaderAdapter(val context: Context) : RecyclerView.Adapter<BaseRVHolder>() {
    var covers: MutableList<BookCover> = mutableListOf()
    /**
     * With no listener set, taps on the mask do nothing.
     */
    var listener: OnCoverClickListener? = null
    /**
     * Read in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    var layoutResId = R.layout.book_detail_cover_item

    interface OnCoverClickListener {
        fun onCoverClick(view: View, positon: Int)
    }

    /**
     * The listener gets the row's root view, not the tapped mask.
     */
    private fun notifyCoverClick(adapter: BookDetailVPHeaderAdapter, holder: BaseRVHolder, position: Int, it: View?) {
        adapter.listener?.onCoverClick(holder.itemView, position)
    }

    fun addCovers(list: List<BookCover>?) {
        // A null list is ignored, and a non-null one is appended after the existing covers.
        list ?: return
        covers.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val itemHolder = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return BaseRVHolder.getRecyclerHolder(context, itemHolder);
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // store_item_book_default_cover is passed to ImageLoader as the default image for this
        // cover.
        val coverView = holder.getView(R.id.iv_cover) as ImageView?
        ImageLoader.load(coverView, covers[position].pic_url, R.drawable.store_item_book_default_cover)

        val mask = holder.getView<View>(R.id.v_mask)

        // The click goes to the mask laid over the image and reports the position from this bind.
        mask?.setOnClickListener {
            notifyCoverClick(this@BookDetailVPHeaderAdapter, holder, position, it)
        }
    }
}
