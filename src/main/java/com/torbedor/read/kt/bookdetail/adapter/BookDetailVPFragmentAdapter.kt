/*
 * Gives the pager one BookDetailItemFragment per book cover, so the cover list sets the page
 * count. Each page is wired to the parent detail fragment, its view model and the vp_header pager.
 * Its arguments are the book id at its position plus the parent's info id, info type and
 * from-detail-in-read flag. Covers only grow, through addCovers, which appends and then refreshes.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(val fragment: BookDetailFragmentV2) : FragmentStateAdapter(fragment) {

    var covers: MutableList<BookCover> = mutableListOf()
    var fragments: MutableList<BookDetailItemFragment> = mutableListOf()

    /**
     * Called by the pager when a page is first needed or recreated, so covers must already hold an
     * entry at position.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = BookDetailItemFragment().apply {
            this.detailFragment = this@BookDetailVPFragmentAdapter.fragment
            this.detailViewModel = this@BookDetailVPFragmentAdapter.fragment.viewModel
            // The vp_header view is looked up in the parent fragment, and the result is null when
            // it is absent.
            this.viewPager = this@BookDetailVPFragmentAdapter.fragment.findViewById(R.id.vp_header) as ViewPager2?
            val args = Bundle().apply {
                putString("bookId", covers[position].book_id)
                putString("infoId", this@BookDetailVPFragmentAdapter.fragment.viewModel.infoId)
                putString("infoType", this@BookDetailVPFragmentAdapter.fragment.viewModel.infoType)
                putBoolean("from_detail_in_read", this@BookDetailVPFragmentAdapter.fragment.fromDetailInRead)
            }
            arguments = args
        }

        // Every page created is recorded here in creation order, which need not match page
        // position.
        fragments.add(fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    fun addCovers(list: List<BookCover>?) {
        // A null list is ignored, and any other list is appended after the existing covers.
        list ?: return
        covers.addAll(list)
        try {
            notifyDataSetChanged()
        } catch (er: Exception) {
        }

    }
}
