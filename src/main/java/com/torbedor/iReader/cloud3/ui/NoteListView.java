/*
 * ListView of highlight notes that paints a sticky date header across its top edge. The header
 * view is inflated once at construction and never added as a child. dispatchDraw measures, lays
 * out and draws it by hand after the children. The header's height comes from the first visible
 * label row, and its date from the highlight at the first visible position. When the next label
 * row reaches the top, the header is shifted up by the overlap, so it appears to be pushed out.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class NoteListView extends ListView {

    public LayoutInflater inflater = null;
    /**
     * Stays -1 until dispatchDraw finds a label row; after that it keeps the last measured label
     * height.
     */
    public int headerHeight = -1;

    public NoteListView(Context context) {
        super(context);
        initHeader(context);
    }

    public NoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    public final void initHeader(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the header is never part of the view hierarchy and appears
        // only through dispatchDraw.
        headerView = inflater.inflate(R.layout.cloud_note_book_list_item_label, null);
        dateView = (TextView) headerView.findViewById(R.id.cloudnoteDate);

    }

    public View headerView;
    public TextView dateView;
    public BookHighLight currentHighlight;
    public HighLightAdapter adapter;
    public int stickyOffset;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int scrollOffset;

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = this.getChildCount();
        // With one child or none, no header is drawn.
        if (childCount <= 1)
            return;
        View topChild = null;
        try {
            // Requires the adapter to be a HighLightAdapter. Any exception in this block is
            // printed, and the header is skipped for that frame.
            adapter = (HighLightAdapter) this.getAdapter();
            int firstPosition = getFirstVisiblePosition();
            currentHighlight = (BookHighLight) adapter.getItem(firstPosition);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // The first child tagged with a LabelHolder is the label row nearest the top; its
                // height sizes the header.
                if (child.getTag() instanceof HighLightAdapter.LabelHolder) {
                    topChild = child;
                    headerHeight = child.getMeasuredHeight();
                    break;
                }
            }
            left = getLeft() + getLeftPaddingOffset();
            top = getTop() + getTopPaddingOffset();
            right = getRight() - getRightPaddingOffset();
            bottom = top + headerHeight;
            stickyOffset = 0;
            scrollOffset = 0;
            if (topChild != null) {
                scrollOffset = topChild.getTop();
            }
            // Example: with a 60 px header and the next label row's top at 20 px, stickyOffset is
            // 20 - 60 = -40. The header is drawn 40 px higher and ends exactly where the label
            // begins. At 0 or at 60 and beyond, the header stays in place.
            if (0 < scrollOffset && scrollOffset < headerHeight) {
                stickyOffset = scrollOffset - headerHeight;
            }
            if (currentHighlight != null)
                dateView.setText(Util.getyyyy_MM_dd(currentHighlight.style));
            // At position 0, with the label row below the top edge, the list's own label is
            // visible, so no overlay is drawn.
            if (firstPosition == 0 && scrollOffset > 0) {
            } else {
                headerView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
                headerView.layout(left, top, right, bottom);
                // The translate is wrapped in save/restore, so the shift does not affect later
                // drawing on the canvas.
                canvas.save();
                canvas.translate(0, stickyOffset);
                headerView.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
