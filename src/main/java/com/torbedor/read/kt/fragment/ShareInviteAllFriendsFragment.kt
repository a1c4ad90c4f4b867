/*
 * Runs the invite-friends screen: a back button that finishes the activity, a tab row filled from
 * a string array, and a ViewPager2 driven by ShareInviteFragmentStateAdapter. onViewCreated binds
 * the views, then runs setupTabs and then setupPager. Selecting a tab moves the pager. Swiping is
 * turned off, so touch can change pages only through the tabs. startInviteFriends opens this
 * fragment in its own activity through FragmentNavigator.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.adapter.ShareInviteFragmentStateAdapter
import navigation.FragmentNavigator

class ShareInviteAllFriendsFragment : BaseSingleFragment() {

    private lateinit var backImageView: AppCompatImageView
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var pagerAdapter : ShareInviteFragmentStateAdapter? = null

    companion object {
        private fun ShareInviteAllFriendsFragment.onBackClicked(view: View) {
            activity?.finish()
        }

        private fun ShareInviteAllFriendsFragment.setupTabs() {
            // Tabs and listeners are cleared first, so calling this again does not add duplicates.
            tabLayout.removeAllTabs()
            tabLayout.clearOnTabSelectedListeners()
            APP.getResources().getStringArray(R.array.share_invite_user_tabs).forEach { item ->
                val tab = tabLayout.newTab()
                tab.text = item
                tabLayout.addTab(tab)
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Uses the tab row's selected position rather than the tab argument, so tab
                    // order must match the adapter's page order.
                    viewPager.setCurrentItem(tabLayout.selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        private fun ShareInviteAllFriendsFragment.setupPager() {
            // With user input off, the pager cannot drift away from the selected tab.
            viewPager.isUserInputEnabled = false

            pagerAdapter = ShareInviteFragmentStateAdapter(this)
            viewPager.adapter = pagerAdapter

        }

        @JvmStatic
        fun startInviteFriends() {
            // No arguments are passed to the started fragment.
            FragmentNavigator.getInstance().startFragmentActivity(ShareInviteAllFriendsFragment::class.java, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_invite_friend_all, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backImageView = view.findViewById(R.id.iv_back)
        viewPager = view.findViewById(R.id.view_pager2)
        tabLayout = view.findViewById(R.id.tab_layout)

        backImageView.setOnClickListener {
            onBackClicked(it)
        }

        setupTabs()
        setupPager()
    }
}
