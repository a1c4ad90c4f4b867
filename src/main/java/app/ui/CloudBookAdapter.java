/*
 * Base list adapter that keeps books in an ArrayList, with appending, lookup by book id or file
 * path, and removal by id. Lookup and removal are linear scans through getCount and getItem.
 * Subclasses supply the views, and a stored callback is kept for them to use.
 */
package app.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import model.CloudBook;
import model.ICloudDownBook;

public abstract class CloudBookAdapter extends BaseAdapter {
    public ArrayList<CloudBook> books;

    public Context context;
    public ICloudDownBook callback;

    public CloudBookAdapter(Context context) {
        this.context = context;
    }
    public void addBooks(ArrayList<CloudBook> books) {
        // Null or empty input is ignored; the list is created on the first non-empty append, and
        // new books go after the existing ones.
        if (books == null || books.isEmpty())
            return;
        if (this.books == null)
            this.books = new ArrayList<CloudBook>();
        this.books.addAll(this.books.size(), books);
    }
    public void removeByBookId(String bookId) {
        int result = -1;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (bookId.equals(((CloudBook) getItem(i)).bookId)) {
                result = i;
                break;
            }
        }
        // Only the first book with a matching id is removed; an unknown id leaves the list
        // unchanged.
        if (result != -1)
            books.remove(result);
    }
    @Override
    public int getCount() {
        if (books == null)
            return 0;
        int result = books.size();
        return result;
    }
    @Override
    public Object getItem(int position) {
        if (books == null)
            return null;
        return books.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift when a book is removed.
        return position;
    }
    public void setBooks(ArrayList<CloudBook> books) {
        this.books = books;
    }
    public CloudBook findByBookId(String bookId) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CloudBook item = (CloudBook) getItem(i);
            if (item.bookId.equals(bookId))
                return item;
        }
        return null;
    }
    public CloudBook findByFilePath(String filePath) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CloudBook item = (CloudBook) getItem(i);
            if (item.getFilePath().equals(filePath))
                return item;
        }
        return null;
    }
    public void setCallback(ICloudDownBook callback) {
        this.callback = callback;
    }

}
