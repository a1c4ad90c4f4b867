/*
 * Serves a caller-supplied list of prebuilt views as ViewPager pages: a view is added to the
 * container when its page is created and removed when the page is destroyed, and the view itself
 * is the page key. Because getItemPosition always answers POSITION_NONE, a notifyDataSetChanged
 * after setPages makes the pager rebuild every page from the new list.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SelBookPagerAdapter extends PagerAdapter {
    public List<View> pages;

    public SelBookPagerAdapter(List<View> viewlist) {
        pages = viewlist;
    }

    public void setPages(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object object) {
        // The bound check skips removal when setPages has shortened the list and the old index no
        // longer exists.
        if (i < pages.size())
            viewgroup.removeView(pages.get(i));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        viewgroup.addView(pages.get(i));
        return pages.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        if (view == obj) {
            return true;
        } else {
            return false;
        }
    }
}
