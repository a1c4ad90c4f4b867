/*
 * Turns a list of strings plus a database cursor into a grouped book list. A string that parses as
 * an integer is a row position in the cursor, and any other string is a heading. getItemViewType
 * and getView make the same parse, sending headings to getLabelView and book rows, read with
 * cursorToBook, to getBookView with a group key in coverPath. updateData supplies both the list
 * and the cursor, and it closes the old cursor.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cloud3.ui.CloudBookAdapter;
import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cloudbook.CloudBook;

public class BookGroupAdapter extends CloudBookAdapter {


    /**
     * Rows in display order: a digit string such as "3" points at cursor row 3, and any other text
     * is a heading; null means an empty list.
     */
    public List<String> titles;
    public Cursor cursor;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_INITIAL = 2;
    /**
     * TYPE_DATE gives book rows a "yyyy/MM" key in coverPath, and TYPE_INITIAL gives them a
     * first-letter key.
     */
    public int titleType;

    public BookGroupAdapter(Context context, int titleType) {
        super(context);
        this.titleType = titleType;
    }

    /**
     * Shared by every getView call for book rows, so one formatter and one Date are reused instead
     * of allocated per row.
     */
    public SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM");
    public Date date2 = new Date();

    @Override
    public int getCount() {
        if (titles == null)
            return 0;
        int result = titles.size();
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isFloder;
        String title = titles.get(position);
        int bookId = -1;
        try {
            bookId = Integer.parseInt(title);
        } catch (NumberFormatException e) {

        }
        // Only a failed parse leaves -1, so a heading is any title that is not an integer; the
        // string "-1" itself also counts as a heading.
        if (bookId == -1) {
            isFloder = true;
        } else {
            isFloder = false;
        }
        return isFloder ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isFloder;
        // 条目为数字时是游标中的位置，否则是分组标题
        String title = titles.get(position);
        int bookId = -1;
        try {
            bookId = Integer.parseInt(title);
        } catch (Exception e) {

        }
        if (bookId == -1) {
            isFloder = true;
        } else {
            isFloder = false;
        }
        switch (isFloder ? 1 : 0) {
            // Headings take switch value 1, which equals TYPE_DATE; the label text travels in
            // coverPath of a throwaway CloudBook with ifFlag 1.
            case TYPE_DATE:
                CloudBook item = new CloudBook();
                item.ifFlag = TYPE_DATE;
                item.coverPath = title;
                convertView = getLabelView(item, convertView);
                break;
            case 0:
                cursor.moveToPosition(bookId);
                item = clouddb.CloudBookDatabase.cursorToBook(cursor);
                item.ifFlag = 0;
                if (titleType == TYPE_DATE) {
                    date2.setTime(item.updateTime);
                    item.coverPath = dateFormat2.format(date2);
                } else if (titleType == TYPE_INITIAL) {
                    char initial = '#';
                    // Name "moby" gives 'M'; a name starting with a digit or a non-Latin letter,
                    // or an empty name, gives '#'.
                    if (!TextUtils.isEmpty(item.getBookName())) {
                        initial = Character.toUpperCase(item.getBookName().charAt(0));
                        if (initial < 'A' || initial > 'Z') {
                            initial = '#';
                        }
                    }
                    item.coverPath = String.valueOf(initial);
                }
                convertView = getBookView(item, convertView);

                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getItemType(String title) {
        int result = -1;
        if (TextUtils.isEmpty(title) || getCount() <= 0)
            return result;
        int count = getCount();
        // Case-insensitive search over all titles, headings and number strings alike; returns the
        // first matching index, or -1 for an empty title or an empty list.
        for (int i = 0; i < count; i++) {
            if (title.equalsIgnoreCase(titles.get(i)))
                return i;
        }
        return result;
    }


    @Override
    public CloudBook getItem(int position) {
        return null;
    }

    @Override
    public void release() {
        // Closes the current cursor, so book rows cannot be drawn again until updateData supplies a
        // new one.
        Util.close(cursor);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public void updateData(Cursor c, List list) {
        // The field is switched to the new cursor before the old one is closed, so it never refers
        // to a closed cursor between the two steps.
        Cursor oldCursor = this.cursor;
        this.cursor = c;
        if (oldCursor != null)
            oldCursor.close();
        this.titles = list;
        notifyDataSetChanged();
    }

}
