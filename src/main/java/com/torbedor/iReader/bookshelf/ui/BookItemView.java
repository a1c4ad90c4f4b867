/*
 * A grid cell for one book. The single-argument constructor inflates the item layout into this
 * RelativeLayout and keeps its cover image view, the cover setters forward to that view, and the
 * grid column and row index are stored for callers to read back.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class BookItemView extends RelativeLayout {

    public BookCoverImageView bookCover;
    public int gridColumn;
    public int gridRowIndex;
    /**
     * The XML constructors do not call init, so bookCover stays null until init is invoked.
     */
    public BookItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookItemView(Context context) {
        super(context);
        init();
    }


    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_bookitem, this, true);
        // The cast requires the view with the cover id to be a BookCoverImageView, or it throws
        // ClassCastException.
        bookCover = (BookCoverImageView) findViewById(R.id.book_cover_id);

    }

    public void setBookCoverImage(Bitmap bm) {
        bookCover.setImageBitmap(bm);
    }

    public void setBookCoverImage(Drawable d) {
        bookCover.setImageDrawable(d);
    }

    public ImageView getBookCoverImage() {
        return bookCover;
    }

    public int getGridColumn() {
        return gridColumn;
    }

    public void setGridColumn(int mGridColumn) {
        this.gridColumn = mGridColumn;
    }

    public int getGridRowIndex() {
        return gridRowIndex;
    }

    public void setGridRowIndex(int GridRowIndex) {
        this.gridRowIndex = GridRowIndex;
    }


}
