/*
 * Keeps the chapters of one download group in a list without duplicate chapter ids and pages them
 * into grid rows. The column count is computed once, in the constructor, by
 * CartoonBookHelper.calcColumnCount from the app context. getPageCount gives the number of rows,
 * rounded up, and getPageItems returns the slice for one row. getIds and getTotalSize derive the
 * group's chapter ids and total byte size from the same list.
 */
package app.cartoon.page;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ph.CartoonBookHelper;

import download.DownloadItem;

public class DownloadGroup {
    public ArrayList<DownloadItem> items;
    public int groupId;
    /**
     * The column count is fixed per instance, so a later change in screen width needs a new group.
     * A value of 0 would make getPageCount throw ArithmeticException.
     */
    public final int columnCount;

    public DownloadGroup(int groupId) {
        columnCount = CartoonBookHelper.calcColumnCount(APP.getAppContext());
        this.groupId = groupId;
        items = new ArrayList<DownloadItem>();
    }

    /**
     * Uses a linear scan on chapterId. When an id is already present the new item is dropped, so
     * the first one added stays.
     */
    public void addItem(DownloadItem paint) {
        int size = items.size();
        boolean existed = false;
        for (int j = 0; j < size; j++) {
            if (items.get(j).chapterId == paint.chapterId) {
                existed = true;
                break;
            }
        }
        if (!existed) {
            items.add(paint);
        }
    }

    public ArrayList<DownloadItem> getItems() {
        return items;
    }

    public void sortById() {
        if (items.size() > 1) {
            Collections.sort(items, new Comparator<DownloadItem>() {

                @Override
                public int compare(DownloadItem lhs, DownloadItem rhs) {
                    // Sorts ascending by chapterId. The comparator never returns 0, so items with
                    // equal ids have no defined order.
                    return lhs.chapterId > rhs.chapterId ? 1 : -1;

                }
            });
        }
    }

    // 该组内item个数
    public int size() {
        return items.size();
    }

    /**
     * 根据Grid的一行返回组内items
     *
     * @param linePos Grid的行数
     */
    public ArrayList<DownloadItem> getPageItems(int linePos) {
        int allsize = items.size();
        // Example: with columnCount 4, 10 items and linePos 2, start is 8 and end is 12. The loop
        // stops at 10 and returns items 8 and 9. A linePos past the end returns an empty list.
        int start = linePos * columnCount;
        int end = start + columnCount;
        ArrayList<DownloadItem> rows = new ArrayList<DownloadItem>();
        while (start < end && start < allsize) {
            rows.add(items.get(start++));
        }
        return rows;
    }

    // grid 行数
    public int getPageCount() {
        int size = 0;
        int allsize = items.size();
        boolean more = false;
        // Rounds up. For example, 10 items in 4 columns give 10 / 4 = 2 rows, plus 1 for the
        // remainder, which makes 3.
        if (allsize % columnCount != 0) {
            more = true;
        }
        size = allsize / columnCount;
        if (more) {
            size++;
        }
        return size;

    }

    public ArrayList<Integer> getIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int count = size();
        for (int i = 0; i < count; i++) {
            ids.add(items.get(i).chapterId);
        }
        return ids;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Removes and returns the first item with this chapterId, or returns null if there is none.
     */
    public DownloadItem removeById(int paintId) {
        boolean existed = false;
        int size = items.size();
        int i = 0;
        for (; i < size; i++) {
            if (items.get(i).chapterId == paintId) {
                existed = true;
                break;
            }
        }
        if (existed) {
            return items.remove(i);
        }
        return null;
    }

    public long getTotalSize() {
        long size = 0;
        // Sums the size fields as a long. An empty group gives 0.
        int count = (items == null) ? 0 : items.size();
        for (int i = 0; i < count; ++i) {
            size += items.get(i).size;
        }

        return size;
    }

}
