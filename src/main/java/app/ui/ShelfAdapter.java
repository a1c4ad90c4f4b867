/*
 * List adapter over a ready-made list of CloudBook items, in which ifFlag 1 marks a folder label
 * and 0 a normal book. getView and getItemViewType both dispatch on ifFlag, sending labels to
 * getLabelView and books to getBookView. updateData replaces the list and ignores the cursor.
 * Lookups by book id, file path and folder name scan the list in order and return the first match.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cloud3.ui.CloudBookAdapter;

import java.util.List;

import cloudbook.CloudBook;

public class ShelfAdapter extends CloudBookAdapter {

    public List<CloudBook> items;
    private static final int TYPE_SOFARED_BOOK = 1;
    private static final int TYPE_NORMAL_BOOK = 0;

    public ShelfAdapter(Context context) {
        super(context);
    }
    /**
     * Compares int ids; null entries are skipped, and null is returned when nothing matches.
     */
    public CloudBook findByBookId(int bookId) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CloudBook item = items.get(i);
            if (item == null)
                continue;
            if (item.bookId == bookId)
                return item;
        }
        return null;
    }
    @Override
    public CloudBook getItem(int position) {
        // Out-of-range positions, including any position while items is null, return null instead
        // of throwing.
        if (position < 0 || position >= getCount())
            return null;
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    public CloudBook findByFilePath(String filePath) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CloudBook item = getItem(i);
            if (item.getFilePath().equals(filePath))
                return item;
        }
        return null;
    }
    public void removeByBookId(int bookId) {
        int result = -1;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (bookId == items.get(i).bookId) {
                result = i;
                break;
            }
        }
        if (result != -1)
            items.remove(result);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        int result = items.size();
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // ifFlag is returned directly as the view type, so it must be 0 or 1 to fit the two types
        // from getViewTypeCount.
        return items.get(position).ifFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudBook item = items.get(position);
        if (item == null) {
            // A null entry returns convertView as given, which may itself be null.
            return convertView;
        }
        // An ifFlag other than 0 or 1 matches no case and also returns convertView unchanged.
        switch (item.ifFlag) {
            case TYPE_NORMAL_BOOK:
                convertView = getBookView(item, convertView);
                break;
            case TYPE_SOFARED_BOOK:
                convertView = getLabelView(item, convertView);
                break;
            default:
                break;
        }
        return convertView;
    }


    @Override
    public int getItemType(String folderName) {
        int result = -1;
        if (TextUtils.isEmpty(folderName) || getCount() <= 0)
            return result;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CloudBook item = items.get(i);
            // Only label entries are searched, with the name matched case-insensitively against
            // coverPath; books are skipped even if their coverPath matches.
            if (item.ifFlag == TYPE_SOFARED_BOOK && folderName.equalsIgnoreCase(item.coverPath))
                return i;
        }
        return result;
    }

    @Override
    public void updateData(Cursor c, List list) {
        this.items = list;
        notifyDataSetChanged();
    }

}
