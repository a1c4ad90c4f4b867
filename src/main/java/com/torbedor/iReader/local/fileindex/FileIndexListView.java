package com.torbedor.iReader.local.fileindex;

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

import localfile.FileItem;

import app.library.StorageUtils;

import filelist.LabelClickListener;

public class FileIndexListView extends ListView {

    public int sortType;
    public TextView labelText;
    public View labelView;
    public LayoutInflater inflater;
    public int left, top, right, bottom;
    public int scrollOffset;
    public int firstItemTop;
    public FileItem currentItem;
    public FileIndexEditAdapter adapter;

    public class TouchDetector extends GestureDetector {
        public TouchDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            Adapter adapter = getAdapter();
            if (event.getY() < headerHeight && labelCallback != null
                    && adapter != null && adapter.getCount() > 0) {
                if (sortType == 1) {
                    labelCallback.onLabelClick();
                    return true;
                } else {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
            return super.onSingleTapUp(event);
        }
    }

    public int headerHeight = -1;
    public TouchDetector touchDetector;
    public LabelClickListener labelCallback;

    public FileIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FileIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileIndexListView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        labelView = inflater.inflate(R.layout.file_browser_label_layout_index, null);
        labelText = (TextView) labelView
                .findViewById(R.id.file_list_label_text);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.sortType == 3) {
            return;
        }
        if (getChildCount() <= 0) {
            return;
        }

        try {
            adapter = (FileIndexEditAdapter) getAdapter();
            int scrollFirstPos = getFirstVisiblePosition();
            currentItem = adapter.getItem(scrollFirstPos);
            View headerView = null;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                if (childView.getTag() instanceof FileIndexEditAdapter.LabelHolder) {
                    headerHeight = childView.getMeasuredHeight();
                    headerView = childView;
                    break;
                }
            }
            left = getLeft() + getLeftPaddingOffset();
            top = getTop() + getTopPaddingOffset();
            right = getRight() - getRightPaddingOffset();
            bottom = top + headerHeight;
            scrollOffset = 0;
            firstItemTop = 0;
            if (headerView != null) {
                firstItemTop = headerView.getTop();
            }
            if (firstItemTop > 0 && firstItemTop < headerHeight) {
                scrollOffset = firstItemTop - headerHeight;
            }
            if (currentItem != null) {
                char pchar = currentItem.letter;
                String label = "";
                // characters 1 to 4 are section markers, not letters
                if(pchar <= '\u0004' && pchar >= '\u0001'){                 
                    label = StorageUtils.getRangeLabel(pchar);
                }
                else {
                    label = String.valueOf(pchar);
                }

                labelText.setText(label);
            }
            if (!(scrollFirstPos == 0 && firstItemTop > 0)) {
                labelView.measure(
                        View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        headerHeight >= 0
                                ? View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
                                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                labelView.layout(left, top, right, bottom);
                canvas.save();
                canvas.translate(0, scrollOffset);
                labelView.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) { 
            return super.dispatchTouchEvent(event);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setListenerLabelCall(LabelClickListener call) {
        this.labelCallback = call;
        touchDetector = new TouchDetector(new GestureListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = touchDetector.onTouchEvent(event);
                return result;
            }
        });
    }

}
