/*
 * A ViewPager that stops intercepting touches while its host bookshelf view reports edit mode or
 * showing, which leaves those gestures to the pages' children; with no host set it behaves as a
 * plain ViewPager.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FolderViewPager extends ViewPager {

    public ui.BookshelfView folderViewHost;
    public float touchX;

    public FolderViewPager(Context context) {
        super(context);
    }

    public void setFolderViewHost(ui.BookshelfView com) {
        this.folderViewHost = com;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (folderViewHost != null && (folderViewHost.isEditMode() || folderViewHost.isShowing())) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public FolderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
