/*
 * Drives the book detail item list, drawing title, loading-or-error, recommended-book and status
 * rows, plus dividers, from the item view model. At construction it takes the view model's items,
 * starts loading recommendations and observes the result for the fragment's view lifecycle. A null
 * result flags the loading row as an error. A list result makes the view model drop its leading
 * item and add the recommendations, and then every row is redrawn. Taps on recommended books go
 * through a gesture detector on the RecyclerView and use tags that each bound row stores on its
 * view. The fragment's view lifecycle owner must exist when this is built.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemBookStatusHolder
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemTrendListHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.RecommendItem

import com.torbedor.iReader.tools.Util

class VPItemTrendListAdapter(val context: Context, val fragment: BookDetailItemFragment, val recyclerView: RecyclerView, private val isSinglePage: Boolean) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Set from viewModel.items at construction and replaced wholesale by replaceItems.
     */
    var items: List<IBookModelItem>
    val viewModel = fragment.itemViewModel

    // single taps on a recommended book are dispatched to its holder
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Finds the row under the tap, and a tap that lands between rows returns false.
            val child = this@VPItemTrendListAdapter.recyclerView.findChildViewUnder(e.x, e.y) ?: return false
            if (child is CommonItemView) {
                // Sets the row's pressed state before any navigation.
                child.isPressed = true
                val holder = child.getTag(R.id.book_detail_item_view_tag_holder)
                val data = child.getTag(R.id.book_detail_item_view_tag_data)
                // Both tags are written only in bindRecommend, so other rows fail this check and
                // the tap is not consumed.
                if (holder is ItemTrendListHolder && data is BookModelItemRecommend) {
                    holder.navigateToBook(data)
                    return true
                }
            }
            return false
        }
    });
    private val onItemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event feeds the detector, but the parent returns false, so the RecyclerView
            // still scrolls and its rows still get the touch.
            gestureDetector.onTouchEvent(e)
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    /**
     * A null list is treated as a failed load.
     */
    private val observer = Observer<List<RecommendItem>?> {
        if (it == null) {
            markLoadingError()
        } else updateRecommends(it)
    }

    init {
        items = viewModel.items;

        val liveData = viewModel.loadRecommendItems()
        // Removing before adding keeps this observer and touch listener registered at most once
        // each.
        liveData.removeObserver(observer)
        // Tied to the fragment's view lifecycle, so delivery stops once that view is destroyed.
        liveData.observe(fragment.viewLifecycleOwner, observer)
        recyclerView.removeOnItemTouchListener(onItemTouchListener)
        recyclerView.addOnItemTouchListener(onItemTouchListener)
    }

    fun updateRecommends(it: List<RecommendItem>) {
        viewModel.removeLeadingItem()
        viewModel.addRecommendItems(it)
        notifyDataSetChanged()
    }

    fun markLoadingError() {
        // Only the first loading row is flagged, because return exits markLoadingError itself from
        // the inline forEachIndexed lambda and later items are never scanned.
        items.forEachIndexed { index, item ->
            if (item is BookModelItemRecommendLoading) {
                item.isError = true
                notifyItemChanged(index)
                return
            }
        }
    }

    fun replaceItems(datas: List<IBookModelItem>) {
        items = datas
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // A position past the end of items leaves the holder unbound.
        if (position >= items.size) {
            return
        }
        val data = items[position]
        // Items that match none of these four classes keep their inflated layout unbound.
        if (data is BookModelItemTitle) bindTitle(holder, data)
        else if (data is BookModelItemRecommendLoading) bindLoading(holder, data, position)
        else if (data is BookModelItemRecommend) bindRecommend(holder, data, position)
        else if (data is BookModelItemStatus) bindStatus(holder, data)
    }

    fun bindTitle(holder: BaseRVHolder, d: BookModelItemTitle) {
        holder.setText(R.id.tv_title, d.title)
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Set to zero on every bind, overriding whatever bottom margin the title layout declares.
        layoutParams.bottomMargin = 0
        holder.itemView.layoutParams = layoutParams
    }

    fun bindRecommend(holder: BaseRVHolder, d: BookModelItemRecommend, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // Only position 0 on a page that is not a single page gets dpToPx(20). For example, with
        // isSinglePage true, position 0 gets 0.
        layoutParams.topMargin = if (!isSinglePage && position == 0) {
            Util.dpToPx(20)
        } else 0

        if (holder is ItemTrendListHolder) {
            holder.bind(holder, d, fragment)
            // These are the two tags the gesture detector reads to find a tapped row's holder and
            // data.
            holder.itemView.setTag(R.id.book_detail_item_view_tag_holder, holder)
            holder.itemView.setTag(R.id.book_detail_item_view_tag_data, d)
        }
    }

    fun bindLoading(holder: BaseRVHolder, d: BookModelItemRecommendLoading, position: Int) {
        val progress = holder.getView<View>(R.id.loading_progress)
        val txt = holder.getView(R.id.loading_anim_txt) as TextView

        // The error state hides the spinner and shows a clickable retry text, while the normal
        // state shows only the spinner.
        if (d.isError) {
            progress.visibility = View.GONE
            txt.visibility = View.VISIBLE
            txt.setTextColor(APP.getColor(R.color.app_theme_color))
            txt.setText(R.string.cartoon_chapter_load_error)
            txt.setBackgroundResource(R.drawable.ripple_btn_bg)
            // A retry clears the error, redraws this row as loading, and asks the view model to
            // load recommendations again.
            txt.setOnClickListener {
                d.isError = false
                notifyItemChanged(position)
                fragment.itemViewModel.loadRecommendItems()
            }
        } else {
            progress.visibility = View.VISIBLE
            txt.visibility = View.GONE
        }
    }

    fun bindStatus(holder: BaseRVHolder, d: BookModelItemStatus) {
        if (holder is ItemBookStatusHolder) {
            holder.bind(holder, d)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // view types as reported by IBookModelItem.type
        val holder = when (viewType) {
            16 -> return ItemTrendListHolder.create(context, fragment)
            6 -> return ItemBookStatusHolder.create(context, parent)
            else -> {
                when (viewType) {
                    3 -> LayoutInflater.from(context).inflate(R.layout.book_detail_item_title, parent, false)
                    15 -> LayoutInflater.from(context).inflate(R.layout.book_detail_item_loading_or_error, parent, false)
                    else -> LayoutInflater.from(context).inflate(R.layout.book_detail_item_divider, parent, false)
                }
            }
        }
        return BaseRVHolder.getRecyclerHolder(context, holder)
    }
}
