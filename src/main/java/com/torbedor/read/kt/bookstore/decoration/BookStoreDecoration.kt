/*
 * Sets spacing around each book-store list item. By default it gives 15 dp on the left, top and
 * right and none at the bottom. Per-view tags turn sides off, and the constructor offsets widen
 * the first item's left and the last item's bottom.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.R
import com.torbedor.iReader.tools.Util

class BookStoreDecoration(
    var startOffset : Int = 0,//书城第一个item左间距
    var endOffset:Int = 0//书城最后一个item底部间距
) :RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.adapter == null) {
            return
        }
        //获取position
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        //是否第一个
        val first = position == 0
        //是否最后一个
        val last = position == parent.adapter!!.itemCount - 1
        val top : Int
        val bottom : Int
        // A tag counts only when it is exactly true, so an unset (null) tag keeps the default.
        val notNeedStartOffset = view.getTag(R.id.book_store_view_tag_not_need_start_offset) == true
        val notNeedTopOffset = view.getTag(R.id.book_store_view_tag_not_need_top_offset) == true
        val notNeedEndOffset = view.getTag(R.id.book_store_view_tag_not_need_end_offset)== true
        val notNeedBottomOffset = view.getTag(R.id.book_store_view_tag_not_need_bottom_offset) == true
        //item左间距 如果是第一个
        val offsetLeft = when {
            // This case is checked before the tag, so a positive startOffset applies to the first
            // item even when it is tagged: startOffset 20 gives dipToPixel(20).
            first && startOffset > 0 -> Util.dipToPixel(startOffset)
            notNeedStartOffset -> 0
            else ->  Util.dipToPixel(15)
        }
        //item顶部间距
        top = when {
            notNeedTopOffset -> 0
            else -> Util.dipToPixel(15)
        }
        //item右间距
        val offsetRight = when{
            notNeedEndOffset-> 0
            else ->  Util.dipToPixel(15)
        }
        //item底部间距
        bottom =  when {
            last && endOffset > 0 -> Util.dipToPixel(endOffset)
            notNeedBottomOffset-> 0
            else ->  Util.dipToPixel(0)
        }
        // The indexed set writes left, top, right and bottom in that order.
        outRect[offsetLeft, top, offsetRight] = bottom
    }
}
