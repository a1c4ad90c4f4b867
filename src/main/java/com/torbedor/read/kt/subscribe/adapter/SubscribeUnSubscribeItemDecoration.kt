package com.torbedor.read.kt.subscribe.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import extensions.dp2px

/**
 * Spacing of the horizontal plan cards: 15dp before the first and after the last card, 10dp
 * between two cards.
 */
class SubscribeUnSubscribeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) 15.dp2px() else 10.dp2px()
        outRect.right = if (position == count - 1) 15.dp2px() else 0
    }
}
