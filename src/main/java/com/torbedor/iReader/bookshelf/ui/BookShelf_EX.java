/*
 * A FrameLayout whose postInvalidateOnAnimation does nothing, so requests made through that method
 * to redraw on the next animation frame are dropped.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BookShelf_EX  extends FrameLayout {

	public BookShelf_EX(Context context) {
		super(context);
	}
	
	@Override
	public void postInvalidateOnAnimation() {}

	public BookShelf_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BookShelf_EX(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
