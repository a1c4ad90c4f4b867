/*
 * Shows books with notes as rows of count, name, update date and cover, backed by a list of
 * CloudRecord that callers fill through addNotes. bindView draws each row, loads a missing cover
 * in the background, and routes row taps to an OnItemClickListener. updateNote, removeAt and
 * clearFlags change the same list. Only clearFlags calls notifyDataSetChanged itself.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.BookCoverDrawable;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;

import java.util.ArrayList;

import model.CloudRecord;
import BitmapCache.BitmapUtil;
import pm.StringUtil;

/**
 * Adapter for the list of books that have notes, one row per CloudRecord.
 */
public class NoteBookAdapter extends BaseAdapter {
    public Context context;
    /**
     * When true, bindView hides the note count on every row.
     */
    public boolean countHidden;
    public ArrayList<CloudRecord> noteBooks;

    public NoteBookAdapter(Context c) {
        context = c;
        countHidden = false;
    }

    /**
     * Returns 0, not -1, when n is null, the list is unset, or n is absent.
     */
    public int indexOfNote(CloudRecord n) {
        if (n == null || noteBooks == null || !noteBooks.contains(n)) {
            return 0;
        }
        return noteBooks.indexOf(n);
    }

    @Override
    public int getCount() {
        return noteBooks == null ? 0 : noteBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return noteBooks == null ? null : noteBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a new row is inflated. A recycled row reuses the holder
        // stored in its tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cloud_note_book_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.cloudNoteName);
            holder.timeText = (TextView) convertView.findViewById(R.id.cloudNoteBookTime);
            holder.numText = (TextView) convertView.findViewById(R.id.cloudNoteBookNum);
            holder.coverView = (ImageView) convertView.findViewById(R.id.cloudNoteBookCover);
            holder.container = (LinearLayout) convertView.findViewById(R.id.lineBg);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CloudRecord book = (CloudRecord) getItem(position);
        convertView.setTag(holder);
        bindView(holder, book);
        return convertView;
    }

    public final void removeAt(int position) {
        if (noteBooks == null) return;
        noteBooks.remove(position);
    }

    public final void bindView(ViewHolder holder, final CloudRecord item) {
        holder.numText.setText(String.valueOf(item.noteNum));
        holder.nameText.setText(PATH.getBookNameNoQuotation(item.bookName));
        // updateTime is passed directly to DateFormat.format and shown as year-month-day.
        String time = (String) DateFormat.format("yyyy-MM-dd", item.updateTime);
        holder.timeText.setText(time);
        holder.numText.setVisibility(countHidden ? View.GONE : View.VISIBLE);

        Bitmap defaultCover = VolleyLoader.getInstance().get(context, R.drawable.cover_default_new);
        String bookid = item.bookId;
        // The cover cache key and the download's target path are the cover directory, the book
        // name and ".jpg".
        String fullPath = PATH.getCoverDir() + item.bookName + ".jpg";
        Bitmap coverCache = VolleyLoader.getInstance().getCachedBitmap(fullPath);
        final BookCoverDrawable drawable = new BookCoverDrawable(context, item.bookName, defaultCover, coverCache, item.type);
        holder.coverView.setImageDrawable(drawable);
        // A network load is started only when no usable cached bitmap exists. The drawable first
        // shows whatever it was built with.
        if (BitmapUtil.isNullOrRecycled(coverCache)) {
            String url = "";
            // A cover URL is built only for a non-blank id that is not "0" and passes
            // StringUtil.isDigits. For example, "12345" gets a URL, while "0" or "abc" keep url
            // empty and the request is made with the empty string.
            boolean valid = !StringUtil.isBlank(bookid);
            valid = valid && !bookid.equals("0");
            valid = valid && StringUtil.isDigits(bookid);
            if (valid) {
                url = URL.buildUrl("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookid);
            }
            // The default cover's width and height are passed as the size for the loaded image.
            // The error handler does nothing.
            VolleyLoader.getInstance().get(url, fullPath, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer container, boolean isImmediate) {
                    if (!BitmapUtil.isNullOrRecycled(container.bitmap)) {
                        // The callback holds this bind's drawable. A row rebound before the
                        // response shows a new drawable, so the update does not reach it.
                        drawable.updateCover(container.bitmap);
                        drawable.invalidateSelf();
                    }
                }
            }, defaultCover.getWidth(), defaultCover.getHeight());
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    public boolean toggleCountHidden() {
        // Returns the new state but does not notify the list, so rows change only when they are
        // next bound.
        return (countHidden = !countHidden);
    }

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener liClickItem) {
        this.listener = liClickItem;
    }

    public static interface OnItemClickListener {
        public void onItemClick(CloudRecord item);
    }

    public void addNotes(ArrayList<CloudRecord> data) {
        // The list is created even when data is null, so later calls see an empty list rather than
        // none.
        if (noteBooks == null) noteBooks = new ArrayList<CloudRecord>();
        if (data == null) return;
        // Inserting at getCount() appends the batch after the existing books.
        noteBooks.addAll(getCount(), data);
    }

    /**
     * Matches by bookId and copies the note and mark counts. A noteNum of zero or less removes
     * that book. The loop stops at the first match, so removing inside it cannot shift later
     * indexes, and the list is not notified.
     */
    public void updateNote(CloudRecord n) {
        int length = getCount();
        for (int i = 0; i < length; i++) {
            CloudRecord current = (CloudRecord) getItem(i);
            if (n.bookId.equals(current.bookId)) {
                current.noteNum = n.noteNum;
                current.markNum = n.markNum;
                if (current.noteNum <= 0) {
                    removeAt(i);
                }
                break;
            }
        }
    }

    /**
     * Clears hasFlag on every book and then refreshes the list.
     */
    public void clearFlags() {
        int length = getCount();
        for (int i = 0; i < length; i++) {
            CloudRecord current = noteBooks.get(i);
            current.hasFlag = false;
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public CloudRecord noteBook;
        public TextView nameText;
        public TextView timeText;
        public TextView numText;
        public ImageView coverView;
        public LinearLayout container;
    }
}
