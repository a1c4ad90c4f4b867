package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Page label of the book detail gallery.
 */
public class PagerTextView extends AppCompatTextView {

    public PagerTextView(Context context) {
        super(context);
    }

    public PagerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
