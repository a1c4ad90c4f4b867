/*
 * Fills a TabLayout with text tabs of equal minimum width, colours it, draws the selected tab's
 * title larger and links it to a ViewPager in both directions. populateTabs does the building that
 * the populate and setTabTitles variants reach once padding and text size are in pixels. initStyle
 * combines applyDefaultTheme with addTabSelectionStyling, and setupWithViewPager delegates to
 * bindViewPager. selectTab, setTabScrollPosition, applyColors and populateTabs return at once for
 * a null TabLayout, while bindViewPager and addTabSelectionStyling use it directly.
 */
package em;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabLayoutUtil {

    public static final int TAB_PADDING_DP = 14;// dp

    public static final int TAB_TEXT_SIZE_SP = 13;// sp

    public static void selectTab(TabLayout tabLayout, int position) {
        if (tabLayout == null) {
            return;
        }
        // getTabAt gives null for a position outside 0 to count minus one, so an out-of-range
        // position is ignored.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public static void setTabScrollPosition(TabLayout tabLayout, int position, boolean updateSelectedText) {
        if (tabLayout == null) {
            return;
        }
        // Moves the indicator and scroll to the position with zero offset without selecting the
        // tab.
        tabLayout.setScrollPosition(position, 0, updateSelectedText);
    }

    public static void applyTransparentTheme(TabLayout tabLayout) {
        applyColors(tabLayout, APP.getResources().getColor(R.color.transparent),
                APP.getResources().getColor(R.color.color_white_60), APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.public_white));
    }

    public static void applyAppTheme(TabLayout tabLayout) {
        applyColors(tabLayout, APP.getResources().getColor(R.color.app_theme_color),
                APP.getResources().getColor(R.color.bookshelf_text_color),
                APP.getResources().getColor(R.color.public_white), APP.getResources().getColor(R.color.public_white));
    }

    public static void applyDefaultTheme(TabLayout tabLayout) {
        applyColors(tabLayout, APP.getResources().getColor(R.color.public_white),
                APP.getResources().getColor(R.color.font_black_222), APP.getResources().getColor(R.color.md_text_color),
                APP.getResources().getColor(R.color.md_text_color));
    }

    public static void applyColors(TabLayout tabLayout, int bgColor, int normalTextColor, int selectedTextColor,
            int indicatorColor) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.setBackgroundColor(bgColor);
        tabLayout.setTabTextColors(normalTextColor, selectedTextColor);
        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
    }

    public static void populateTabsDefault(TabLayout tabLayout, List<String> tabDatas, boolean fix) {
        // Converts the default padding and text size with Util.dipToPixel and Util.sp2px, because
        // populateTabs sets padding and Paint text size in pixels.
        populateTabs(tabLayout, tabDatas, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP),
                Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP), fix);
    }

    /**
     * Tab adapt screen
     */
    public static void populateTabsFixedDefault(TabLayout tabLayout, List<String> tabDatas) {
        // Same as populateTabsDefault with fix set to true, so tabs share the layout width in
        // MODE_FIXED.
        populateTabsFixed(tabLayout, tabDatas, Util.dipToPixel(APP.getAppContext(), TAB_PADDING_DP),
                Util.sp2px(APP.getAppContext(), TAB_TEXT_SIZE_SP));
    }

    public static void populateTabsFixed(TabLayout tabLayout, List<String> tabDatas, int tabPaddingWidth,
            int tabTextSize) {
        populateTabs(tabLayout, tabDatas, tabPaddingWidth, tabTextSize, true);
    }

    /**
     * Moves the ViewPager when a tab is selected; the pager is held weakly so this listener, kept
     * by the TabLayout, does not keep the pager in memory, and once the pager is collected
     * selections are ignored.
     */
    public static class PageSyncListener implements TabLayout.OnTabSelectedListener {
        public final WeakReference<ViewPager> viewPagerRef;

        public PageSyncListener(ViewPager viewPager) {
            viewPagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewPager viewPager = viewPagerRef.get();
            if (viewPager == null) {
                return;
            }
            // Only a neighbouring page is scrolled to with animation: with page 2 showing, tapping
            // tab 3 gives -1 and animates, while tapping tab 0 gives 2 and jumps.
            int currentItem = viewPager.getCurrentItem() - tab.getPosition();
            if (Math.abs(currentItem) == 1) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            } else {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public static void bindViewPager(TabLayout tabLayout, ViewPager viewPager) {
        // Each call adds new listeners without removing earlier ones, so binding the same views
        // twice registers duplicates.
        tabLayout.addOnTabSelectedListener(new PageSyncListener(viewPager));
        // The TabLayout's page change listener selects the tab and slides the indicator as the
        // user swipes, closing the loop from pager back to tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    public static void addTabSelectionStyling(TabLayout tabLayout) {
        // Only later selection changes are styled; the tab already selected when this runs keeps
        // its text size until selection changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * @param selected
     *            When selected, the font size is large
     * @param tab
     *            tab
     */
    public static void styleTab(TabLayout.Tab tab, boolean selected) {
        applyTabTextSize(tab, selected);
    }

    public static void applyTabTextSize(@Nullable TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getText() == null) {
            return;
        }
        // toString drops any spans already on the title, so the new size span replaces the one
        // from populateTabs or an earlier call instead of stacking on it.
        String tabText = tab.getText().toString();
        SpannableStringBuilder sp = new SpannableStringBuilder(tabText);
        if (selected) {
            sp.setSpan(new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_large)), 0,
                    tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new AbsoluteSizeSpan(APP.getResources().getDimensionPixelSize(R.dimen.font_size_medium_)), 0,
                    tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tab.setText(sp);
    }

    public static void populateTabs(TabLayout tabLayout, List<String> tabDatas, int tabPaddingWidth, int tabTextSize,
            boolean fix) {
        // For a null or empty list nothing changes, so existing tabs are kept.
        if (tabDatas == null || tabDatas.size() == 0 || tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        // The Paint measures each title at the tab text size to find the widest in pixels,
        // truncated to an int; that width sets every tab's minimum.
        Paint paint = new Paint();
        paint.setTextSize(tabTextSize);
        int maxWidth = 0;
        for (String tab : tabDatas) {
            float tabWidth = paint.measureText(tab);
            if (tabWidth > maxWidth) {
                maxWidth = (int) tabWidth;
            }
        }
        if (fix) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (String tab : tabDatas) {
            SpannableStringBuilder sp = new SpannableStringBuilder(tab);
            // AbsoluteSizeSpan without the dip flag is in pixels, matching the size used for
            // measuring.
            sp.setSpan(new AbsoluteSizeSpan(tabTextSize), 0, tab.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tabLayout.addTab(tabLayout.newTab().setText(sp));
        }
        // Relies on the TabLayout's first child being the strip that holds one view per tab, in
        // the order added.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(tabPaddingWidth, tabView.getPaddingTop(), tabPaddingWidth, tabView.getPaddingBottom());
            // Widest title plus padding on both sides: a widest title of 120 px with 28 px padding
            // gives every tab a minimum of 176 px.
            tabView.setMinimumWidth(maxWidth + 2 * tabPaddingWidth);
        }
    }

    /** The tab titles with the default padding and text size; the tabs keep their own widths. */
    public static void setTabTitles(TabLayout tabLayout, List<String> titles) {
        populateTabsDefault(tabLayout, titles, false);
    }

    /** The tab titles with the given padding (dp) and text size (sp). */
    public static void setTabTitles(TabLayout tabLayout, List<String> titles, int tabPaddingDp, int tabTextSizeSp, boolean fix) {
        populateTabs(tabLayout, titles, Util.dipToPixel(APP.getAppContext(), tabPaddingDp),
                Util.sp2px(APP.getAppContext(), tabTextSizeSp), fix);
    }

    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        bindViewPager(tabLayout, viewPager);
    }

    /** The default colours, and the selected tab's title drawn larger. */
    public static void initStyle(TabLayout tabLayout) {
        applyDefaultTheme(tabLayout);
        addTabSelectionStyling(tabLayout);
    }
}
