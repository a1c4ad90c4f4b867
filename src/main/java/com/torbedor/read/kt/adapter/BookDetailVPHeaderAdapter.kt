/*
 * Shows one cover image per BookCover in the header pager. Covers are only appended through
 * addCovers, and each append is followed by a full refresh.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import hk.ImageLoader
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover

class BookDetailVPHeaderAdapter(
  val context: Context
) : RecyclerView.Adapter<BaseRVHolder>() {

  var covers = mutableListOf<BookCover>()

  /**
   * A null list is ignored. Otherwise the new covers go after the existing ones and every page
   * rebinds.
   */
  fun addCovers(newCovers: MutableList<BookCover>?) {
    newCovers?.let {
      covers.addAll(it)
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return covers.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
    val inflater = LayoutInflater.from(context)
    return BaseRVHolder.getRecyclerHolder(context,
      inflater.inflate(R.layout.book_detail_cover_item, parent, false))
  }

  /**
   * Loads the cover's pic_url into the page's iv_cover image.
   */
  override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
    ImageLoader.load(
      holder.getView(com.torbedor.read.storytube.R.id.iv_cover) as ImageView, covers[i].pic_url
    )
  }
}
