/*
 * Feeds a FragmentStatePagerAdapter from a fragment list the caller supplies. getItem returns the
 * stored instance at each position, and the page count follows the list's current size.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CartoonPicViewPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public CartoonPicViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
