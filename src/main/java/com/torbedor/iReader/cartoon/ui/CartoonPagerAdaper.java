/*
 * Feeds a ViewPager from a list of chapter pages framed by two sentinel pages: a head with index
 * Integer.MIN_VALUE and a tail with Integer.MAX_VALUE. resetPages sets the list to just the two
 * sentinels. prependPages and appendPages insert chapter pages inside them, and the remove methods
 * drop a sentinel at a boundary. instantiateItem reuses views from a stack fed by destroyItem. A
 * sentinel view is set to the chapter before the first or after the last, and a normal page is
 * shown and handed to CartoonReader for preloading. getItemPosition reports a view whose page left
 * the list as POSITION_NONE, so notifyDataSetChanged re-creates it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import app.cartoon.page.PageDataListener;

import ph.CartoonBookHelper;
import ph.ChapterPageInfo;
import ph.CartoonReader;

public class CartoonPagerAdaper extends PagerAdapter implements PageDataListener {
    /**
     * setPages adopts the caller's list and getData returns it, so edits on either side change
     * what the adapter shows.
     */
    public List<ChapterPageInfo.Page> pages;
    public Context context;
    public CartoonPageView.OnReloadListener reloadListener;
    /**
     * Used as a stack: destroyItem pushes to the front and instantiateItem polls the front, so the
     * most recently removed view is reused first.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();
    public Observable loadingAnimObservable;
    public CartoonReader cartoonReader;

    /**
     * Created once and reused by resetPages. Sentinels are recognised only by their index, so any
     * page with index MIN_VALUE or MAX_VALUE is treated as a sentinel.
     */
    public ChapterPageInfo.Page headSentinel;
    public ChapterPageInfo.Page tailSentinel;

    /**
     * Out-of-range positions, including -1 from a failed indexOf, give POSITION_NONE.
     */
    public int getItemPosition(int position, Object object) {
        if (position >= 0 && position < getCount()) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = pages == null ? -1 : pages.indexOf(((View) object).getTag(R.id.tag_key));
        return getItemPosition(position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    public CartoonPagerAdaper(Context context, CartoonReader reader, CartoonPageView.OnReloadListener listener) {
        this.context = context;
        this.reloadListener = listener;
        cartoonReader = reader;
        pages = new ArrayList<>();
        // 章节头尾哨兵页面
        headSentinel = new ChapterPageInfo.Page(null);
        headSentinel.index = Integer.MIN_VALUE;
        tailSentinel = new ChapterPageInfo.Page(null);
        tailSentinel.index = Integer.MAX_VALUE;
    }

    @Override
    public int getLastChapterId() {
        if (pages != null && pages.size() > 0) {
            ChapterPageInfo.Page last = pages.get(pages.size() - 1);
            if (last.index == Integer.MAX_VALUE && pages.size() > 1) {
                last = pages.get(pages.size() - 2);
            }
            if (last.index != Integer.MIN_VALUE && last.index != Integer.MAX_VALUE && last.chapterInfo != null) {
                return last.chapterInfo.chapterId;
            }
        }
        return -1;
    }

    @Override
    public void removeHeadSentinel() {
        if (pages != null && pages.size() > 0) {
            ChapterPageInfo.Page first = pages.get(0);
            if (first.index == Integer.MIN_VALUE) {
                pages.remove(0);
            }
        }
    }

    @Override
    public void resetPages() {
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.clear();
        pages.add(headSentinel);
        pages.add(tailSentinel);
    }

    @Override
    public ChapterPageInfo.Page get(int position) {
        int size = getSize();
        if (position >= 0 && position < size) {
            return pages.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public List<ChapterPageInfo.Page> getData() {
        return this.pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getSize() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public int getFirstChapterId() {
        if (pages != null && pages.size() > 0) {
            ChapterPageInfo.Page first = pages.get(0);
            if (first.index == Integer.MIN_VALUE && pages.size() > 1) {
                first = pages.get(1);
            }
            if (first.index != Integer.MIN_VALUE && first.index != Integer.MAX_VALUE && first.chapterInfo != null) {
                return first.chapterInfo.chapterId;
            }
        }
        return -1;
    }


    @Override
    public void prependPages(List<ChapterPageInfo.Page> chapterPage) {
        if (chapterPage != null && pages != null && pages.size() > 0) {
            ChapterPageInfo.Page first = pages.get(0);
            if (first.index == Integer.MIN_VALUE) {
                pages.addAll(1, chapterPage);
            } else {
                pages.addAll(0, chapterPage);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only newly created views get the reload listener and loading observer, so an observable
        // set later reaches only views created after it.
        CartoonPageView pageView = (CartoonPageView) recycledViews.poll();
        if (pageView == null) {
            pageView = new CartoonPageView(context);
            pageView.setReloadListener(reloadListener);
            if (loadingAnimObservable != null) {
                loadingAnimObservable.addObserver(pageView);
            }
        }
        ChapterPageInfo.Page page = pages.get(position);
        // Tagged before branching so getItemPosition and reloadIfInvalid can map every view,
        // sentinels included, back to its page.
        pageView.setTag(R.id.tag_key, page);
        if (page.index == Integer.MIN_VALUE) {
            int chapterIndex = getFirstChapterId();
            // With the first chapter 5 this asks for chapter 4. With no real pages,
            // getFirstChapterId returns -1 and this passes -2.
            pageView.setChapter(chapterIndex - 1);
            container.addView(pageView);
            return pageView;
        }
        if (page.index == Integer.MAX_VALUE) {
            int chapterIndex = getLastChapterId();
            pageView.setChapter(chapterIndex + 1);
            container.addView(pageView);
            return pageView;
        }
        pageView.showPosition(page);
        container.addView(pageView);
        cartoonReader.preloadPage(page, 11);
        return pageView;
    }

    @Override
    public void clearPages() {
        if (pages != null && pages.size() > 0) {
            pages.clear();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void setPages(List<ChapterPageInfo.Page> groupPage) {
        if (groupPage == null) {
            return;
        }
        pages = groupPage;
    }

    public void setLoadingAnimObservable(Observable observable) {
        this.loadingAnimObservable = observable;
    }

    /**
     * When CartoonBookHelper.isInvalidPage rejects the view's tagged page, rebinds the view to the
     * page now at this position, if it has chapterInfo and the position is not the last slot.
     * Returns true only when the rejected tag was the tail sentinel.
     */
    public boolean reloadIfInvalid(int position, Object object) {
        if (object == null) {
            return false;
        }
        CartoonPageView pageView = (CartoonPageView) object;

        ChapterPageInfo.Page tag = (ChapterPageInfo.Page) pageView.getTag(R.id.tag_key);
        if (CartoonBookHelper.isInvalidPage(tag)) {
            int groupsCount = getCount();
            if (position >= 0 && position < groupsCount - 1) {
                ChapterPageInfo.Page page = pages.get(position);
                if (page != null && page.chapterInfo != null) {
                    pageView.showPosition(page);
                    pageView.setTag(R.id.tag_key, page);
                    cartoonReader.preloadPage(page, 11);
                }
            }
            if (tag != null && tag.index == Integer.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void appendPages(List<ChapterPageInfo.Page> chapterPage) {
        if (chapterPage != null && pages != null && pages.size() > 0) {
            ChapterPageInfo.Page first = pages.get(pages.size() - 1);
            if (first.index == Integer.MAX_VALUE) {
                pages.addAll(pages.size() - 1, chapterPage);
            } else {
                pages.addAll(chapterPage);
            }
        }
    }

    @Override
    public void removeTailSentinel() {
        if (pages != null && pages.size() > 0) {
            ChapterPageInfo.Page first = pages.get(pages.size() - 1);
            if (first.index == Integer.MAX_VALUE) {
                pages.remove(pages.size() - 1);
            }
        }
    }

    @Override
    public int findPageIndex(int chapterId, int index) {
        if (pages != null && pages.size() > 0) {
            int count = pages.size();
            for (int i = 0; i < count; i++) {
                ChapterPageInfo.Page item = pages.get(i);
                if (item.index == index && item.chapterInfo != null && item.chapterInfo.chapterId == chapterId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
