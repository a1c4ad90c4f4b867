package com.torbedor.read.kt.rank.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dp

/** Spacing of the rank page's rows: a side margin on each row and a gap below it. */
class RankBookDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 12.dp
        outRect.right = 12.dp
        outRect.bottom = 15.dp
    }
}
