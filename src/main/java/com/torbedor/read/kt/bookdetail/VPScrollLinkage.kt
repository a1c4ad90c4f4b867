/*
 * Links two ViewPager2 pagers so that a finger drag on either one moves the other along with it.
 * bindViews must run first: it stores both pagers and the view model, then hooks a scroll listener
 * onto each pager's inner RecyclerView. Each listener flags when its own list enters the dragging
 * state. While flagged, it relays every horizontal scroll delta to the other pager as a fake drag
 * scaled by viewModel.scale. When a list goes idle, its listener ends the other pager's fake drag;
 * after the header goes idle, the fragments pager is also snapped to the header's page.
 */
package com.torbedor.read.kt.bookdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import kotlin.math.abs

class VPScrollLinkage() {
    private lateinit var vpHeader: ViewPager2
    private lateinit var vpFragments: ViewPager2
    /**
     * Each flag is set only while its own list is in the dragging state, and onScrolled relays
     * deltas only while its flag is set.
     */
    private var headerDragging = false
    private var fragmentsDragging = false
    /**
     * With a threshold of 1, any non-zero dx is relayed.
     */
    private val dragThreshold = 1
    private lateinit var viewModel : BookDetailViewModel

    fun bindViews(vpHeader: ViewPager2, vpFragments: ViewPager2, viewModel: BookDetailViewModel) {
        this.vpHeader = vpHeader
        this.vpFragments = vpFragments
        this.viewModel = viewModel

        //防止重复添加
        (vpHeader.getChildAt(0) as RecyclerView).apply {
            removeOnScrollListener(rvHeaderScrollListener)
            addOnScrollListener(rvHeaderScrollListener)
        }

        (vpFragments.getChildAt(0) as RecyclerView).apply {
            removeOnScrollListener(rvFragmentsScrollListener)
            addOnScrollListener(rvFragmentsScrollListener)
        }


    }
    /**
     * 当前RecyclerView为ViewPager2儿子，如果儿子滑动到超过 [dragThreshold] 要开始拖动爸爸
     */
    val rvFragmentsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fragmentsDragging = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragmentsDragging = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vpHeader.endFakeDrag()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (fragmentsDragging && abs(dx) >= dragThreshold) {
                vpHeader.beginFakeDrag()
                // The delta is negated and multiplied by scale: with scale 2, a dx of 10 drags the
                // header by -20.
                vpHeader.fakeDragBy(-dx.toFloat() * viewModel.scale)//爸爸拖动
            }
        }
    }

    /**
     * 当前RecyclerView为ViewPager2爸爸，爸爸拖动超过 [dragThreshold] 要开始拖动儿子
     */
    val rvHeaderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                headerDragging = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                headerDragging = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vpFragments.endFakeDrag()
                // This is posted so it runs after the current callback; syncFragmentsToHeader then
                // moves the fragments pager onto the header's current item.
                vpFragments.post { syncFragmentsToHeader() }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (headerDragging && abs(dx) >= dragThreshold) {
                vpFragments.beginFakeDrag()
                // Dividing by scale inverts the header relay: with scale 2, a dx of 10 drags the
                // fragments pager by -5.
                vpFragments.fakeDragBy(-dx.toFloat() * (1f / viewModel.scale))//儿子拖动
            }
        }
    }

    /**
     * The jump is skipped while the fragments pager is still fake dragging, so a relayed drag in
     * progress is not cut off by a page change.
     */
    private fun syncFragmentsToHeader() {
        if (!vpFragments.isFakeDragging) {
            vpFragments.setCurrentItem(vpHeader.currentItem)
        }
    }
}
