package calrarix;

import android.graphics.Bitmap;

/**
 * Pairs a Bitmap with its gh.BookHolder. With the no-argument constructor, both fields start
 * null until set.
 */
public class BookBitmap {

    public Bitmap bitmap;
    public gh.BookHolder bookHolder;

    public BookBitmap() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBookHolder(gh.BookHolder bookHolder) {
        this.bookHolder = bookHolder;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public gh.BookHolder getBookHolder() {
        return bookHolder;
    }

    public BookBitmap(Bitmap bitmap, gh.BookHolder bookHolder) {
        this.bitmap = bitmap;
        this.bookHolder = bookHolder;
    }
}
