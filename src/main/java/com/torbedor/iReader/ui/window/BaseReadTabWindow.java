/*
 * A read-settings panel of icon tabs over a ViewPager, added to the bottom area of WindowBase with
 * a fixed height. Subclasses supply the page views, two icon lists and populateContent. The first
 * build inflates the layout and wires pager and tabs once, while later builds call onRebuild and
 * re-add the same container. Tab icons are tinted with font_tablout_textcolor when selected and
 * white otherwise, both at setup and on each selection change.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import em.TabLayoutUtil;

import java.util.List;

public abstract class BaseReadTabWindow extends WindowBase {
    public TabLayout tabLayout;
    public ViewGroup tabContainer;
    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public List<View> viewpagerViews;
    public View tabBelowLine;
    public boolean initialized = false;

    public BaseReadTabWindow(Context context) {
        super(context);
    }

    public abstract void populateContent();

    public abstract List<Integer> getTabsResource();

    public abstract List<Integer> getTabResource();

    public abstract List<View> getViewpagerViews();

    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        // The initialized flag keeps pages, adapter and tab listener from being created twice;
        // rebuilding reuses tabContainer and only runs the onRebuild hook.
        if (!initialized) {
            tabContainer = (ViewGroup) mInflater.inflate(R.layout.window_read_setting_content, null);
            tabLayout = (TabLayout) tabContainer.findViewById(R.id.read_setting_tab);
            viewPager = (ViewPager) tabContainer.findViewById(R.id.read_setting_viewpager);
            tabBelowLine = tabContainer.findViewById(R.id.tablayot_below_line);
            setupViewPager();
            setupTabs();
            initialized = true;
        } else {
            onRebuild();
        }

        // Height comes from the read_setting_menu_layout_height dimension on every build, whatever
        // the page contents need.
        android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelOffset(R.dimen.read_setting_menu_layout_height)
        );
        tabContainer.setLayoutParams(contentParams);
        addButtom(tabContainer);
    }

    public void onRebuild() {

    }

    public final void setupViewPager() {
        viewPager.setBackgroundColor(getResources().getColor(R.color.read_setting_button_layout));
        viewpagerViews = getViewpagerViews();
        // Pages within five positions of the current one stay attached, so up to eleven pages are
        // kept without the adapter removing and re-adding them.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    public final void setupTabs() {
        tabLayout.setSelectedTabIndicatorHeight(Util.dipToPixel(getContext(), 2));
        // setupWithViewPager makes one tab per adapter page, so the tab count equals the size of
        // viewpagerViews; populateContent runs only after the tabs exist.
        tabLayout.setupWithViewPager(viewPager);
        tabBelowLine.setVisibility(View.VISIBLE);
        populateContent();
        List<Integer> tabsResource = getTabsResource();
        List<Integer> tabResource = getTabResource();
        // Only two sizes of tabsResource are handled: six appends entries 0, 4 and 2 to
        // tabResource, four appends entries 2 and 1, and any other size appends nothing.
        // tabResource must be a mutable list, and anything already in it stays ahead of the
        // appended icons. The content descriptions go to the children of tabLayout's first child,
        // which the code treats as the row of tab views.
        if (tabsResource.size() == 6) {
            tabResource.add(tabsResource.get(0));
            tabResource.add(tabsResource.get(4));
            tabResource.add(tabsResource.get(2));
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/off");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/off");
        } else if (tabsResource.size() == 4) {
            tabResource.add(tabsResource.get(2));
            tabResource.add(tabsResource.get(1));
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "read_setting_display/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "read_setting_ paging/off");
        }

        TabLayoutUtil.applyColors(tabLayout, getResources().getColor(R.color.read_menu_bg),
                getResources().getColor(R.color.public_white),
                getResources().getColor(R.color.font_tablout_textcolor),
                getResources().getColor(R.color.font_tablout_textcolor)
        );

        // Selecting a tab moves the pager and tints its icon; the previously selected tab's icon
        // turns white.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                Drawable icon = tab.getIcon();
                if (icon != null) {
                    icon.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable icon = tab.getIcon();
                if (icon != null) {
                    icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Icons and tab backgrounds are applied only when the counts match; for example, three
        // pages with a six-entry tabsResource give three tabs and three icons. The starting tint
        // highlights index 1 for six entries and index 0 for four.
        if (tabLayout.getTabCount() == tabResource.size()) {
            for (int i = 0; i < tabResource.size(); i++) {
                ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i).setBackgroundResource(R.drawable.read_setting_tablayout_selector);
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setIcon(tabResource.get(i));
                    Drawable icon = tab.getIcon();
                    if (icon == null) {
                        // Returning here ends setupTabs, so the remaining tabs get neither an icon
                        // nor the selector background.
                        return;
                    }
                    if (tabsResource.size() == 6) {
                        if (i == 1) {
                            icon.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                        } else {
                            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    } else if (tabsResource.size() == 4) {
                        if (i == 0) {
                            icon.setColorFilter(APP.getColor(R.color.font_tablout_textcolor), PorterDuff.Mode.SRC_IN);
                        } else {
                            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            }
        }

    }

    /**
     * Serves the fixed views from viewpagerViews; instantiateItem returns the view itself, which
     * is why isViewFromObject compares by identity.
     */
    public class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpagerViews == null ? 0 : viewpagerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewpagerViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(viewpagerViews.get(position));
            return viewpagerViews.get(position);
        }
    }
}
