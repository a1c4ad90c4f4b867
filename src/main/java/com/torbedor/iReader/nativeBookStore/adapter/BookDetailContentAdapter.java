/*
 * Pages a ViewPager through a fixed list of views added with addView, reusing the same view
 * objects rather than creating pages. The first page gets one fixed title and every later page
 * gets the other.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookDetailContentAdapter extends PagerAdapter {

    public List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A kept view can still be attached when the pager asks for it again. Adding it only when
        // the container is not already its parent avoids adding a child that already has a parent.
        if (view.getParent() != container) {
            container.addView(view, new ViewPager.LayoutParams());
        }
        return view;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "简介" : "目录";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
