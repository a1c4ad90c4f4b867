/*
 * Moves the ViewPager when a tab is picked and swaps the tab text between the selected and normal
 * styles. The pager is held weakly, so once it is collected only the styling still happens.
 */
package hometab

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R
import java.lang.ref.WeakReference
import kotlin.math.abs

class TabSelectedListener(viewPager: ViewPager) : TabLayout.OnTabSelectedListener {
    var pagerRef: WeakReference<ViewPager>? = WeakReference(viewPager)
    override fun onTabSelected(tab: TabLayout.Tab) {
        val pager = pagerRef?.get()
        pager?.let {
            // Only a switch to the neighbouring page is animated
            if (abs(pager.currentItem - tab.position) == 1) {
                pager.setCurrentItem(tab.position,true)
            } else {
                pager.setCurrentItem(tab.position,false)
            }
        }
        // Assumes the custom view that setupTabs installed.
        val tabView = tab.customView as ViewGroup
        applyTabStyle(tabView,true)
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabView = tab.customView as ViewGroup
        applyTabStyle(tabView, false)
    }
    /**
     * Reselecting changes neither the page nor the style.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
    fun applyTabStyle(view: ViewGroup, selected: Boolean) {
        val textView = view.getChildAt(0) as TextView
        TextViewCompat.setTextAppearance(textView,
            if (selected)
                R.style.HomePageTextViewTabStyleSelected
            else
                R.style.HomePageTextViewTabStyle
        )
    }
}
