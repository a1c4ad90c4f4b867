package calrarix;

import android.graphics.Bitmap;

/**
 * Pairs a Bitmap with its bookinfo.BookHolder. With the no-argument constructor, both fields start
 * null until set.
 */
public class BookBitmap {

    public Bitmap bitmap;
    public bookinfo.BookHolder bookHolder;

    public BookBitmap() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBookHolder(bookinfo.BookHolder bookHolder) {
        this.bookHolder = bookHolder;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public bookinfo.BookHolder getBookHolder() {
        return bookHolder;
    }

    public BookBitmap(Bitmap bitmap, bookinfo.BookHolder bookHolder) {
        this.bitmap = bitmap;
        this.bookHolder = bookHolder;
    }
}
