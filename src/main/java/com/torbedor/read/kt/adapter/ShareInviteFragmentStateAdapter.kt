/*
 * Supplies three invite tabs to a ViewPager2. With no data, every tab is a
 * ShareInviteTabUserListFragment; with data, every tab is a ShareInviteTabUserFragment. Each
 * fragment receives its tab index and one of the body's lists through its arguments.
 */
package com.torbedor.read.kt.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torbedor.read.kt.fragment.ShareInviteTabUserFragment
import com.torbedor.read.kt.fragment.ShareInviteTabUserListFragment
import com.torbedor.read.kt.model.ShareInviteBody

class ShareInviteFragmentStateAdapter(fragment: Fragment, val data: ShareInviteBody? = null) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        var fragment: Fragment

        if (data == null) {
            fragment = ShareInviteTabUserListFragment()
        } else {
            fragment = ShareInviteTabUserFragment()
        }

        val bundle = Bundle()
        bundle.putInt("key_parameter_id", position)
        // Tab 0 gets user_list, tab 1 gets read_user_list, and any other position gets
        // charge_user_list. With null data, the list argument is null.
        val dataList = when (position) {
            0 -> {
                data?.user_list
            }
            1 -> {
                data?.read_user_list
            }
            else -> {
                data?.charge_user_list
            }
        }
        bundle.putSerializable("key_parameter_datas", dataList)

        fragment.arguments = bundle
        return fragment
    }
}
