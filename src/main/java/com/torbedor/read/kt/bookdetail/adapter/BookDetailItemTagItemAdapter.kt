/*
 * Shows a book's tags as one chip each in a RecyclerView and turns a chip tap into tag navigation
 * plus an analytics event. Setting tags redraws every row. The first chip inflated supplies the
 * end margin that every chip except the last gets back on rebind, while the last chip gets a wider
 * fixed margin. A tap reads the tag from the chip's label and the book id and name from the owning
 * fragment's item view model, then tells the outer detail fragment, when set, which tag was
 * clicked.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.Tag

import hk.BookStoreNavigator

import java.util.HashMap

import com.torbedor.iReader.tools.Util

class BookDetailItemTagItemAdapter(val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // End margin the chip layout was inflated with, put back on chips that aren't last.
    private var defaultMarginEnd = 0

    /**
     * Null means no tags: getItemCount reports 0 and onBindViewHolder binds nothing.
     */
    var tags: List<Tag>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder = LayoutInflater.from(context).inflate(R.layout.book_detail_item_tag_item, parent, false)
        // Read before the holder is returned, so the first onCreateViewHolder sets it before any
        // bind uses it.
        defaultMarginEnd = (itemHolder.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        return BaseRVHolder.getRecyclerHolder(context, itemHolder)
    }

    override fun getItemCount(): Int {
        return if (tags == null) 0 else tags!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // The inflated item root must be a Chip, or this cast throws.
        val button = itemView as Chip
        // The local copy lets the mutable property smart-cast and keeps one list for the whole
        // bind.
        val tags = tags
        if (tags != null) {
            // Both branches set the margin because chips are recycled, so a chip that was last
            // before may now sit in the middle. With 3 tags, position 2 gets dpToPx(15) and
            // positions 0 and 1 get defaultMarginEnd.
            if (position == tags.size - 1) {
                var layoutParams = button.layoutParams
                layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = Util.dpToPx(15)
                button.layoutParams = layoutParams
            } else {
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = defaultMarginEnd
                button.layoutParams = layoutParams
            }
            val tag = tags[position]
            button.text = tag.name
            // Replaced on every bind, so a recycled chip never keeps the previous tag's handler.
            button.setOnClickListener { v -> onTagClicked(button, this@BookDetailItemTagItemAdapter, v) }
        }
    }

    companion object {
        @JvmStatic
        private fun onTagClicked(button: Chip, adapter: BookDetailItemTagItemAdapter, v: View?) {
            // Taken from the chip's label, so tagid and tagname both carry the tag's name.
            val tag = button.text.toString()
            BookStoreNavigator.openTagDetail(tag, "")
            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = "tag"
            // When bookDetail is null, toString yields the text "null" instead of throwing.
            paramsMap["id"] = adapter.fragment.itemViewModel.bookDetail?.id.toString()
            paramsMap["name"] = adapter.fragment.itemViewModel.bookDetail?.name.toString()
            paramsMap["tagid"] = tag
            paramsMap["tagname"] = tag
            BEvent.firebaseEvent("book_detail_click", paramsMap as MutableMap<String, String>)

            // Tracking is skipped when detailFragment is null.
            adapter.fragment.detailFragment?.also {
                it.trackButtonClick(tag)
            }
        }
    }

}
