/*
 * Sets item spacing in a RecyclerView from two view tags. A type tag picks horizontal or vertical
 * gaps, and a position tag picks which edges receive them. Items without a type tag leave outRect
 * as passed in.
 */
package com.torbedor.read.kt.view.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * <pre>
 *     desc   : 用tag进行判断
 * </pre>
 */
open class RecyclerViewItemDecor : RecyclerView.ItemDecoration() {
    companion object {
        const val TYPE_HORIZONTAL = 1 //左右间距
        const val TYPE_VERTICAL = 2 //上下间距

        /**
         * getItemOffsets matches the literals 1, 2 and 4, so MIDDLE and unknown positions fall to
         * zero offsets.
         */
        const val POSITION_FIRST = 1
        const val POSITION_LAST = 2
        const val POSITION_MIDDLE = 3
        const val POSITION_SINGLE = 4
    }

    /**
     * Both gaps are converted to pixels once per decoration instance, using the application
     * context.
     */
    val smallGap =
        Util.dipToPixel(APP.getAppContext(), 7.5f)
    val largeGap =
        Util.dipToPixel(APP.getAppContext(), 10f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A tag stored with a non-Int type makes this cast throw.
        val typeTag = view.getTag(R.id.rv_decor_type) as Int?
        if (typeTag == null) {
            return
        }
        // Type values other than 1 or 2 leave outRect untouched.
        when (typeTag) {
            TYPE_HORIZONTAL -> {
                val positionTag = view.getTag(R.id.rv_decor_postion)
                when (positionTag) {
                    1 -> {
                        // First gets a left gap, last a right gap, single both, giving the outer
                        // ends of a row their spacing.
                        outRect.set(smallGap, 0, 0, 0)
                    }
                    2 -> {
                        outRect.set(0, 0, smallGap, 0)
                    }
                    4 -> {
                        outRect.set(smallGap, 0, smallGap, 0)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
            TYPE_VERTICAL -> {
                val positionTag = view.getTag(R.id.rv_decor_postion)
                when (positionTag) {
                    1 -> {
                        // Vertical lists use the larger gap on the top of the first item and the
                        // bottom of the last.
                        outRect.set(0, largeGap, 0, 0)
                    }
                    2 -> {
                        outRect.set(0, 0, 0, largeGap)
                    }
                    4 -> {
                        outRect.set(0, largeGap, 0, largeGap)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }

        }
    }
}
