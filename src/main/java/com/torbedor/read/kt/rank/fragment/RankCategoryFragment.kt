/*
 * Shows ranking categories as tabs over a view pager. The category list is loaded once through the
 * view model. Each result builds the tab titles and picks the starting tab by matching the
 * categoryId and rankingType arguments, then fills a state pager adapter with one book-list
 * fragment per category. The companion fields selectedIndex and isShownState are shared by every
 * instance. Tab selection, onResume, data delivery and visibility changes all write them. onCreate
 * must run before onCreateView, because observeData reads viewModel, categoryId and rankingType.
 */
package com.torbedor.read.kt.rank.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.plugin.PluginFactory
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankCategoryBinding
import com.torbedor.read.kt.rank.dialog.RankDescriptionDialog
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import em.TabLayoutUtil

class RankCategoryFragment : BookStoreFragmentBase() {

    /**
     * These values belong to the class, not to an instance, so the last fragment to write them
     * wins. selectedIndex stays -1 until a load, resume, tab selection or visibility change sets
     * it.
     */
    companion object {
        var isShownState = false
        var selectedIndex = -1

        const val ID_ARG = "id"
        const val CATEGORY_ID_ARG = "categoryId"
        const val RANKING_TYPE_ARG = "rankingType"
        const val SHOW_BACK_ICON_ARG = "show_back_icon"
        const val POSITION_ARG = "position"
    }

    lateinit var binding: FragmentRankCategoryBinding
    lateinit var viewModel: RankViewModel
    lateinit var viewAdapter: RankFragmentAdapter

    var categoryId: String = ""
    var rankingType: String = ""

