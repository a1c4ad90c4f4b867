/*
 * Pages a fixed list of ProgressWebView instances, using each WebView itself as the page key so
 * isViewFromObject is an identity check; pages are only added to and removed from the container,
 * never recreated.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterOnlineViewPager extends PagerAdapter {

    public List<ProgressWebView> webViewList;

    public AdapterOnlineViewPager(List<ProgressWebView> webViewList) {
        this.webViewList = webViewList;
    }

    @Override
    public int getCount() {
        return webViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = webViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips removal when the list has shrunk below the destroyed position.
        if (position < webViewList.size())
            container.removeView(webViewList.get(position));
    }
}
