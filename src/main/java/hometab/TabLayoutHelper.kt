/*
 * Builds custom-view tabs for a home-page TabLayout and links it with a ViewPager in both
 * directions. setupTabs has to run before tabs are selected, because TabSelectedListener casts
 * each tab's custom view and reads its first child as a TextView.
 */
@file:JvmName("TabLayoutHelper")

package hometab

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torbedor.read.R

fun setupTabs(
    context: Context,
    tabLayout: TabLayout?,
    tabDatas: List<String>?,
    tabPaddingWidth: Int,
    tabTextSize: Int,
    fix:Boolean
) {
    // Returns early on a null or empty list or a null layout, leaving any existing tabs in place.
    if (tabDatas == null || tabDatas.isEmpty() || tabLayout == null) {
        return
    }
    tabLayout.removeAllTabs()
    val paint = Paint()
    paint.textSize = tabTextSize.toFloat()
    var maxWidth = 0
    for (tabData in tabDatas) {
        val itemWidth = paint.measureText(tabData)
        if (itemWidth > maxWidth) {
            maxWidth = itemWidth.toInt()
        }
    }
    // fix picks MODE_FIXED, otherwise tabs scroll.
    if (fix){
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
    }else{
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
    }
    for (tabData in tabDatas) {
        val tab = tabLayout.newTab()
        val tabView = LayoutInflater.from(context)
            .inflate(R.layout.home_page_view_tab_view, tab.view, false) as LinearLayout
        val textView = tabView.getChildAt(0) as TextView
        textView.text = tabData
        TextViewCompat.setTextAppearance(textView,R.style.HomePageTextViewTabStyle)
        tab.setCustomView(tabView)
        tabLayout.addTab(tab)
    }
}

/**
 * Tab selection moves the pager, and pager swipes move the tab selection.
 */
fun bindViewPager(tabLayout: TabLayout, viewPager: ViewPager) {
    tabLayout.addOnTabSelectedListener(TabSelectedListener(viewPager))
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
}
