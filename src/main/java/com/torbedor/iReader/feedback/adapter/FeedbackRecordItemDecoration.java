package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;

/**
 * Spacing of the feedback record list: the header (position 0) sits flush, and each record below
 * it is set 1 dp apart from the row above.
 */
public class FeedbackRecordItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public FeedbackRecordItemDecoration() {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, APP.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, spacing, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
