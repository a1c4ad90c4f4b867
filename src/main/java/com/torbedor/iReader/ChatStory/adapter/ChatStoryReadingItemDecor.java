/*
 * Draws a thin light-grey line under the visible rows of a RecyclerView. getItemOffsets reserves
 * DIVIDER_HEIGHT below every item, and onDraw paints into that gap below each attached child
 * except the last.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class ChatStoryReadingItemDecor extends RecyclerView.ItemDecoration {
    /**
     * 0.5dp in pixels, computed once when the class loads.
     */
    public static final int DIVIDER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public Paint dividerPaint;

    public ChatStoryReadingItemDecor() {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved below every item, including the last one, even though no line is
        // painted there.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        int count = recyclerView.getChildCount();
        // Stopping at count - 1 skips the last attached child, which is the last visible one
        // rather than necessarily the last item; with 0 or 1 child nothing is drawn.
        for (int i = 0; i < count - 1; i++) {
            View view = recyclerView.getChildAt(i);

            float left = 0;
            // Each line spans the full measured width, starting at the child's bottom edge.
            float top = view.getBottom();
            float right = recyclerView.getMeasuredWidth();
            float bottom = top + DIVIDER_HEIGHT;

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
