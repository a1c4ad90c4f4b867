/*
 * Hosts a two-tab pager of delayed-unlock book lists, with one DelayUnlockBookListFragment per
 * tab, and fills both tabs from a single loaded body. onCreate builds the pager and the title bar.
 * It then calls loadData, which shows a spinner, observes the view model's load and passes the
 * result to renderDelayUnlockBody. That method shows either the error view or the tabs. Each
 * successful body is filtered against DelayUnlockDbHelper's stored records and then written back
 * to them. The retry button reruns loadData, and so does a result that comes back with
 * REQUEST_CODE from a book opened in a tab.
 */
package com.torbedor.read.kt.delayunlock.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DelayUnlockFragmentBinding
import com.torbedor.read.kt.delayunlock.adapter.DelayUnlockFragmentAdapter
import com.torbedor.read.kt.delayunlock.bean.DelayUnlockBody
import com.torbedor.read.kt.delayunlock.viewmodel.DelayUnlockViewModel
import com.torbedor.read.kt.model.EventCleanDelayUnlockDot
import em.TabLayoutUtil
import obtalia.DelayObtaLiaHelper as DelayUnlockDbHelper
import events.EventHelper as EventDispatcher

class DelayUnlockActivity : FragmentActivityBase() {

    /**
     * The tab keys are also page positions, because the fragment map below is built in this order.
     */
    companion object {
        const val TAB_READING = 0
        const val TAB_LOCKED = 1

        /**
         * The list fragments pass this code to the book opener, and onActivityResult reloads only
         * for this code.
         */
        const val REQUEST_CODE = 100

        @JvmStatic
        fun launch(activity: Activity?) {
            // When activity is null, no activity is started.
            activity?.startActivity(Intent(activity, DelayUnlockActivity::class.java))
            Util.overridePendingTransition(activity)
        }
    }

    private lateinit var binding: DelayUnlockFragmentBinding

    private lateinit var adapter: DelayUnlockFragmentAdapter

    private lateinit var viewModel: DelayUnlockViewModel

    /**
     * Both fragments are created with the activity, so books can be assigned before either
     * fragment has a view. mapOf keeps insertion order, so values lists the reading tab first.
     */
    private val fragments = mapOf(
        TAB_READING to DelayUnlockBookListFragment.create(TAB_READING),
        TAB_LOCKED to DelayUnlockBookListFragment.create(TAB_LOCKED)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // null is passed instead of savedInstanceState, so the base class starts without restoring
        // saved state.
        super.onCreate(null)

        SystemBarUtil.initMainStatusBar(this)

        viewModel = ViewModelProvider(this)[DelayUnlockViewModel::class.java]

        binding = DelayUnlockFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        TabLayoutUtil.bindViewPager(binding.homeTab, binding.homeViewpager)

        adapter = DelayUnlockFragmentAdapter(fragments.values.toList(), supportFragmentManager)
        binding.homeViewpager.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.homeViewpager.currentItem = 0

        binding.titleId.apply {
            adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            leftIconView.setImageResource(R.drawable.icon_back)
            setTitleRes(R.string.wait_to_read_list)
            setIconOnClickListener(::onBackClicked)
        }

        binding.storeLoadingError.onlineErrorBtnRetry.setOnClickListener(::onRetryClicked)

        loadData()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRetryClicked(view: View) {
        loadData()
    }

    fun loadData() {
        // The pager stays hidden until a non-null body arrives, so a failed load shows only the
        // error view (its text and retry button).
        binding.homeLoadingProgress.visibility = View.VISIBLE
        binding.storeLoadingError.root.visibility = View.GONE
        binding.homeViewpager.visibility = View.GONE

        // Each call observes the LiveData returned for that load, tied to this activity's
        // lifecycle.
        viewModel.loadDelayUnlock().observe(this) {
            renderDelayUnlockBody(it)
        }
    }

    private fun renderDelayUnlockBody(body: DelayUnlockBody?) {
        binding.homeLoadingProgress.visibility = View.GONE

        // A null body is the failure case, and only the error view is revealed.
        if (null == body) {
            binding.storeLoadingError.root.visibility = View.VISIBLE
            return
        }

        // The format arguments go in this order: the daily count, then the expiry time.
        binding.tipText.text = String.format(
            APP.getString(R.string.delayed_unlock_tip),
            body.count_per_day,
            body.expire_time
        )

        // The reading list is filtered against the stored records. When wait_read_list is null,
        // the reading tab is cleared, like the locked tab.
        fragments[TAB_READING]?.books = body.wait_read_list?.let {
            // This runs before syncRecords below rewrites the stored records, so it checks against
            // what earlier loads stored.
            DelayUnlockDbHelper.getInstance().filterNotYetUnlocked(it)
        }

        fragments[TAB_LOCKED]?.books = body.wait_lock_list

        // This tests the raw server list, not the filtered one. A list whose books are all
        // filtered out still posts no clean event.
        if (body.wait_read_list.isNullOrEmpty()) {
            EventDispatcher.post(EventCleanDelayUnlockDot())
        }

        binding.appBarLayout.visibility = View.VISIBLE
        binding.homeViewpager.visibility = View.VISIBLE

        // Null lists become empty ones, so the helper always receives two lists.
        DelayUnlockDbHelper.getInstance().syncRecords(
            body.wait_read_list ?: mutableListOf(),
            body.wait_lock_list ?: mutableListOf()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is reached when a book opened with REQUEST_CODE returns, so both tabs are reloaded.
        if (requestCode == REQUEST_CODE) {
            loadData()
        }
    }

}
