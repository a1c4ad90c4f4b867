/*
 * Lays out the book detail screen as a vertical list. Each IBookModelItem's type picks a row
 * layout in onCreateViewHolder, and onBindViewHolder checks the item's class to fill in a summary,
 * tag, title, three-book recommendation or status row. Assigning items triggers a full rebind. The
 * detail field is read only when a row is clicked: it feeds the chapter list window opened from
 * the summary row and the ids logged through BEvent. hideChapterListWindow closes that window when
 * its controls are showing.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import hk.ImageLoader
import common.SourceHelper
import common.TagClickHandler
import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookModelItemStatus
import com.torbedor.read.kt.model.BookModelItemSummary
import com.torbedor.read.kt.model.BookModelItemTag
import com.torbedor.read.kt.model.BookModelItemThree
import com.torbedor.read.kt.model.BookModelItemTitle
import com.torbedor.read.kt.model.IBookModelItem
import com.torbedor.read.kt.model.Tag
import com.torbedor.read.kt.window.BookDetailChapterListWindow
import com.torbedor.iReader.tools.Util

class BookDetailMainAdapter(
  val recyclerView: RecyclerView,
  val context: Context,
  private val infoId: String,
  private val infoType: String
) : RecyclerView.Adapter<BaseRVHolder>() {
  /**
   * Read only inside click handlers, so it can be set after binding. While it is null, the catalog
   * click does nothing and the logged id and name become the string "null".
   */
  var detail: BookDetail? = null

  /**
   * Holds the window from the latest catalog click; each click replaces it with a new instance.
   */
  var chapterListWindow: BookDetailChapterListWindow? = null

  var items: List<IBookModelItem>? = null
    set(value) {
      field = value
      // Every assignment, even of the same list, rebinds all rows.
      notifyDataSetChanged()
    }

  override fun getItemCount(): Int {
    return items?.size ?: 0
  }

  override fun getItemViewType(position: Int): Int {
    // A null list gives -1, which onCreateViewHolder treats like any unlisted type and turns into
    // a divider row.
    return items?.get(position)?.type ?: -1
  }

  /**
   * Returns true only when a window exists, its controls were showing and this call hid it, so the
   * caller can tell whether anything was closed.
   */
  fun hideChapterListWindow(): Boolean {
    var isClose = false
    chapterListWindow?.let {
      if (it.isControlShowing()) {
        it.hide()
        isClose = true
      }
    }
    return isClose
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
    val inflater = LayoutInflater.from(context)
    // Type codes: 1 summary, 2 tags, 3 title, 5 three recommended books, 6 status, 7 blank spacer.
    // Any other code inflates the divider layout.
    return when (viewType) {
      1 -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_detail_item_summary, parent, false))
      2 -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_detail_item_tags, parent, false))
      3 -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_detail_item_title, parent, false))
      5 -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_store_channel_item_three, parent, false))
      6 -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_detail_item_book_status, parent, false))
      7 -> {
        // empty placeholder as tall as the header view pager
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          APP.getResources().getDimensionPixelOffset(R.dimen.book_detail_view_pager_height))
        // A bare View gets no layout params from inflation, so the spacer's full width and pager
        // height are passed in explicitly.
        BaseRVHolder.getRecyclerHolder(context, View(context), layoutParams)
      }
      else -> BaseRVHolder.getRecyclerHolder(context, inflater.inflate(R.layout.book_detail_item_divider, parent, false))
    }
  }

  /**
   * Collapses the description to three lines, decides after layout whether the "more" group shows,
   * and lets a click toggle between three lines and unlimited lines. The expanded flag is local to
   * this call, so every rebind starts the row collapsed.
   */
  private fun bindDescription(holder: BaseRVHolder, summary: BookModelItemSummary) {
    var expanded = false
    val gpMore = holder.getView(R.id.gp_more)
    val tvDesc = holder.getView(com.torbedor.read.storytube.R.id.tv_desc) as TextView
    // A recycled holder may still hold a listener from an earlier bind. The tag check makes such a
    // listener remove itself once the view holds a different description.
    tvDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        if (summary.desc != tvDesc.tag) {
          tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
          return
        }
        val layout: Layout = tvDesc.layout
        val line = layout.lineCount
        // More is shown only when at least three lines are laid out and the last one is
        // ellipsized. The listener is removed after this first check either way.
        if (line >= 3 && layout.getEllipsisCount(line - 1) > 0) {
          gpMore.visibility = View.VISIBLE
        } else {
          gpMore.visibility = View.GONE
        }
        tvDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })
    tvDesc.maxLines = 3
    tvDesc.text = summary.desc
    // The tag is set here, before the next layout pass runs the listener above. If the tag did not
    // match desc at that point, the listener would remove itself without updating gpMore.
    tvDesc.tag = summary.desc
    tvDesc.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val layout: Layout = tvDesc.layout
        val line = layout.lineCount
        // Taps are ignored while nothing is laid out. They are also ignored when the text fits in
        // one to three lines with no ellipsis, for example two lines with nothing cut. Ten
        // expanded lines pass this check, so a tap collapses them again.
        if (line <= 0) return
        if (1 <= line && 3 >= line && layout.getEllipsisCount(line - 1) <= 0) {
          return
        }
        // Starts the transition before maxLines changes so that the parent animates the resize.
        TransitionManager.beginDelayedTransition(tvDesc.parent as ViewGroup)
        expanded = !expanded
        recyclerView.smoothScrollToPosition(0)
        // The maxLines and gpMore change runs in a posted Runnable after the scroll to the top. It
        // reads expanded when it runs, not when it was posted.
        APP.post(object : Runnable {
          override fun run() {
            if (expanded) {
              tvDesc.maxLines = Int.MAX_VALUE
              gpMore.visibility = View.GONE
            } else {
              tvDesc.maxLines = 3
              gpMore.visibility = View.VISIBLE
            }
          }
        })
      }
    })
  }

  private fun bindSummary(holder: BaseRVHolder, summary: BookModelItemSummary) {
    holder.setText(com.torbedor.read.storytube.R.id.tv_book_name, summary.bookName)
    holder.setText(R.id.tv_author, summary.authorName)
    holder.setText(R.id.tv_hot, summary.hotCount)
    bindDescription(holder, summary)
    // chapterCount is formatted into the chapter header string resource.
    holder.setText(com.torbedor.read.storytube.R.id.tv_chapter_count,
      APP.getString(R.string.book_detail_tab_chapter_header, summary.chapterCount))
    val tvStatus = holder.getView(com.torbedor.read.storytube.R.id.tv_status) as TextView
    tvStatus.text = APP.getString(if (summary.isComplete) R.string.label_completed else R.string.label_to_be_update)

    // Each tap builds a new chapter window from the current detail, shows it on the current
    // activity and logs a catalog event. Taps do nothing until detail is set.
    holder.getView(R.id.layer_catalog).setOnClickListener { view ->
      detail?.let {
        chapterListWindow = BookDetailChapterListWindow(context)
        chapterListWindow?.let { window ->
          window.bookId = it.id.toString()
          window.bookName = it.name
          window.bookCoverUrl = it.cover
          window.bookType = it.type
          window.isComplete = it.is_complete
          window.feeUnit = it.fee_unit
          window.fullName = it.full_name
          window.showWindow(APP.getCurrActivity())
        }
        BEvent.firebaseEvent("book_detail_click", "catalog", it.id.toString(), it.name)
      }
    }
  }

  private fun bindStatus(holder: BaseRVHolder, status: BookModelItemStatus) {
    val tvPrice = holder.getView(R.id.tv_price) as DiscountPriceTextView
    tvPrice.setPrices(status.discountPrice, status.price)

    // bindText hides any of these fields whose string is empty.
    bindText(holder, R.id.tv_end_time, status.endTime)
    bindText(holder, com.torbedor.read.storytube.R.id.tv_status, status.status)
    bindText(holder, R.id.tv_word_count, status.wordsCount)
    bindText(holder, R.id.tv_add_time, status.addedTime)
  }

  /**
   * Visibility is set in both branches because a recycled row may have been hidden by an earlier
   * item.
   */
  private fun bindText(holder: BaseRVHolder, id: Int, str: String) {
    val view = holder.getView(id) as TextView
    if (str.isNotEmpty()) {
      view.visibility = View.VISIBLE
      view.text = str
    } else {
      view.visibility = View.GONE
    }
  }

  /**
   * Each child of the row is one slot, and slot i shows book i. With three slots and two books,
   * the third slot turns INVISIBLE, so it keeps its space. Books beyond the number of slots are
   * not shown.
   */
  private fun bindRecommend(holder: BaseRVHolder, three: BookModelItemThree) {
    val parent = holder.itemView as ViewGroup
    for (i in 0 until parent.childCount) {
      val child = (holder.itemView as ViewGroup).getChildAt(i)
      if (i < three.list.size) {
        val recommend = three.list[i]
        child.visibility = View.VISIBLE
        (child.findViewById<View>(R.id.tv_name) as TextView).text = recommend.book_name
        ImageLoader.load(child.findViewById<View>(com.torbedor.read.storytube.R.id.iv_cover) as ImageView, recommend.pic_url)
        // Opens fragment 1 with the recommended book's id, this screen's info id and type, and the
        // source "detail". It then logs a "like" click that pairs the current detail with the
        // chosen book.
        child.setOnClickListener { view ->
          val bundle = Bundle()
          bundle.putString("mBookId", recommend.book_id)
          bundle.putString("mInfoId", infoId)
          bundle.putString("mInfoType", infoType)
          SourceHelper.setSource(bundle, "detail")
          BookStoreFragmentManager.getInstance().startFragment(
            1,
            bundle
          )
          val params: MutableMap<String, String> = HashMap()
          params["type"] = "like"
          params["id"] = detail?.id.toString()
          params["name"] = detail?.name.toString()
          params["clickid"] = recommend.book_id
          params["clickname"] = recommend.book_name
          BEvent.firebaseEvent("book_detail_click", params)
        }
      } else {
        child.visibility = View.INVISIBLE
      }
      // The hot count is hidden in every slot, whether filled or empty.
      child.findViewById<View>(R.id.tv_hot).visibility = View.GONE
    }
  }

  /**
   * Each bind installs a new horizontal layout manager and an inline adapter over tags. A null tag
   * list shows no chips.
   */
  private fun bindTags(rv: RecyclerView, tags: List<Tag>?) {
    rv.layoutManager = ExceptionLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      override fun getItemCount(): Int {
        return tags?.size ?: 0
      }

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseRVHolder.getRecyclerHolder(context, LayoutInflater.from(context)
          .inflate(R.layout.book_store_channel_item_tag_item, parent, false))
      }

      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = holder.itemView as Chip
        if (tags != null) {
          // The last chip gets a 15dp end margin so the row ends with padding.
          if (position == tags.size - 1) {
            val layoutParams = chip.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = Util.dpToPx(15)
            chip.layoutParams = layoutParams
          }
          val item = tags[position]
          chip.text = item.name
          chip.setOnClickListener {
            // The tag is read from the chip's text at click time and logged as both tagid and
            // tagname. TagClickHandler receives an empty string as its second argument.
            val tag: String = chip.text.toString()
            TagClickHandler.onTagClick(tag, "")
            val params: MutableMap<String, String> = HashMap()
            params["type"] = "tag"
            params["id"] = detail?.id.toString()
            params["name"] = detail?.name.toString()
            params["tagid"] = tag
            params["tagname"] = tag
            BEvent.firebaseEvent("book_detail_click", params)
          }
        }
      }
    }
  }

  /**
   * Rows are matched by class, not by view type. Spacer and divider items match none of these
   * checks and bind nothing.
   */
  override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
    items?.let {
      if (it.isNotEmpty()) {
        val item = it[i]
        if (item is BookModelItemSummary) {
          bindSummary(holder, item)
        }
        if (item is BookModelItemTag) {
          bindTags(holder.getView(com.torbedor.read.storytube.R.id.rv_tags) as RecyclerView, item.tags)
        }
        if (item is BookModelItemTitle) {
          holder.setText(com.torbedor.read.storytube.R.id.tv_title, item.title)
        }
        if (item is BookModelItemThree) {
          bindRecommend(holder, item)
        }
        if (item is BookModelItemStatus) {
          bindStatus(holder, item)
        }
      }
    }
  }
}
