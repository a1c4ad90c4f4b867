/*
 * Shows the user's top-up cards in a two-page ViewPager. Page 0 lists cards with STATUS_AVAILABLE
 * and page 1 lists cards with STATUS_UNAVAILABLE. Each page is a TopUpCardListFragment that
 * receives its status as an int argument under KEY_STATUS. start() opens the screen from a given
 * or current activity with a left-slide transition, and finish() plays the matching right-slide
 * exit.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpCardBinding
import com.torbedor.read.kt.fragment.TopUpCardListFragment

/**
 * 充值卡列表页
 */
class ActivityTopUpCard : FragmentActivityBase() {
    lateinit var binding: ActTopUpCardBinding

    companion object {
        const val STATUS_AVAILABLE = 0   // 可使用
        const val STATUS_USED = 1
        const val STATUS_EXPIRED = 2
        const val STATUS_UNAVAILABLE = 3 // 不可使用

        const val KEY_STATUS = "status"



        const val KEY_USE_VOUCHER_PRICE = "use_voucher_price"
        const val KEY_USE_VOUCHER_ID = "use_voucher_id"
        const val KEY_VOUCHER_LIMIT_VALUE = "voucher_limit_value"

        /**
         * @param activity 默认为当前Activity
         * @param bundle 附加到Intent中的参数
         */
        fun start(activity: Activity? = null, bundle: Bundle? = null) {
            // A null argument falls back to the current activity; if that is also null, nothing is
            // launched.
            val act: Activity? = activity.let {
                it ?: APP.getCurrActivity()
            }
            act?.let {
                val intent = Intent(act, ActivityTopUpCard::class.java)
                // Every key in the optional bundle is copied into the Intent extras.
                bundle?.let {
                    intent.putExtras(bundle)
                }
                act.startActivity(intent)
                Util.overridePendingTransition(
                    act, R.anim.push_left_in, R.anim.push_left_out
                )
            }

        }
    }

    override fun finish() {
        super.finish()
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        // The binding must be inflated before the title and pager are reached through it.
        binding = ActTopUpCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.publicTitle.titleView?.text = getString(R.string.my_top_up_card)
        binding.viewPager.adapter = TopUpCardAdapter(supportFragmentManager)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to resumed, while
     * the other page stays started.
     */
    inner class TopUpCardAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragmentManager: FragmentManager = fm

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is already held
         * by the manager. Each call builds a new list fragment with its status argument set.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = TopUpCardListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_STATUS, statusForPosition(position))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * tab标题
         */
        override fun getPageTitle(position: Int): CharSequence? {
            // Titles follow statusForPosition: position 0 gets the available title and any other
            // position gets the unavailable one.
            val resId = if (position == 0) {
                R.string.tab_avaliable
            } else {
                R.string.tab_unavailable
            }
            return APP.getString(resId)
        }


        /**
         * position和status对应关系
         */
        private fun statusForPosition(pos: Int): Int {
            // Position 0 maps to 0 and position 1 maps to 3; the two middle statuses never reach a
            // page.
            return if (pos == 0) {
                STATUS_AVAILABLE
            } else {
                STATUS_UNAVAILABLE
            }
        }

        /**
         * @return 固定两个tab
         */
        override fun getCount(): Int {
            return 2
        }
    }
}
