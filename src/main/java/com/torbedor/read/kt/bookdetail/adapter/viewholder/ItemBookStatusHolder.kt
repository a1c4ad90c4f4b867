/*
 * Binds a book-status row: the discount label and price view are shown or hidden together, and
 * four text fields are each hidden when their string is empty. create inflates the row layout
 * under the given parent without attaching it; bind then works through the holder it is given, not
 * through this.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import pm.StringUtil

class ItemBookStatusHolder(val context: Context, view: View) : BaseRVHolder(context, view) {

    /**
     * An empty text hides the view with GONE, so it takes no space; a non-empty one shows it
     * again, which matters when a recycled row was hidden.
     */
    private fun BaseRVHolder.setTextOrHide(resId: Int, text: String) {
        (getView(resId) as TextView).run {
            if (text.isNotEmpty()) {
                visibility = View.VISIBLE
                setText(text)
            } else {
                visibility = View.GONE
            }
        }
    }

    fun bind(holder: BaseRVHolder, bookDetail: BookModelItemStatus) {
        (holder.getView(R.id.tv_price) as DiscountPriceTextView).let {
            holder.getView<View>(R.id.tv_label).run {
                // When StringUtil.isNullWord returns true for discountPrice, both views are
                // hidden; otherwise setPrices gets the discount and original price.
                if (StringUtil.isNullWord(bookDetail.discountPrice)) {
                    visibility = View.GONE
                    it.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    it.visibility = View.VISIBLE
                    it.setPrices(bookDetail.discountPrice, bookDetail.price)
                }
            }
        }
        holder.setTextOrHide(R.id.tv_end_time, bookDetail.endTime)
        holder.setTextOrHide(R.id.tv_status, bookDetail.status)
        holder.setTextOrHide(R.id.tv_word_count, bookDetail.wordsCount)
        holder.setTextOrHide(R.id.tv_add_time, bookDetail.addedTime)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): ItemBookStatusHolder {
            return ItemBookStatusHolder(context,
                LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_status, parent, false))
        }
    }
}
