/*
 * Feeds a scrolling list of cartoon pages held in one list that may be bracketed by a head and a
 * tail marker page. The PageDataListener methods let the reader reset the list to just the two
 * markers, grow it with prependPages and appendPages, which insert inside the markers, and drop
 * either marker. getView draws a marker as a full-screen view of the chapter before the first or
 * after the last real page. It draws a real page at its own size and asks the reader to preload
 * from it. Newly built page views are registered with the optional Observable.
 */
package app.cartoon.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import ph.CartoonReader;
import ph.ChapterPageInfo.Page;

/**
 * 滚屏列表adapter
 */
public class PageListAdapter extends BaseAdapter implements PageDataListener {

    // 首页标记
    public Page headMarker;
    // 末页标记
    public Page tailMarker;
    // 所有页list,包括缓存页
    public List<Page> pages;

    public Context context;
    public CartoonReader reader;
    public CartoonPageView.OnReloadListener reloadListener;
    /**
     * Only views built after setObserver runs are registered with it.
     */
    public Observable observer;

    public PageListAdapter(Context context, CartoonReader reader, CartoonPageView.OnReloadListener reloadListener) {
        this.context = context;
        this.reader = reader;
        this.reloadListener = reloadListener;
        this.pages = new ArrayList<Page>();
        // The markers are identified only by their index sentinels. Real pages store their chapter
        // index in type, as findPageIndex shows, so an index must never equal either extreme.
        headMarker = new Page(null);
        headMarker.index = Integer.MIN_VALUE;
        tailMarker = new Page(null);
        tailMarker.index = Integer.MAX_VALUE;
    }

    @Override
    public List<Page> getData() {
        // Returns the live list, so edits by callers change what the adapter shows.
        return pages;
    }

    public void setObserver(Observable observer) {
        this.observer = observer;
    }

    @Override
    public Page get(int position) {
        int size = getSize();
        Page page = null;
        if (position >= 0 && position < size) {
            page = pages.get(position);
        }

        return page;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        Page page = null;
        if (position >= 0 && position < getCount()) {
            page = pages.get(position);
        }
        return page;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSize() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartoonPageView pageView = null;
        if (convertView == null) {
            pageView = new CartoonPageView(context);
            // 上下加2dip padding
            pageView.setPadding(0, Util.dipToPixel2(context, 2), 0,
                    Util.dipToPixel2(context, 2));
            pageView.setReloadListener(reloadListener);
            pageView.setGestureEnable(false);
            // Only fresh views are added, because a recycled view was added when it was built.
            if (observer != null) {
                observer.addObserver(pageView);
            }
        } else {
            pageView = (CartoonPageView) convertView;
        }

        // Clamps stray positions to the first or last entry.
        if (position < 0) {
            position = 0;
        } else if (position >= pages.size()) {
            position = pages.size() - 1;
        }

        // 填充page
        Page curPage = pages.get(position);
        ViewGroup.LayoutParams lp = pageView.getLayoutParams();
        if (lp == null) {
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            pageView.setLayoutParams(lp);
        }

        pageView.setTag(R.id.tag_key, curPage);
        // 判断首页
        if (curPage.index == Integer.MIN_VALUE) {
            // 首页显示前一章
            pageView.setChapter(getFirstChapterId() - 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        } else if (curPage.index == Integer.MAX_VALUE) {
            // 尾页显示后一章
            pageView.setChapter(getLastChapterId() + 1);
            lp.width = DeviceInfor.DisplayWidth(context);
            lp.height = DeviceInfor.DisplayHeight(context);
        } else {
            // Real pages use their own stored size, so rows can differ in height.
            lp.width = curPage.width;
            lp.height = curPage.height;
            pageView.showPosition(curPage);
            // 预读
            reader.preloadPage(curPage, 11);
        }

        return pageView;
    }

    @Override
    public int findPageIndex(int chapterId, int chapterIndex) {
        // Linear scan that returns the first position whose index and chapter id both match.
        if (pages != null && pages.size() > 0) {
            int size = pages.size();
            for (int j = 0; j < size; j++) {
                Page page = pages.get(j);
                // A match needs both the chapter index held in index and the chapter id. Returns -1
                // when nothing matches.
                if (page.index == chapterIndex && page.chapterInfo != null && page.chapterInfo.chapterId == chapterId) {
                    return j;
                }
            }
        }
        return -1;
    }

    @Override
    public int getFirstChapterId() {
        if (pages != null && pages.size() > 0) {
            Page page = pages.get(0);
            // Skips the head marker; if the next entry is the tail marker or lacks chapterInfo,
            // the result is -1.
            if (page.index == Integer.MIN_VALUE && pages.size() > 1) {
                page = pages.get(1);
            }
            if (page.index != Integer.MIN_VALUE && page.index != Integer.MAX_VALUE
                    && page.chapterInfo != null) {
                return page.chapterInfo.chapterId;
            }
        }
        return -1;
    }

    @Override
    public int getLastChapterId() {
        if (pages != null && pages.size() > 0) {
            Page page = pages.get(pages.size() - 1);
            // Mirrors getFirstChapterId from the end, skipping the tail marker.
            if (page.index == Integer.MAX_VALUE && pages.size() > 1) {
                page = pages.get(pages.size() - 2);
            }
            if (page.index != Integer.MIN_VALUE && page.index != Integer.MAX_VALUE
                    && page.chapterInfo != null) {
                return page.chapterInfo.chapterId;
            }
        }
        return -1;
    }

    @Override
    public void resetPages() {
        if (pages == null) {
            pages = new ArrayList<Page>();
        }
        // Afterwards the list is exactly [head, tail], the shape that prependPages and appendPages
        // insert into.
        pages.clear();
        pages.add(headMarker);
        pages.add(tailMarker);

    }

    @Override
    public void setPages(List<Page> pages) {
        if (pages == null) {
            return;
        }
        // Takes the caller's list itself, markers or not; a null list leaves the current one in
        // place.
        this.pages = pages;
    }

    @Override
    public void prependPages(List<Page> pages) {
        // Does nothing on an empty list. With [head, A, tail], prepending [X, Y] gives [head, X,
        // Y, A, tail].
        if (pages != null && this.pages != null && this.pages.size() > 0) {
            if (this.pages.get(0).index == Integer.MIN_VALUE) {
                this.pages.addAll(1, pages);
            } else {
                this.pages.addAll(0, pages);
            }
        }
    }

    @Override
    public void appendPages(List<Page> pages) {
        if (pages != null && this.pages != null && this.pages.size() > 0) {
            // Inserts before the tail marker so it stays last; with no tail marker the pages go at
            // the end.
            if (this.pages.get(this.pages.size() - 1).index == Integer.MAX_VALUE) {
                this.pages.addAll(this.pages.size() - 1, pages);
            } else {
                this.pages.addAll(pages);
            }
        }
    }

    @Override
    public void clearPages() {
        if (pages != null && this.pages.size() > 0) {
            // Removes the markers too, so prepend and append do nothing until resetPages or
            // setPages runs.
            pages.clear();
        }
    }

    @Override
    public void removeHeadSentinel() {
        // Removes the first entry only when it is the head marker.
        if (pages != null && this.pages.size() > 0 && this.pages.get(0).index == Integer.MIN_VALUE) {
            pages.remove(0);
        }
    }

    @Override
    public void removeTailSentinel() {
        if (pages != null && this.pages.size() > 0 && this.pages.get(this.pages.size() - 1).index == Integer.MAX_VALUE) {
            pages.remove(this.pages.size() - 1);
        }
    }
}