    /**
     * Bolds the newly selected or reselected tab and un-bolds the one it leaves by replacing the
     * tab text with a restyled span. A null tab records index 0. The listener is only attached
     * once data has arrived.
     */
    var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { it.text = applyBoldState(it.text.toString()) }
            selectedIndex = tab?.position ?: 0
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let { it.text = applyBoldState(it.text.toString(), false) }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.let { it.text = applyBoldState(it.text.toString()) }
        }
    }

    /**
     * Trims the title and spans the whole trimmed text with one style. For example, " Hot "
     * becomes "Hot" with a bold span over 0..3. A null title gives an empty string.
     */
    private fun applyBoldState(
        title: String?,
        isBold: Boolean = true
    ): SpannableString {
        return title?.let {
            val plainText = it.trim()
            val spannable = SpannableString(plainText)
            val span = StyleSpan(
                if (isBold) Typeface.BOLD else Typeface.NORMAL
            )
            spannable.setSpan(
                span,
                0,
                plainText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable
        } ?: SpannableString("")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast accepts a null activity, so no call is made when the fragment is detached.
        // Otherwise the activity's gesture handling is turned off through a posted task.
        APP.post {
            (activity as FragmentActivityBase?)?.setGuestureEnable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with it.
        viewModel = ViewModelProvider(this)[RankViewModel::class.java]
        viewAdapter = RankFragmentAdapter(childFragmentManager)

        // Missing arguments or keys give empty strings, and findSelectedIndex compares against
        // those.
        categoryId = arguments?.getString(CATEGORY_ID_ARG, "")?: ""
        rankingType = arguments?.getString(RANKING_TYPE_ARG, "")?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankCategoryBinding.inflate(inflater, container, false)
        // Links the tab layout and the pager before any adapter exists; observeData supplies the
        // adapter later.
        TabLayoutUtil.bindViewPager(binding.tabLayout, binding.viewPager)

        // Show progress bar initially
        binding.mdProgress.visibility = View.VISIBLE

        binding.rankTipIcon.setOnClickListener{
            showRankDescription()
        }

        binding.searchImage.setOnClickListener{
            val context = requireContext()
            val title = "排行"
            PluginFactory.openSearchFrom(context, title)
        }

        // The back button appears only when the argument is true, and it finishes the whole
        // hosting activity.
        arguments?.takeIf { it.getBoolean(SHOW_BACK_ICON_ARG, false) }?.let {
            binding.backId.visibility = View.VISIBLE
            binding.backId.setOnClickListener {
                requireActivity().finish()
            }
        }

        observeData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Re-syncs the shared state from this instance each time it resumes.
        selectedIndex = binding.viewPager.currentItem
        isShownState = isVisible

        if (isVisible) {
            (activity as? HomeActivity)?.refreshPopupTab()
        }
    }

    fun observeData() {
        // Show progress bar when starting loading
        binding.mdProgress.visibility = View.VISIBLE

        // Observed with the fragment itself as lifecycle owner. Each emission hides the progress
        // bar and either rebuilds tabs and pages or shows an empty state.
        viewModel.loadRankCategory().observe(this) { rankingBody ->
            // Hide progress bar when data is loaded
            binding.mdProgress.visibility = View.GONE

            rankingBody?.let { body ->
                val index = findSelectedIndex(
                    body.rankingInfoList,
                    categoryId, rankingType
                )
                selectedIndex = index

                val mChannels = mutableListOf<String>()
                for (item in body.rankingInfoList) {
                    mChannels.add(item.rankingName)
                }

                TabLayoutUtil.setTabTitles(binding.tabLayout, mChannels, 12, 18, false)
                isShownState = true

                // The listener is not attached yet here, so the starting tab is bolded directly.
                binding.tabLayout.getTabAt(index)?.let { tab ->
                    tab.text = applyBoldState(tab.text.toString())
                }

                binding.tabLayout.addOnTabSelectedListener(tabListener)

                try {
                    // A new adapter is built per emission. The pager opens on the matched index,
                    // and an offscreen limit of 1 keeps one neighbour page on each side.
                    viewAdapter = RankFragmentAdapter(childFragmentManager)
                    viewAdapter.updateItems(body.rankingInfoList)
                    binding.rankTipIcon.text = body.ruleContent
                    binding.viewPager.adapter = viewAdapter
                    binding.viewPager.currentItem = index
                    binding.viewPager.offscreenPageLimit = 1
                } catch (exception: Exception) {
                }

            } ?: run {
                binding.noDataView.visibility = View.VISIBLE
                // A net type of -1 means no connection. With a connection the empty result is
                // shown as no data; without one, a load-failed view with a retry action is shown.
                if (Device.getNetType() != -1) {
                    binding.noDataView.showNoData(
                        ContextCompat.getDrawable(APP.getAppContext(), R.drawable.default_icon_no_coin)!!,
                        APP.getString(R.string.no_data),
                        0.66f,
                        null,
                        false,
                    ) {}
                } else {
                    binding.noDataView.showLoadFailed {
                        // Retry restores the progress bar and hides the empty view before
                        // requesting the categories again.
                        binding.mdProgress.visibility = View.VISIBLE
                        binding.noDataView.visibility = View.GONE
                        viewModel.loadRankCategory()
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first category whose categoryId equals target, ignoring case, or 0
     * for an empty list or no match. As a side effect it sets that category's selectRankId to the
     * rankingId of its first entry whose rankingType matches innerTarget. For example, with
     * categories [A, B], target "b" and innerTarget "week", B matches, B.selectRankId takes the id
     * of B's "WEEK" entry, and 1 is returned.
     */
    fun findSelectedIndex(
        categoryList: List<RankCategoryItem>?,
        target: String,
        innerTarget: String
    ): Int {
        if (categoryList.isNullOrEmpty()) return 0

        val found = categoryList.find { category ->
            val categoryMatches = category.categoryId.equals(
                target,
                ignoreCase = true
            )

            if (categoryMatches) {
                category.list?.find { rankData ->
                    rankData.rankingType.equals(innerTarget, ignoreCase = true)
                }?.let { matchingRankData ->
                    category.selectRankId = matchingRankData.rankingId
                }
            }

            categoryMatches
        }
        return found?.let { categoryList.indexOf(it) } ?: 0
    }

    fun showRankDescription() {
        // Without a network a toast is shown instead of the description dialog.
        when(Device.getNetType()) {
            -1 -> {
                APP.showToast(R.string.net_error_toast)
            }
            else -> {
                RankDescriptionDialog().show(
                    parentFragmentManager,
                    "rank description"
                )
            }
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED. Each
     * page stores its position in its arguments so onVisibleChanged can find it later.
     */
    inner class RankFragmentAdapter(
        fragmentManager: FragmentManager,
    ) : FragmentStatePagerAdapter(
        fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        var items: List<RankCategoryItem>? = null
            private set

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            // An item-less fragment is returned when items is null.
            return items?.get(position)?.let { item ->
                RankRuleBookListFragment(item).apply {
                    arguments = Bundle().apply { putInt(POSITION_ARG, position) }
                }
            } ?: RankRuleBookListFragment()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items?.get(position)?.rankingName ?: ""
        }

        fun updateItems(data: List<RankCategoryItem>?) {
            // Null or empty data is ignored, so the pager keeps its earlier pages.
            if (!data.isNullOrEmpty()) {
                items = data
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts at 1 so the first time the fragment is shown nothing reloads. Hiding sets it to 0, so
     * the next show reloads the current page once and raises the count back to 1. Show, hide, show
     * therefore triggers exactly one reload.
     */
    var visitCount = 1
    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        if (isVisible && this::binding.isInitialized) {
            val currentItem = binding.viewPager.currentItem
            // Finds the live page fragment whose stored position matches the pager's current item.
            val fragment = childFragmentManager.fragments.firstOrNull {
                it is RankRuleBookListFragment && it.arguments?.getInt(POSITION_ARG, -1) == currentItem
            }

            selectedIndex = currentItem
            if (fragment is RankRuleBookListFragment) {
                if (visitCount == 0) {
                    fragment.loadBooks(true, true)
                    visitCount++
                }
             }
        } else {
           visitCount = 0
        }
        isShownState = isVisible
    }

}
