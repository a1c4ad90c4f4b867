package com.torbedor.iReader.nativeBookStore.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for the store lists whose data change while a layout runs: the
 * inconsistency RecyclerView then reports is logged instead of ending the app, and the next
 * layout pass shows the new data.
 */
public class ExceptionLinearLayoutManager extends LinearLayoutManager {

    public ExceptionLinearLayoutManager(Context context) {
        super(context);
    }

    public ExceptionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
