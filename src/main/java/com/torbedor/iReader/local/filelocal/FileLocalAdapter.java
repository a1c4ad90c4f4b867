/*
 * Backs the local file browser list. It holds FileItem rows that mix file or folder rows (status
 * 0) with label rows (status 1), binds each kind to its own layout, and tracks how many rows are
 * checked. A row's initialized flag is its checkbox state, while its selected flag marks a file
 * already matched to a stored book, which shows an include marker instead of a checkbox. Changes
 * to selectedCount are pushed to the owning Handler through sendCountMessage. Sorting reads and
 * writes the fileSortType preference and, for sort type 1, keeps FileListIndex in step with the
 * list.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.library.BookSorter;
import pm.StringUtil;

public class FileLocalAdapter extends BaseAdapter {
    /**
     * The list passed in, and the one getItems returns, is the same object, because the adapter
     * stores the reference without copying it, so outside edits change what the adapter shows.
     */
    public ArrayList<FileItem> items;
    public LayoutInflater inflater = null;
    /**
     * Count of checked rows. The checkbox listener, the select and deselect methods and
     * decreaseCount keep it current, and it is reset to zero whenever the list is replaced.
     */
    public int selectedCount;
    /**
     * Receives MSG_LOCAL_SHOW_CHECKED messages and runs the delayed shake animation. getView posts
     * to it without a null check, so it must be set whenever a row name can match bookName.
     */
    public Handler handler;
    /**
     * Name of the file row to highlight and shake. It is compared with FileItem.name using equals.
     */
    public String bookName;

    public FileLocalAdapter(final Handler handler, ArrayList<FileItem> items, String bookName) {
        this.items = items;
        this.handler = handler;
        // Uses the current activity when there is one and falls back to the application context
        // otherwise.
        Context activity = APP.getCurrActivity();
        Context context;
        if (activity == null) {
            context = APP.getAppContext();
        } else {
            context = activity;
        }
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedCount = 0;
        this.bookName = bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Swaps in a new list and clears the count but does not call notifyDataSetChanged, so the
     * caller must refresh the list; replaceItems does the refresh as well.
     */
    public void setItems(ArrayList<FileItem> items) {
        this.items = items;
        this.selectedCount = 0;
    }

    public void setItemsReset(ArrayList<FileItem> items) {
        this.items = items;
        this.selectedCount = 0;
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    /**
     * Counts rows that could still be checked: items that are not ready (the label rows
     * removeHidden strips), not directories and not already matched (selected). isAllSelected
     * compares selectedCount with this number.
     */
    public int countSelectableFiles() {
        if (items == null) {
            return 0;
        }
        int count = 0;
        int N = items.size();
        for (int i = 0; i < N; i++) {
            FileItem dx = items.get(i);
            if (!dx.isReady() && !dx.isDirectory() && !dx.selected) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A row's status doubles as its view type, so it must be 0 (file row) or 1 (label row) to stay
     * within getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return items == null ? 1 : items.get(position).status;
    }

    @Override
    public FileItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Deletes ready items in place. The index only advances when nothing was removed, because a
     * removal shifts the next item into slot i. Example: [L, a, L, b] becomes [a, b].
     */
    public void removeHidden() {
        if (items == null) {
            return;
        }
        int i = 0;
        while (items != null && i < items.size()) {
            FileItem item = items.get(i);
            if (item.isReady()) {
                items.remove(i);
            } else {
                i++;
            }
        }
    }

    /**
     * Reloads the existing item from the new path instead of replacing it, so its position in the
     * list stays the same.
     */
    public void moveItem(FileItem fileItem, String path) {
        if (fileItem == null || TextUtils.isEmpty(path)) {
            return;
        }

        fileItem.load(new File(path), null);

        notifyDataSetChanged();
    }

    public void addItem(FileItem fileItem) {
        if (fileItem == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<FileItem>();
        }
        items.add(fileItem);
        notifyDataSetChanged();
    }

    public void removeItem(FileItem fileItem) {
        if (items == null || fileItem == null) {
            return;
        }
        items.remove(fileItem);
        notifyDataSetChanged();
    }

    /**
     * If the removed row was checked, the count drops by one and the new count is sent.
     */
    public void removeItemAndUpdate(FileItem fileItem) {
        if (fileItem == null) {
            return;
        }
        removeItemWithDivider(fileItem);
        if (fileItem.initialized) {
            selectedCount--;
            sendCountMessage();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item, and also the ready item just above it when that one would be left with no
     * rows under it: either the removed item is last, or the next item is also ready. Example: in
     * [L1, a, L2, b], removing a at index 1 finds L1 and L2 on both sides and leaves [L2, b];
     * removing b at index 3 (last, with L2 before it) leaves [L1, a].
     */
    public void removeItemWithDivider(FileItem fileItem) {
        if (items == null) {
            return;
        }
        int index = items.indexOf(fileItem);
        if (index == items.size() - 1) {
            int prev = index - 1;
            if (prev >= 0) {
                FileItem prevFile = items.get(prev);
                if (prevFile.isReady()) {
                    // The higher index is removed first so that prev still points at the same
                    // item.
                    items.remove(index);
                    items.remove(prev);
                } else {
                    items.remove(index);
                }
            } else {
                items.remove(index);
            }
        } else {
            int prev = index - 1;
            if (prev >= 0) {
                int next = index + 1;
                if (next <= items.size() - 1) {
                    FileItem prevFile = items.get(prev);
                    FileItem nextFile = items.get(next);
                    if (prevFile.isReady() && nextFile.isReady()) {
                        items.remove(index);
                        items.remove(prev);
                    } else {
                        items.remove(index);
                    }
                    return;
                }
            }
            // Reached for the first item (prev below zero), which is removed on its own.
            items.remove(index);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder holder = null;
        LabelHolder labelHolder = null;
        // first is true only for a newly inflated row, so the shake runs once per new view rather
        // than on every rebind.
        boolean first = false;

        if (view == null) {
            first = true;
        }

        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                final FileItem item;
                // A recycled convertView already carries an ItemHolder in its tag, because the
                // list passes back only views of the same view type.
                if (convertView == null) {
                    holder = new ItemHolder();
                    view = inflater.inflate(R.layout.file_browser_edititem, null);
                    holder.nameView = (TextView) view.findViewById(com.facebook.R.id.text);
                    holder.iconView = (ImageView) view.findViewById(com.facebook.R.id.icon);
                    holder.typeView = (TextView) view.findViewById(R.id.item_type);
                    holder.sizeView = (TextView) view.findViewById(R.id.item_size);
                    holder.checkBox = (CheckBox) view.findViewById(R.id.selectBox);
                    holder.includeView = (TextView) view.findViewById(R.id.tvinclude);
                } else {
                    holder = (ItemHolder) convertView.getTag();
                }
                item = getItem(position);
                holder.item = item;
                view.setTag(holder);
                // reset icon to forbidden the convertView includes wrong icon
                int icon = item.isDirectory() ? R.drawable.file_type_folder : getFileIconRes(item);
                holder.iconView.setImageResource(icon);
                holder.nameView.setText(item.name);
                // highlight the file whose name matches the book name
                if (item.file != null && !StringUtil.isNullWord(bookName)
                        && bookName.equals(item.name)) {
                    holder.nameView
                            .setTextColor(view.getContext().getResources().getColor(R.color.barcode_corner_color));
                    // The animation is posted to the handler with a 500 ms delay rather than
                    // started during binding.
                    if (first) {
                        final View shakeView = view;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Context context = shakeView.getContext();
                                shakeView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            }
                        }, 500);
                    }
                } else {
                    // The color is reset on every bind because a recycled view may still carry the
                    // highlight color.
                    holder.nameView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                }
                if (item.isFile()) {
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.typeView.setText(item.extension);
                    // An empty size string is shown as 0B.
                    String byteSize = Util.getFileSizeFormatStr(item.size);
                    if (byteSize.equals("")) {
                        byteSize = "0B";
                    }
                    holder.sizeView.setText(byteSize);
                    // Files already matched (selected) show the include marker in place of the
                    // checkbox, so they cannot be checked from this row.
                    if (item.selected) {
                        holder.checkBox.setVisibility(View.INVISIBLE);
                        holder.includeView.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.includeView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // For folders, the size field is printed as a number followed by the item
                    // string, and neither the checkbox nor the marker is shown.
                    holder.sizeView.setVisibility(View.GONE);
                    holder.typeView.setText(String.format("%d %s", item.size, APP.getString(R.string.item)));
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.includeView.setVisibility(View.INVISIBLE);
                }
                // Checkbox state comes from initialized on every bind. setChecked does not trigger
                // the click listener, so rebinding leaves the count unchanged.
                holder.checkBox.setChecked(item.initialized);

                // A new listener is attached on every bind so that it captures this position's
                // item, not the item a recycled view showed before.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.initialized = !item.initialized;
                        if (item.initialized) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }
                        sendCountMessage();
                    }
                });
            }
            break;
            // Label rows show the item's sortKey. FileLocalListView finds these rows through their
            // LabelHolder tag when it draws the pinned header.
            case 1: {
                final FileItem item;
                if (convertView == null) {
                    labelHolder = new LabelHolder();
                    view = inflater.inflate(R.layout.file_browser_label_layout, null);
                    labelHolder.textView = (TextView) view.findViewById(R.id.file_list_label_text);
                    view.setTag(labelHolder);
                } else {
                    labelHolder = (LabelHolder) convertView.getTag();
                }
                item = getItem(position);
                labelHolder.item = item;
                view.setTag(labelHolder);
                labelHolder.textView.setText(item.sortKey);
            }
            break;
        }
        return view;
    }

    /**
     * Maps item.type to a drawable. Type 3 returns 0, types 8 and 11 share one icon, and any type
     * not listed gets the txt icon. A null item also returns 0.
     */
    public final int getFileIconRes(FileItem item) {
        if (item == null) {
            return 0;
        }
        int res = 0;
        switch (item.type) {
            default:
                res = R.drawable.file_type_txt;
                break;
            case 3:
                break;
            case 5:
                res = R.drawable.file_type_umd;
                break;
            case 10:
                res = R.drawable.file_type_epub;
                break;
            case 12:
                res = R.drawable.file_type_pdf;
                break;
            case 13:
                res = R.drawable.file_type_doc;
                break;
            case 14:
                res = R.drawable.file_type_docx;
                break;
            case 16:
                res = R.drawable.file_type_xls;
                break;
            case 17:
                res = R.drawable.file_type_xlsx;
                break;
            case 19:
                res = R.drawable.file_type_ppt;
                break;
            case 20:
                res = R.drawable.file_type_pptx;
                break;
            case 15:
                res = R.drawable.file_type_wps;
                break;
            case 18:
                res = R.drawable.file_type_et;
                break;
            case 21:
                res = R.drawable.file_type_dps;
                break;
            case 22:
                res = R.drawable.file_type_mobi;
                break;
            case 2:
                res = R.drawable.file_type_chm;
                break;
            case 8:
            case 11:
                res = R.drawable.file_type_ebk;
                break;
        }
        return res;
    }

    /**
     * Checks every book that is not already matched and unchecks every other row, recounting from
     * zero. Example: three books, one of them selected, gives a count of 2.
     */
    public void selectAll() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                FileItem dx = items.get(i);
                if (dx.isBook() && !dx.selected) {
                    dx.initialized = true;
                    selectedCount++;
                } else {
                    dx.initialized = false;
                }
            }
            sendCountMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * Only initialized flags change. With an empty or null list the count is zeroed, but no
     * message is sent and the list is not refreshed.
     */
    public void deselectAll() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                FileItem dx = items.get(i);
                if (dx.initialized) {
                    dx.initialized = false;
                }
            }
            sendCountMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the row whose path equals path as it is and unchecks the rest, so the count ends at 1
     * if that row was checked and at 0 otherwise.
     */
    public void deselectExcept(String path) {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                FileItem dx = items.get(i);
                if (dx.getPath().equals(path)) {
                    if (dx.initialized) {
                        selectedCount++;
                    }
                    continue;
                }
                if (dx.initialized) {
                    dx.initialized = false;
                }
            }
            sendCountMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * True when the checked count equals countSelectableFiles, so with no selectable rows and
     * nothing checked it returns true.
     */
    public boolean isAllSelected() {
        return  selectedCount == countSelectableFiles();
    }

    /**
     * Rebuilds selectedCount from the flags, counting only checked book items.
     */
    public void countSelected() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                FileItem dx = items.get(i);
                if (dx.initialized && dx.isBook()) {
                    selectedCount++;
                }
            }
            sendCountMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears initialized on every row, whatever its kind, and resets the count to zero.
     */
    public void clearSelection() {
        if (items != null && items.size() > 0) {
            int N = items.size();
            for (int i = 0; i < N; i++) {
                FileItem item = items.get(i);
                if (item.isBook() && !item.selected) {
                    item.initialized = false;
                } else {
                    item.initialized = false;
                }
            }
            selectedCount = 0;
            sendCountMessage();
            notifyDataSetChanged();
        }
    }

    /**
     * Sends MSG_LOCAL_SHOW_CHECKED with the count in arg1. Without a handler the count is only kept locally.
     */
    public final void sendCountMessage() {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = MSG.MSG_LOCAL_SHOW_CHECKED;
        msg.arg1 = selectedCount;
        handler.sendMessage(msg);
    }

    /**
     * Clamps at zero, so subtracting more than is checked cannot leave a negative count: a count
     * of 2 minus 5 gives 0.
     */
    public void decreaseCount(int n) {
        selectedCount -= n;
        if (selectedCount <= 0) {
            selectedCount = 0;
        }
        sendCountMessage();
    }

    /**
     * Tag for label rows. dispatchDraw in FileLocalListView tells label rows apart by this class.
     */
    public static class LabelHolder {
        public FileItem item;
        public CheckBox checkBox;
        public TextView textView;
    }

    /**
     * Like setItems, but also refreshes the list.
     */
    public void replaceItems(ArrayList<FileItem> items) {
        this.items = items;
        this.selectedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Sorts the items by the given sort type and stores it as the current file sort type.
     */
    public void sortItems(final int dataType) {
        // Each case returns early when the stored type already matches, leaving the list and the
        // preference untouched. A type outside 1 to 3 sorts nothing but is still stored.
        switch (dataType) {
            case 1: {
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 1) {
                    return;
                }
                // Sort type 1 sorts without removing ready items and then rebuilds FileListIndex
                // from the result; types 2 and 3 strip those items first and leave FileListIndex
                // alone.
                ArrayList<FileItem> items = getItems();
                Comparator comparator = BookSorter.getComparator(1, true);
                if (items != null && !items.isEmpty() && comparator != null) {
                    Collections.sort(items, comparator);
                    FileListIndex.getInstance().update(items);
                }
                notifyDataSetChanged();
                break;
            }
            case 2: {
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 2) {
                    return;
                }
                removeHidden(); // remove labels
                ArrayList<FileItem> items = getItems();
                Comparator comparator = BookSorter.getComparator(2, true);
                if (items != null && !items.isEmpty() && comparator != null) {
                    Collections.sort(items, comparator);
                }
                notifyDataSetChanged();
                break;
            }

            case 3: {
                if (SPHelper.getInstance().getInt("fileSortType", 1) == 3) {
                    return;
                }
                removeHidden(); // remove labels
                ArrayList<FileItem> items = getItems();
                Comparator comparator = BookSorter.getComparator(3, true);
                if (items != null && !items.isEmpty() && comparator != null) {
                    Collections.sort(items, comparator);
                }
                notifyDataSetChanged();
                break;
            }
        }
        SPHelper.getInstance().setInt("fileSortType", dataType);
    }

    /**
     * Views of a file or folder row, looked up once when the row is inflated and reused through
     * the view's tag.
     */
    public static class ItemHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView typeView;
        public TextView sizeView;
        public CheckBox checkBox;
        public TextView includeView;

        public TextView readView;
        public TextView bookView;
        public FileItem item;
    }
}
