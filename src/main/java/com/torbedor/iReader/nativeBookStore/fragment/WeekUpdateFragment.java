/*
 * Weekly-update page: a TabLayout over a ViewPager, with one StoreChannelView page per week item.
 * initPager reads "ID" into parentId, picks the week list from the serialized "NAV_DATA" tab list
 * and gives it to WeekPagerAdapter. Each page receives its item's resourcesId as ID and parentId
 * as CHANNEL_PARENT_ID, with the title hidden. The binding is released in onDestroyView.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;
import com.torbedor.read.databinding.StoreWeekUpdateContainerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 周更专题
 */
public class WeekUpdateFragment extends BookStoreFragmentBase {

    public StoreWeekUpdateContainerBinding binding;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    public String parentId;


    public ArrayList<StoreTabBean.WeekUpdateItem> weekList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and without the container.
        binding = StoreWeekUpdateContainerBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        initPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "store_week_update_page";
    }

    public final void initPager() {
        // Linked before the adapter is set, so the tabs are built from the adapter's page titles
        // once it is attached.
        tabLayout.setupWithViewPager(viewPager);
        if (getArguments() != null) {
            parentId = getArguments().getString("ID");
            List<StoreTabBean> mData = (List<StoreTabBean>) getArguments().getSerializable("NAV_DATA");
            if (mData != null && !mData.isEmpty()) {
                // The first bean with a non-empty mWeekList wins. Example: lists [], null, [Mon,
                // Tue] give [Mon, Tue]. Without arguments or a non-empty list, weekList stays null
                // and the pager has zero pages.
                for (StoreTabBean bean : mData) {
                    ArrayList<StoreTabBean.WeekUpdateItem> weeks = bean.mWeekList;
                    if (weeks != null && !weeks.isEmpty()) {
                        weekList = bean.mWeekList;
                        break;
                    }
                }
            }
        }
        WeekPagerAdapter adapter = new WeekPagerAdapter(getChildFragmentManager());
        adapter.setWeeks(weekList);
        viewPager.setAdapter(adapter);
        // Custom tab views and the preselected page are applied only for two or more weeks; a
        // single week keeps the default tab on page 0. If several items are marked selected, the
        // last one wins.
        if (weekList != null && weekList.size() > 1) {
            for (int i = 0; i < weekList.size(); i++) {
                StoreTabBean.WeekUpdateItem item = weekList.get(i);
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(R.layout.tab_item_weekly);
                }
                if (item.isSelected) {
                    viewPager.setCurrentItem(i);
                    tabLayout.selectTab(tabAt);
                }
            }
        }
    }

    /**
     * Builds a new StoreChannelView for each requested position. setWeeks must run before the
     * pager asks for pages, and getCount returns 0 while weeks is null.
     */
    public class WeekPagerAdapter extends FragmentStatePagerAdapter {

        public WeekPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<StoreTabBean.WeekUpdateItem> weeks;

        public final Fragment createFragment(int position) {
            StoreTabBean.WeekUpdateItem weekItem = weeks.get(position);
            StoreChannelView fragment = new StoreChannelView();
            Bundle bundle = new Bundle();
            bundle.putString("ID", weekItem.resourcesId);
            bundle.putString("CHANNEL_PARENT_ID", getParentId());
            bundle.putBoolean("TITLE", false);
            // Tells each embedded channel page to hide its header offset, since it sits under the
            // tabs rather than a title bar.
            bundle.putBoolean("CHANNEL_IS_HIDE_HEAD_OFFSET", true);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return weeks != null ? weeks.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside the list fall back to the base pager title.
            if (weeks != null && weeks.size() > position) {
                return weeks.get(position).name;
            }
            return super.getPageTitle(position);
        }

        public void setWeeks(List<StoreTabBean.WeekUpdateItem> weeks) {
            this.weeks = weeks;
        }

        public List<StoreTabBean.WeekUpdateItem> getWeeks() {
            return weeks;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the data set
            // changes.
            return POSITION_NONE;
        }
    }

    public String getParentId() {
        return parentId;
    }
}
