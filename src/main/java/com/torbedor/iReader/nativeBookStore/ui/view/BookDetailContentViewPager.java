/*
 * A ViewPager that sizes every page, and itself, to the height of its first page. The first child
 * is measured with unbounded height, and that height becomes an EXACTLY spec used for the
 * remaining children and for the pager's own measurement.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.ui.extension.view.ZYViewPager;

public class BookDetailContentViewPager extends ZYViewPager{

    public BookDetailContentViewPager(Context context) {
        super(context);
    }

    public BookDetailContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getChildCount() > 0) {
            View view = getChildAt(0);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            // For example, if the first page measures 800px tall, every other page and the pager
            // itself are measured at exactly 800px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            for (int i = 1; i < getChildCount(); i++) {
                view = getChildAt(i);
                view.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        // With no children, the caller's original specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
