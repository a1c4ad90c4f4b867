/*
 * Measures a bookshelf folder cell. The first measure with a nonzero width derives the cover top,
 * total height, title gap and text top from the inherited cover metrics and stores them in static
 * fields. Every later measure, of any instance, copies those statics instead of recomputing them.
 * The single-book rectangle is rebuilt or updated on each pass, then the inherited cover layout
 * runs and the measured size is set. getImagePaddingTop and getSingleBookBounds hand the results
 * back to the base class.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class BookImageFolderView extends BookImageView {

    /**
     * These static caches stay -1 until the first measure with a width above zero, and -1 in
     * cachedItemHeight is the test for whether they are filled.
     */
    public static int cachedItemHeight = -1;
    public static int cachedItemTop = -1;
    public static int cachedTitleGap = -1;
    public static int cachedTextTop = -1;

    /**
     * Static, so getImagePaddingTop reports -1 for every instance until some folder view has
     * measured.
     */
    public static int paddingTopValue = -1;
    public int measuredHeight = -1;

    public int coverTop = -1;
    public int titleGap = -1;
    public int textTop = -1;

    public Rect singleBookBounds = null;
    /**
     * 13 dp converted to pixels through the app context when each instance is built.
     */
    public int topMarginPx = Util.dipToPixel2(APP.getAppContext(), 13);

    public BookImageFolderView(Context context) {
        super(context);
    }

    public BookImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getImagePaddingTop() {
        return paddingTopValue;
    }

    @Override
    public Rect getSingleBookBounds() {
        return singleBookBounds;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The layout values are computed once and shared by all folder views
        if (width > 0 && cachedItemHeight == -1) {
            paddingTopValue = topMarginPx;
            // Example with topMarginPx 39, paddingTop 30, coverHeight 300 and COVER_BOTTOM 60:
            // coverTop = 39 + 30 + 150 = 219, height = 39 + 30 + 60 + 300 = 429, titleGap = 429 -
            // 219 = 210.
            this.coverTop = paddingTopValue + BookImageView.COVER_TOP + (coverHeight >> 1);
            cachedItemTop = coverTop;
            this.measuredHeight = paddingTopValue + BookImageView.COVER_TOP + COVER_BOTTOM + coverHeight;
            cachedItemHeight = this.measuredHeight;
            titleGap = this.measuredHeight - this.coverTop;
            cachedTitleGap = titleGap;
            // The text starts below the cover plus half of NAME_TOP_GAP, halved by a shift so the
            // result stays an integer.
            textTop = paddingTopValue + BookImageView.COVER_TOP + coverHeight + (NAME_TOP_GAP >> 1);
            cachedTextTop = textTop;
            // The rectangle runs from COVER_TOP below the top margin down to COVER_BOTTOM above
            // the cell bottom, and from COVER_LEFT to COVER_RIGHT inside viewWidth.
            singleBookBounds = new Rect(COVER_LEFT, BookImageView.COVER_TOP + topMarginPx, viewWidth - COVER_RIGHT, measuredHeight - COVER_BOTTOM);
        } else {
            coverTop = cachedItemTop;
            // Before any cache is filled, for instance when the width is zero, the height falls
            // back to the same sum the first branch uses, while coverTop, titleGap and textTop
            // copy -1.
            measuredHeight = cachedItemHeight != -1 ? cachedItemHeight : topMarginPx + BookImageView.COVER_TOP + COVER_BOTTOM + coverHeight;
            titleGap = cachedTitleGap;
            textTop = cachedTextTop;
            if (singleBookBounds == null) {
                singleBookBounds = new Rect(COVER_LEFT, BookImageView.COVER_TOP + topMarginPx, viewWidth - COVER_RIGHT, measuredHeight - COVER_BOTTOM);
            } else {
                // Reuses the existing Rect so measuring again does not allocate.
                singleBookBounds.set(COVER_LEFT, BookImageView.COVER_TOP + topMarginPx, viewWidth - COVER_RIGHT, measuredHeight - COVER_BOTTOM);
            }
        }
        // Runs after the fields above are set so the inherited cover layout sees the current
        // values.
        layoutCovers();
        setMeasuredDimension(width, measuredHeight);
    }

}
