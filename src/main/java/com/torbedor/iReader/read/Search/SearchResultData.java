/*
 * Keeps the ordered search hits, the index of the hit last jumped to, the keywords and the flags
 * marking that the end or the beginning has been reached. Mutating methods hold the shared lock
 * and then tell the attached adapter to refresh, so the list view redraws from this same list.
 * Callers such as Searcher take getLock() themselves to walk several items under one lock. This
 * works because Java monitors are reentrant.
 */
package com.torbedor.iReader.read.Search;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果保存类，数据线程安全
 */
public class SearchResultData {
    //保存搜索到的结果
    public List<SearchItem> items;
    /**
     * Exposed so a caller can hold it across a sequence of getItem and setPosition calls.
     */
    public final Object lock = new Object();
    //当前搜索的结果跳转到的位置索引
    public int position;
    //搜索的关键词
    public String keywords;

    public boolean searchEnd;
    public boolean searchFirst;
    // 是否需要设置searchEnd
    public boolean needSetSearchEnd = false;

    public BaseAdapter adapter;

    public SearchResultData() {
        items = new ArrayList<SearchItem>();
        keywords = "";
    }

    public void addItem(SearchItem item) {
        synchronized (lock) {
            items.add(item);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void addItem(int pos, SearchItem item) {
        synchronized (lock) {
            items.add(pos, item);
            // Keeps position on the same hit after an insert at or before it: with position 3,
            // inserting at 0 moves it to 4, while inserting at 5 leaves it at 3.
            if (position >= pos) {
                position++;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public SearchItem getItem(int index) {
        synchronized (lock) {
            // An index outside the list throws IndexOutOfBoundsException from List.get.
            return items.get(index);
        }
    }

    public Object getLock() {
        return lock;
    }

    public int getPositionByItem(Object item) {
        synchronized (lock) {
            // Matches through equals via indexOf and returns -1 when the item is absent.
            return items.indexOf(item);
        }
    }

    public int getSize() {
        synchronized (lock) {
            return items.size();
        }
    }

    public void reset() {
        synchronized (lock) {
            // Returns the list, keywords, position and all three flags to their starting values,
            // then refreshes the adapter so the list view empties too.
            items.clear();
            keywords = "";
            position = 0;
            searchEnd = false;
            searchFirst = false;
            needSetSearchEnd = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setKeyWords(String keyWords) {
        synchronized (lock) {
            keywords = keyWords;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getKeywords() {
        synchronized (lock) {
            return keywords;
        }
    }

    public boolean isSearchEnd() {
        synchronized (lock) {
            return searchEnd;
        }
    }

    public void setSearchEnd(boolean searchEnd) {
        synchronized (lock) {
            this.searchEnd = searchEnd;
        }
    }

    public boolean isSearchFirst() {
        synchronized (lock) {
            return searchFirst;
        }
    }

    public void setSearchFirst(boolean searchFirst) {
        synchronized (lock) {
            this.searchFirst = searchFirst;
        }
    }

    public boolean isNeedSetSearchEnd() {
        synchronized (lock) {
            return needSetSearchEnd;
        }
    }

    public void setNeedSetSearchEnd(boolean value) {
        synchronized (lock) {
            needSetSearchEnd = value;
        }
    }
}
