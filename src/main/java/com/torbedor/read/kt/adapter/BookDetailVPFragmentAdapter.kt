/*
 * Feeds a ViewPager2 with one BookDetailItemFragment per BookCover. Each fragment receives the
 * parent BookDetailFragmentNew, its view model, the parent's vp_header pager and a bundle with the
 * cover's book id and the view model's info id and type. Covers are only ever appended, through
 * addCovers.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.BookDetailFragmentNew
import com.torbedor.read.kt.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(
  val fragment: BookDetailFragmentNew,
) : FragmentStateAdapter(fragment) {

  var covers = mutableListOf<BookCover>()

  override fun createFragment(position: Int): Fragment {
    val vpFragment = BookDetailItemFragment()
    vpFragment.setDetailFragment(fragment)
    vpFragment.setDetailViewModel(fragment.viewModel)
    vpFragment.setHeaderPager(
      fragment.view?.findViewById<ViewPager2>(R.id.vp_header))
    vpFragment.arguments = Bundle().apply {
      putString("bookId", covers[position].book_id)
      putString("infoId", fragment.viewModel.infoId)
      putString("infoType", fragment.viewModel.infoType)
    }
    return vpFragment
  }

  override fun getItemCount(): Int {
    return covers.size
  }

  fun addCovers(newCovers: MutableList<BookCover>?) {
    newCovers?.let {
      // Covers are appended before the notify, so they stay in the list even when the notify
      // throws and the exception is swallowed.
      covers.addAll(it)
      try {
        notifyDataSetChanged()
      } catch (e: Exception) {
      }
    }
  }
}
