/*
 * Binds chapters to CartoonDownloadView rows that show download state, progress, selection and
 * whether the chapter is the one being read. setItems stores the list and rebuilds a SparseArray
 * keyed by chapter id, which getItemById uses for lookups. bindView takes state and progress from
 * the chapter itself when it is downloaded or has no DownloadInfo; otherwise it takes them from
 * the DownloadInfo. selectedId, selectable and showDownDetail are read on every bind. Their
 * setters do not call notifyDataSetChanged, so a change shows only after the rows are bound again.
 */
package app.cartoon.page;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.cartoon.ui.SelectionStore;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import chapter.ChapterItem;

import zh.DownloadInfo;

public class ChapterAdapter extends BaseAdapter {
    public Context context;
    public List<ChapterItem> items;
    public SparseArray<ChapterItem> itemsById;
    /**
     * With Integer.MIN_VALUE no row is marked as reading, unless a chapter actually has that id.
     */
    public int selectedId = Integer.MIN_VALUE;
    public boolean selectable;
    public boolean showDownDetail;

    public ChapterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both collections are emptied in place and no refresh is requested. Because items is the very
     * list given to setItems, the caller's list is emptied as well.
     */
    public void clear() {
        if (itemsById != null) {
            itemsById.clear();
        }
        if (items != null) {
            items.clear();
        }
    }

    public List<ChapterItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // getItemId and getItem need setItems to have run first, since items is null until then.
        if (position < 0 || position >= items.size()) return 0;
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartoonDownloadView item;
        if (convertView == null) {
            // Every row is created here, so a recycled convertView is always a CartoonDownloadView
            // and the cast holds.
            item = new CartoonDownloadView(context);
        } else {
            item = (CartoonDownloadView) convertView;
        }
        ChapterItem chapterItem = items.get(position);
        bindView(item, chapterItem, chapterItem.downloadInfo);
        // Layout params are set on each bind: full width and 45 dp high, converted to pixels by
        // Util.dipToPixel2.
        item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45)));
        item.setTag(R.id.tag_key, chapterItem);
        return item;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void bindView(CartoonDownloadView view, ChapterItem paint, DownloadInfo downloadInfo) {
        // This is the chapter's own progress; it is replaced below only when a DownloadInfo is
        // present and the chapter is not downloaded.
        double process = paint.progress;
        // 状态: 0 未选中, 2 暂停, 3 等待, 4 已下载
        int state;
        // The row's checked look comes from SelectionStore under "Cartoon_Chapter_Edit" for this
        // chapter id. paint.selected is a different flag, which is passed separately to
        // setDownloadInfo.
        view.setSelected(SelectionStore.isSelected("Cartoon_Chapter_Edit", paint.id));
        // A downloaded chapter gets state 4 even if a DownloadInfo is also passed, and it keeps
        // its own progress.
        if (paint.isDownloaded()) {
            state = 4;
            if (AppConfig.DEBUG) {
                // Test descriptions are set only when AppConfig.DEBUG is on; "/free" is added
                // when the chapter's selected flag is true.
                Util.setContentDesc(view, "chapter_item/downloaded" + (paint.selected ? "/free" : "") + "/" +
                        paint.name);
            }
        } else {
            // Without a DownloadInfo only two states are possible: paused (2) when the chapter
            // says so, and 0 otherwise.
            if (downloadInfo == null) {
                if (paint.isPaused()) {
                    state = 2;
                    if (AppConfig.DEBUG) {
                        Util.setContentDesc(view, "chapter_item/paused" + (paint.selected ? "/free" : "") + "/" +
                                paint.name);
                    }
                } else {
                    state = 0;
                    if (AppConfig.DEBUG) {
                        Util.setContentDesc(view, "chapter_item/unselected" + (paint.selected ? "/free" : "") + "/" +
                                paint.name);
                    }
                }
            } else {
                process = downloadInfo.getProgress();
                // The status is used as the state unchanged. The debug description reads 2 as
                // paused, 3 as waiting and any other value as downloading.
                state = downloadInfo.status;
                if (AppConfig.DEBUG) {
                    if (state == 2) {
                        Util.setContentDesc(view, "chapter_item/paused" + (paint.selected ? "/free" : "") + "/" +
                                paint.name);
                    } else if (state == 3) {
                        Util.setContentDesc(view, "chapter_item/waiting" + (paint.selected ? "/free" : "") + "/" +
                                paint.name);
                    } else {
                        Util.setContentDesc(view, "chapter_item/downloading" + (paint.selected ? "/free" : "") + "/" +
                                paint.name);
                    }
                }
            }
        }
        // Only the chapter whose id equals selectedId is marked as reading; every other row is
        // cleared, so recycled rows lose an old mark.
        if (paint.id == selectedId) {
            view.setIsReading(true);
        } else {
            view.setIsReading(false);
        }
        // Written last, so in debug builds a row checked in SelectionStore shows the "selected"
        // description, overwriting the state description.
        if (AppConfig.DEBUG && view.getSelected()) {
            Util.setContentDesc(view, "chapter_item/selected" + (paint.selected ? "/free" : "") + "/" +
                    paint.name);
        }
        view.setDownloadInfo(state, process, paint.selected, selectable, paint.name, showDownDetail);
        // postInvalidate asks for a redraw; it may also be called from a thread other than the UI
        // thread.
        view.postInvalidate();
    }

    public void setSelectedId(int cid) {
        this.selectedId = cid;
    }

    public ChapterItem getItemById(int paintId) {
        return itemsById != null ? itemsById.get(paintId) : null;
    }

    @Override
    public ChapterItem getItem(int position) {
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public void setShowDownDetail(boolean showDownDetail) {
        this.showDownDetail = showDownDetail;
    }

    /**
     * A null list becomes a new empty ArrayList, so getCount, getItem and getItemId keep working.
     * A non-null list is kept by reference.
     */
    public void setItems(List<ChapterItem> paints) {
        items = paints;
        if (paints == null) {
            items = new ArrayList<>();
        }

        if (this.itemsById == null) {
            this.itemsById = new SparseArray<>();
        } else {
            itemsById.clear();
        }
        // With duplicate ids, every entry stays in items, but itemsById keeps only the last. For
        // example, ids [5, 5] give two rows and one map entry.
        for (ChapterItem item : this.items) {
            itemsById.put(item.id, item);

        }

        notifyDataSetChanged();
    }
}
