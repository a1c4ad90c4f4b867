/*
 * Spaces the items of a LinearLayoutManager list by its orientation. Each item gets its four
 * stored offsets, except that the first item's leading edge uses first and the last item's
 * trailing edge uses last. The constructors take dp values, convert them all to pixels once, and
 * choose which sides carry the offset. getItemOffsets only reads those fields.
 */
package com.torbedor.read.kt.bookstore.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import offset.OffsetPosition
import com.torbedor.iReader.tools.Util

class StoreItemDecoration : RecyclerView.ItemDecoration {

    var offsetLeft: Int = 0
    var offsetTop: Int = 0
    var offsetRight: Int = 0
    var offsetBottom: Int = 0
    var first: Int = 0
    var last: Int = 0

    /** The horizontal space this decoration puts beside each item, in pixels. */
    val itemSpace: Int
        get() = offsetLeft + offsetRight

    /**
     * Gives each side and both ends their own dp value.
     */
    constructor(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        first: Int,
        last: Int
    ) {
        this.offsetLeft = Util.dipToPixel(left)
        this.offsetTop = Util.dipToPixel(top)
        this.offsetRight = Util.dipToPixel(right)
        this.offsetBottom = Util.dipToPixel(bottom)
        this.first = Util.dipToPixel(first)
        this.last = Util.dipToPixel(last)
    }

    /**
     * Uses the item offset for the first and last gaps too.
     */
    constructor(offset: Int, position: OffsetPosition) : this(offset, position, offset, offset)

    /**
     * @param offset item item间隔
     * @param position item间隔位置
     * @param first 第一个间隔
     * @param last 末尾间隔
     */
    constructor(offset: Int, position: OffsetPosition, first: Int, last: Int) {
        // Only the sides named by position get the offset: with offset 10 and LR, left and right
        // get dipToPixel(10) while top and bottom stay 0.
        offsetLeft =
            if (position == OffsetPosition.L || position == OffsetPosition.LR) Util.dipToPixel(
                offset
            ) else 0
        offsetTop =
            if (position == OffsetPosition.T || position == OffsetPosition.TB) Util.dipToPixel(
                offset
            ) else 0
        offsetRight =
            if (position == OffsetPosition.R || position == OffsetPosition.LR) Util.dipToPixel(
                offset
            ) else 0
        offsetBottom =
            if (position == OffsetPosition.B || position == OffsetPosition.TB) Util.dipToPixel(
                offset
            ) else 0
        this.first = Util.dipToPixel(first)
        this.last = Util.dipToPixel(last)
    }

    /**
     * Puts the offset on all four sides.
     */
    constructor(offset: Int, first: Int, last: Int) {
        offsetLeft = Util.dipToPixel(offset)
        offsetTop = Util.dipToPixel(offset)
        offsetRight = Util.dipToPixel(offset)
        offsetBottom = Util.dipToPixel(offset)
        this.first = Util.dipToPixel(first)
        this.last = Util.dipToPixel(last)
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast throws ClassCastException.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //适配器为空不处理
        if (parent.adapter == null) {
            return
        }
        //获取position
        val position = parent.getChildAdapterPosition(view)
        //判断直线走向
        val isHorizontalLinearLayoutManager =
            (parent.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL
        //是否第一个
        val isFirstItem = position == 0
        //是否最后一个
        val isLastItem = position == parent.adapter!!.itemCount - 1
        // Horizontal lists replace left and right at the ends, and vertical lists replace top and
        // bottom. A single item is both first and last, so it takes both end values. Between
        // neighbours the gap is offsetRight plus offsetLeft, so 10 dp with LR gives 20 dp.
        if (isHorizontalLinearLayoutManager) {
            outRect.set(
                if (isFirstItem) first else offsetLeft,
                offsetTop,
                if (isLastItem) last else offsetRight,
                offsetBottom
            )
        } else {
            //垂直Item间距
            outRect.set(
                offsetLeft,
                if (isFirstItem) first else offsetTop,
                offsetRight,
                if (isLastItem) last else offsetBottom
            )
        }
    }
}
