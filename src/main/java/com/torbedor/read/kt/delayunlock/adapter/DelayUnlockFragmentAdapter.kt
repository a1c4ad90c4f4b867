/*
 * Pager adapter serving a fixed list of pre-built fragments by position. Only the visible page is
 * resumed; the other pages stay at most started.
 */
package com.torbedor.read.kt.delayunlock.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torbedor.read.kt.delayunlock.fragment.DelayUnlockBookListFragment

class DelayUnlockFragmentAdapter(val list: List<DelayUnlockBookListFragment>, val fm: FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Delegates to FragmentPagerAdapter, which detaches the fragment rather than removing it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
