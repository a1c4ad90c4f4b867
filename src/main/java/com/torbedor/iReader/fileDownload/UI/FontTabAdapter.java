/*
 * Pages a ViewPager with one ListView per page, created lazily and kept in listViews for reuse.
 * instantiateItem builds every missing list up to the requested position. For each one it sets the
 * list's style, asks Host for the page type, adapter and items, and reports the page through
 * onPageChanged. It then attaches the list to the container, while destroyItem only detaches it.
 * tabClickListener turns a tab's numeric tag into a page change, and getPageAdapter maps a type
 * back to the adapter stored on a list.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ni.DownloadInfo;

public class FontTabAdapter extends PagerAdapter {
    public interface Host {//定义实现以下接口的类才能作为辅助类使用
        void onPageChanged(int position);

        List<DownloadInfo> getPageItems(int type);

        void bindPageItems(List<DownloadInfo> items, int position);

        Context getContext();

        int getFooterLayoutRes();

        int getDividerHeight();

        FontAdapter createAdapter(int type);

        int getPageType(int position);
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tab view must carry a tag, and only all-digit tags are decoded. Integer.decode
            // treats a leading zero as octal, so "010" gives 8, and a number too large for int
            // throws and is ignored.
            String tag = v.getTag().toString();
            if (TextUtils.isDigitsOnly(tag)) {
                try {
                    int position = Integer.decode(tag);
                    host.onPageChanged(position);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
        }
    };

    public List<ListView> listViews;
    public Host host;
    /**
     * Fixed page count from the constructor. listViews uses it only as initial capacity and starts
     * empty.
     */
    public int count;

    public FontTabAdapter(int counts, @NonNull Host host) {
        this.count = counts;
        this.listViews = new ArrayList<ListView>(counts);
        this.host = host;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The list is detached but kept in listViews, so coming back to the page reuses the same
        // list and adapter.
        if (position < listViews.size()) {
            container.removeView(listViews.get(position));
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ListView itself as the page object.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //懒加载
        while (position >= listViews.size()) {
            ListView listView;
            listViews.add(listView = new ListView(host.getContext()));
            // The footer is added before setAdapter.
            listView.addFooterView((LinearLayout) View.inflate(host.getContext(), host.getFooterLayoutRes(), null));
            listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listView.setDividerHeight(host.getDividerHeight());
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setScrollingCacheEnabled(false);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setFadingEdgeLength(0);
            listView.setScrollbarFadingEnabled(false);
            int type = host.getPageType(listViews.size() - 1);

            FontAdapter adapter = host.createAdapter(type);

            listView.setAdapter(adapter);
            // The adapter is also kept as the tag so getPageAdapter can find it later.
            listView.setTag(adapter);
            host.bindPageItems(host.getPageItems(type), listViews.size() - 1);
            // Host gets items and a page-changed call for every page built, so building page 2
            // first reports 0, 1 and 2 in turn.
            host.onPageChanged(listViews.size() - 1);
        }

        ListView v = listViews.get(position);
        // destroyItem must have detached this list before its position is instantiated again.
        container.addView(v);

        return v;
    }

    /**
     * Returns null for pages not built yet.
     */
    public ListView getListView(int position) {
        if (position < listViews.size()) {
            return listViews.get(position);
        } else {
            return null;
        }
    }


    /**
     * Type 1 maps to position 1 and any other type to 0, and with only one list built every type
     * maps to 0. With no list built it returns null.
     */
    public FontAdapter getPageAdapter(int type) {
        int position = type == 1 ? 1 : 0;
        if (listViews.size() == 1) {
            position = 0;
        }
        if (position < listViews.size()) {
            return (FontAdapter) listViews.get(position).getTag();
        } else {
            return null;
        }
    }
}
