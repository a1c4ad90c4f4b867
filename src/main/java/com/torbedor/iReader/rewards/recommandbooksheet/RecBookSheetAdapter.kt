/*
 * Feeds a RecyclerView with RecBookSheetItem entries, each shown as a cover image loaded from its
 * picUrl. Callers add data through appendBooks, which appends to bookList. getItemCount and
 * onBindViewHolder read from that same list. The fromTag set at construction fixes the cover card
 * width for every row. Taps go to the optional OnItemClickListener with the holder and the row's
 * position.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecBookSheetItem

import hk.ImageLoader

import com.torbedor.iReader.tools.Util

class RecBookSheetAdapter : RecyclerView.Adapter<BaseRVHolder> {
    companion object {
        public const val TYPE_DEFAULT = 0
        public const val TYPE_LARGE = 1
    }

    public var context: Context
    public var fromTag: Int
    public var bookList: ArrayList<RecBookSheetItem> = arrayListOf()
    public var onItemClickListener: OnItemClickListener? = null
    private var currentPosition: Int = 0

    interface OnItemClickListener {
        fun onItemClick(holder: BaseRVHolder, position: Int)
    }

    constructor(context: Context, fromTag: Int) : super() {
        this.context = context
        this.fromTag = fromTag
    }

    public fun getItem(position: Int): RecBookSheetItem {
        return bookList[position]
    }

    public fun setItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return bookList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rec_book_sheet_item, parent, false)

        val bookImage = view.findViewById(R.id.cv_book_cover) as CardView
        val layoutParams = bookImage.layoutParams
        // TYPE_DEFAULT gives a 90 dp cover width, and any other fromTag, including TYPE_LARGE,
        // gives 100 dp. The width is set on the inflated card's existing params object before the
        // holder is returned.
        layoutParams.width = Util.dpToPx(if (fromTag == TYPE_DEFAULT) 90 else 100)
        return BaseRVHolder.getRecyclerHolder(context, view)
    }

    /**
     * A null list is ignored. Otherwise the items go after the existing ones, duplicates are kept,
     * and notifyDataSetChanged rebinds every row, not only the new range.
     */
    public fun appendBooks(bookList: List<RecBookSheetItem>?) {
        if (null != bookList) {
            this.bookList.addAll(bookList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        var item = getItem(position) ?: return

        //bookCover
        var bookCover = holder.getView(R.id.iv_cover) as ImageView
        // The cover is loaded on every bind, so a recycled view gets the image of its new item.
        ImageLoader.load(bookCover, item.picUrl)

        holder.itemView?.setOnClickListener {
            // The position is captured when the row is bound, so the listener receives the index
            // the row had at its last bind.
            onItemClickListener?.onItemClick(holder, position)
        }


    }

    public fun onItemRemoved(position: Int) {

    }

}
