/*
 * Draws a pinned label header across the top of the list while sort type 1 is set. The header
 * shows the sortKey of the first visible item and slides up as the next label row reaches the top.
 * It is a separate inflated copy of the label layout that dispatchDraw measures, lays out and
 * draws by hand after the children. When a LabelClickListener is set, single taps within the
 * header's height are routed to it through a gesture detector.
 */
package com.torbedor.iReader.local.filelocal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import filelist.LabelClickListener;
import model.FileItem;

public class FileLocalListView extends ListView {
    public View labelView;
    public TextView labelText;

    public LabelGestureDetector gestureHelper;
    public LayoutInflater inflater = null;

    public FileItem currentItem;
    /**
     * Height of a visible label row. It stays -1 until dispatchDraw has seen one.
     */
    public int labelHeight = -1;
    public int labelTop;
    public int listLeft;
    public int listTop;
    public int labelBottom;
    public int listRight;
    public int labelOffset; // offset of label when updating

    public LabelClickListener labelCall;
    public int sortType;
    public FileLocalAdapter adapter;

    public FileLocalListView(Context context) {
        super(context);
        initLabel(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabel(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabel(context);
    }

    /**
     * Called from every constructor, so labelView and labelText are ready before the first draw.
     */
    public final void initLabel(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout, null);

        labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // the floating label is only drawn for sort type 1
        if (sortType != 1) {
            return;
        }
        int count = getChildCount();
        if (count <= 0) {
            return;
        }
        try {

            // The adapter must be a FileLocalAdapter. The cast and the lookups run inside the try,
            // so a failure prints the stack trace and skips drawing the header.
            int topItemPosition = getFirstVisiblePosition();
            adapter = (FileLocalAdapter) getAdapter();
            currentItem = adapter.getItem(topItemPosition);
            View labelChild = null;

            // The first label row among the visible children gives the header's height and,
            // through its top, how far the header must move.
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getTag() instanceof FileLocalAdapter.LabelHolder) {
                    labelChild = child;
                    labelHeight = child.getMeasuredHeight();
                    break;
                }
            }

            // listTop holds the left edge and listLeft the top edge, and the header is measured
            // and laid out from these values.
            listTop = getLeft() + getLeftPaddingOffset();
            listLeft = getTop() + getTopPaddingOffset();
            listRight = getRight() - getRightPaddingOffset();
            labelBottom = listLeft + labelHeight;
            labelOffset = 0;
            labelTop = 0;
            if (labelChild != null) {
                labelTop = labelChild.getTop();
            }
            // Pushes the header up as a label row enters its area. Example: a labelHeight of 40
            // and a label row top of 25 give a labelOffset of -15, so the header is drawn 15
            // pixels higher.
            if (labelTop > 0 && labelTop < labelHeight) {
                labelOffset = labelTop - labelHeight;
            }

            if (currentItem != null) {
                labelText.setText(currentItem.sortKey);
            }

            // At position 0, with the first label row below the top, the real row is already
            // visible, so no header is drawn.
            if (topItemPosition == 0 && labelTop > 0) {
                return;
            }

            labelView.measure(View.MeasureSpec.makeMeasureSpec(listRight - listTop, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(labelHeight, View.MeasureSpec.EXACTLY));
            labelView.layout(listTop, listLeft, listRight, labelBottom);
            // The save and restore keep the translate from shifting anything drawn after the
            // header.
            canvas.save();
            canvas.translate(0, labelOffset);
            labelView.draw(canvas);
            canvas.restore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setListenerLabelCall(LabelClickListener labelCall) {
        this.labelCall = labelCall;
        gestureHelper = new LabelGestureDetector(new LabelGestureListener());
        // onTouch returns the detector's result, and a true result keeps the event from the
        // ListView's own touch handling.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureHelper.onTouchEvent(event);
            }
        });
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public class LabelGestureDetector extends GestureDetector {

        public LabelGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }


    public class LabelGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Adapter adapter = getAdapter();
            // A tap counts only when its y position, relative to this view, falls within
            // labelHeight, the adapter is non-empty and the sort type is 1, the same conditions
            // under which the header is drawn.
            if (e.getY() < labelHeight && labelCall != null && adapter != null
                    && adapter.getCount() > 0 && sortType == 1) {
                labelCall.onLabelClick();
                return true;
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }
}
